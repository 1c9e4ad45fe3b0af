/*
 * Holds the recommend entries for one list row as an array, which is null until set.
 */
package com.calbedor.main.discovery.bean;

/**
 * 发现tab 为你推荐和全部文章ListView 推荐数据列表
 */
public class DiscoveryListItemRecommendEntity {

    private DiscoveryRecommendEntity[] arrayRecommed = null;

    /**
     * Hands back the stored array itself, so changes made through it show in this entity.
     */
    public DiscoveryRecommendEntity[] getArrayRecommed() {
        return arrayRecommed;
    }

    public void setArrayRecommed(DiscoveryRecommendEntity[] arrayRecommed) {
        this.arrayRecommed = arrayRecommed;
    }
}
