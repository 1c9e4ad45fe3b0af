/*
 * Shared helpers; the one here converts 0.5dp to whole pixels through the application instance,
 * for list divider height.
 */
package com.calbedor.main.discovery.util;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.mainlib.core.AHBaseApplication;

/**
 * 通用工具类，存放一些常用的判断和直接方法接口
 * 
 *
 */
public class CommonUtils {

    /**
     * ListView分割线的默认高度，0.5dp换算成的像素值
     */
    public static int getGlobalListDividerHeight() {
        return ScreenUtils.dpToPxInt(AHBaseApplication.getInstance(), 0.5f);
    }
}
