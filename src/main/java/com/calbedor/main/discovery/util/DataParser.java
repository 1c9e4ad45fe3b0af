/*
 * Turns a feed response JSON string into a DataResult. When returncode is 0 and a result is
 * present, each newslist item becomes a card entity through NewCardEntityFactory, tagged with its
 * list position, and the batch is reported to the DataCenterRepoter. Each cardlist entry is then
 * parsed by parseCardJson and kept only if valid; otherwise only the toast message is read.
 * mergeData later moves the parsed cards into the news list at their 1-based index.
 */
package com.calbedor.main.discovery.util;

import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.main.discovery.bean.ActiveZoneResponse;
import com.calbedor.main.discovery.bean.HandBookResponse;
import com.calbedor.main.discovery.bean.InstructionResponse;
import com.calbedor.main.discovery.bean.LimitBuy;
import com.calbedor.main.discovery.bean.MaintainResponse;
import com.calbedor.main.discovery.bean.MaintainStoreResponse;
import com.calbedor.main.discovery.bean.OwnerFaqBean;
import com.calbedor.main.discovery.bean.UseCarCard;
import com.calbedor.main.discovery.bean.UsecarChatResponse;
import com.calbedor.main.discovery.bean.UsecarInsuranceBean;
import com.calbedor.main.discovery.bean.UsecarOilBean;
import com.calbedor.main.discovery.bean.UsecarOperateResponse;
import com.calbedor.main.discovery.bean.UsecarSellCarBean;
import com.calbedor.main.discovery.bean.ValuationResponse;
import com.calbedor.main.discovery.bean.WashCarBean;
import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.main.discovery.bean.card.BaseCardViewData;
import com.calbedor.main.discovery.factory.NewCardEntityFactory;
import com.calbedor.main.discovery.servant.video.DataResult;
import com.calbedor.main.discovery.util.datacenter.DataCenterRepoter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataParser {
    /**
     * Key, in each cardlist entry, under which the card body for Gson is stored.
     */
    final static String cardTag = "carddata";
    /**
     * One Gson instance shared by all calls; Gson is safe to share across threads.
     */
    final static Gson gson = new Gson();

    public static DataResult parse(String jsonText, DataCenterRepoter dataCenterRepoter) throws Exception {
        DataResult ret = new DataResult();
        JSONObject object = new JSONObject(jsonText);
        // getInt throws if returncode is missing or not numeric, so the whole parse fails.
        ret.returnCode = object.getInt("returncode");

        if (ret.returnCode == 0 && object.has("result")) {
            JSONObject result = object.getJSONObject("result");
            // isloadmore 1 means more pages; a missing key reads as 0, meaning no more.
            ret.setLoadMore(result.optInt("isloadmore") == 1);

            // Once a result is present, newslist is required, and its absence throws.
            JSONArray list = result.getJSONArray("newslist");
            for (int i = 0; i < list.length(); i++) {
                object = list.getJSONObject(i);

                // cardtype必须是数字，否则抛出异常
                Integer.parseInt(object.getString("cardtype"));

                // The factory result is cast to AbsArticleCardEntity to reach pvinfo, so it must
                // be one; p is the zero-based index as text, for example "2" for the third item.
                BaseCardViewData newsEntity = NewCardEntityFactory.parseNewsJson(object,
                        "");

                ((AbsArticleCardEntity)newsEntity).pvinfo.setP(i + "");

                ret.newList.resourceList.add(newsEntity);
            }

            // Reported once the whole news list is built and before any cards are parsed.
            if (dataCenterRepoter != null) {
                dataCenterRepoter.commitRequest(ret.newList.resourceList);
            }

            // optJSONArray lets a missing cardlist count as zero cards.
            JSONArray cardArray = result.optJSONArray("cardlist");
            int count = cardArray != null ? cardArray.length() : 0;
            for (int i = 0; i < count; i++) {
                object = cardArray.getJSONObject(i);

                BaseCardViewData cardViewData = parseCardJson(object);
                // Invalid cards are dropped here, including every unknown cardtype.
                if (cardViewData != null && cardViewData.isValid()) {
                    ret.cardList.add(cardViewData);
                }
            }
        } else {
            // On a nonzero code or no result, the message comes from result.toastmsg, or is empty
            // when there is no result object.
            JSONObject objResult = object.optJSONObject("result");
            if (objResult != null) {
                ret.returnMessage = objResult.optString("toastmsg");
            } else {
                ret.returnMessage = "";
            }
        }

        return ret;
    }

    /**
     * Moves cards into the news list at their 1-based index and mutates both lists. Cards are
     * taken in list order, and each insert shifts later items. Example: with 3 news items, index 4
     * appends at position 3, while index 5 maps to position 4, which is out of range, so that card
     * stays in cardViewDataArrayList for a later merge.
     */
    public static void mergeData(ArrayList<BaseCardViewData> dataArrayList, ArrayList<BaseCardViewData> cardViewDataArrayList) {
        if(CollectionUtils.isEmpty(cardViewDataArrayList))
            return;

        int insertPos;
        Iterator<BaseCardViewData> iterator = cardViewDataArrayList.iterator();
        while(iterator.hasNext()) {
            BaseCardViewData cardViewData = iterator.next();
            insertPos = cardViewData.getIndex() - 1;
            // insertPos equal to the list size is allowed and appends to the end.
            if(insertPos < 0 || insertPos > dataArrayList.size()) {
                continue;
            }

            dataArrayList.add(insertPos,cardViewData);
            // Removing through the iterator keeps a merged card from being inserted again by the
            // next merge.
            iterator.remove();
        }
    }

    /**
     * cardtype and index are both required, and getInt throws without them; cardtype picks the
     * Gson target class for the carddata body.
     */
    public static BaseCardViewData parseCardJson(JSONObject object) throws Exception {
        BaseCardViewData cardViewData;

        int cardType = object.getInt("cardtype");
        int cardIndex = object.getInt("index");

        switch (cardType) {
            case 101:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<MaintainResponse>() {
                        }.getType());
                break;
            case 102:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<WashCarBean>() {
                        }.getType());
                break;
            case 103:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<OwnerFaqBean>() {
                        }.getType());
                break;
            case 104:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<UsecarChatResponse>() {
                        }.getType());
                break;
            case 105:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<LimitBuy>() {
                        }.getType());
                break;
            case 106:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<UsecarInsuranceBean>() {
                        }.getType());
                break;
            case 109:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<ValuationResponse>() {
                        }.getType());
                break;
            case 110:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<UsecarOilBean>() {
                        }.getType());
                break;
            case 111:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<MaintainStoreResponse>() {
                        }.getType());
                break;
            case 112:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<InstructionResponse>() {
                        }.getType());
                break;
            case 113:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<HandBookResponse>() {
                        }.getType());
                break;
            case 114:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<UsecarSellCarBean>() {
                        }.getType());
                break;
            case 115:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<UsecarOperateResponse>() {
                        }.getType());
                break;
            case 116:
                cardViewData = gson.fromJson(object.getString(cardTag),
                        new TypeToken<ActiveZoneResponse>() {
                        }.getType());
                break;
            default:
                // Unknown types get a placeholder whose isValid is false, so parse drops it
                // instead of failing.
                cardViewData = new UseCarCard() {
                    @Override
                    public boolean isValid() {
                        return false;
                    }
                };
                break;
        }

        // Type and index come from the outer entry and overwrite whatever Gson filled in.
        cardViewData.setCardtype(cardType);
        cardViewData.setIndex(cardIndex);
        return cardViewData;
    }
}
