package com.calbedor.main.discovery.util.datacenter;

import com.calbedor.main.discovery.bean.card.CardEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what the feed reports to the data center, card by card.
 */
public class DataCenterRepoter {
    private final List<CardEntity> mAutoPlayItems = new ArrayList<>();

    /**
     * A card whose video started by itself.
     */
    public void commitAutoPlay(CardEntity cardEntity) {
        if (cardEntity != null) {
            mAutoPlayItems.add(cardEntity);
        }
    }
}
