/*
 * Contract for a ViewPager sub-page to load and apply its data for a given car and location, and
 * to reset its page index.
 */
package com.calbedor.main.discovery.fragment.callback;

import com.calbedor.main.discovery.bean.LocationEntity;
import com.calbedor.main.discovery.bean.MyCarEntity;

/**
 * Description:ViewPage子页面数据加载与设置
 */

public interface ISubPageDataProtocol {
    void loadPageData(MyCarEntity myCarEntity, LocationEntity locationEntity);

    void setPageData(MyCarEntity myCarEntity, LocationEntity locationEntity);

    void resetPageIndex();
}
