package com.calbedor.main.discovery.util.datacenter;

import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.main.discovery.bean.card.BaseCardViewData;
import com.calbedor.main.discovery.bean.card.CardEntity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collects what the feed of one page (its pv label) reports to the data center, card by card: the
 * cards of each answer, the cards shown until the next commitShow, the cards tapped and the cards
 * whose video started by itself.
 */
public class DataCenterRepoter {
    private final String mPvLabel;
    private final List<BaseCardViewData> mRequestItems = new ArrayList<>();
    /**
     * A LinkedHashSet, so the same card shown again before commitShow counts once and the
     * first-shown order is kept.
     */
    private final Set<AbsArticleCardEntity> mShowItems = new LinkedHashSet<>();
    /**
     * A list, so a card shown again after a commit is committed once more.
     */
    private final List<AbsArticleCardEntity> mCommittedShowItems = new ArrayList<>();
    private final List<CardEntity> mClickItems = new ArrayList<>();
    private final List<CardEntity> mAutoPlayItems = new ArrayList<>();

    public DataCenterRepoter(String pvLabel) {
        mPvLabel = pvLabel;
    }

    /**
     * The cards of one answer of the feed.
     */
    public void commitRequest(List<BaseCardViewData> items) {
        // Answers add up in arrival order; a null list adds nothing.
        if (items != null) {
            mRequestItems.addAll(items);
        }
    }

    /**
     * A card that came into view; each card counts once until the shown cards are committed.
     */
    public void addShowItemData(AbsArticleCardEntity item) {
        if (item != null) {
            mShowItems.add(item);
        }
    }

    public boolean isExistShowItems() {
        return !mShowItems.isEmpty();
    }

    /**
     * Commits the cards shown since the last commit.
     */
    public void commitShow() {
        // Copied before clearing, so the next round of shown cards starts empty.
        mCommittedShowItems.addAll(mShowItems);
        mShowItems.clear();
    }

    public void commitClick(CardEntity cardEntity) {
        if (cardEntity != null) {
            mClickItems.add(cardEntity);
        }
    }

    /**
     * A card whose video started by itself.
     */
    public void commitAutoPlay(CardEntity cardEntity) {
        if (cardEntity != null) {
            mAutoPlayItems.add(cardEntity);
        }
    }
}
