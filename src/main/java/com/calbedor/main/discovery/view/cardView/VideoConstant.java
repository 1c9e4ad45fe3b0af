package com.calbedor.main.discovery.view.cardView;

/**
 * 视频常量
 */
public interface VideoConstant{
    /**
     * Page-type identifiers; apart from the 0 entry they lie in 256..273 and are not in
     * declaration order (264 follows 265, 273 precedes them).
     */
    interface PageType{
        int PAGE_TYPE_FRIST_INTELL = 0; //首页智能视频标示
        int PAGE_TYPE_FIRST = 256;//精选
        int PAGE_TYPE_ORIGINAL_VIDEO = 257; //原创视频标示
        int PAGE_TYPE_ORIGINAL = 258; //原创标示
        int PAGE_VIDEO_LIST =260; //视频列表
        int PAGE_NEW_ENERGY =261;//新能源
        int PAGE_NEW_ENERGY_SECOND =262;//新能源
        int PAGE_AUTO_SHOW =273;//车展
        int PAGE_PIC_PAGE = 265; //车系多图
        int PAGE_AUTO_SHOW_CAR_MORE_PAGE = 264; //车展车市多图页
        int PAGE_CAR_VIDEO = 272; //车市视频
	}

}
