/*
 * Card entity whose payload is a CommonCardData. A card may carry sub-cards in
 * data.cardinfo.cardlist; subCardIndex picks the one shown, refreshSubCardIndex advances it and
 * obtainSubCardEntity reads it.
 */
package com.calbedor.main.discovery.bean.card;

import java.util.List;

import org.json.JSONObject;

/**
 * 组合卡片的卡片数据类
 */
public class CardEntity extends AbsArticleCardEntity<CommonCardData> {
    public int subCardIndex = 0;
    public boolean isLocalRefresh = false;
    public boolean isClick = false;
    public boolean isExtendShow = false;

    @Override
    public void parseJSON(JSONObject json) throws Exception {
        super.parseJSON(json);
        if (json.has("data")) {
            this.data = new CommonCardData();
            // If "data" is not an object, optJSONObject gives null and the new CommonCardData
            // stays empty rather than null.
            this.data.parseJSON(json.optJSONObject("data"));
            // pvinfo 使用 data 里下发的 pvid
            if (this.pvinfo != null) {
                this.pvinfo.setPvid(this.data.pvid);
                if (cardtype == 12700) {
                    this.pvinfo.setCard_p("1");
                } else {
                    this.pvinfo.setCard_p("");
                }
            }
        }
    }

    /**
     * Returns null when any link of the chain is missing or the index is out of range, as with an
     * empty list.
     */
    public CardEntity obtainSubCardEntity(){
        CardEntity subEntity = null;
        if(this.data != null && this.data.cardinfo != null && this.data.cardinfo.cardlist != null){
            List<CardEntity> subList = this.data.cardinfo.cardlist;
            if(subCardIndex >= 0 && subCardIndex < subList.size()){
                subEntity = subList.get(subCardIndex);
            }
        }
        return subEntity;
    }

    public void refreshSubCardIndex(){
        if(this.data != null && this.data.cardinfo != null && this.data.cardinfo.cardlist != null){
            // Cycles through the list: with three sub-cards, index 2 becomes 3 and wraps to 0. An
            // empty list also wraps to 0.
            subCardIndex ++;
            if(subCardIndex >= this.data.cardinfo.cardlist.size()){
                subCardIndex = 0;
            }
            isLocalRefresh = true;
        }
    }


}
