/*
 * Models one negative-feedback tag with dimension id, tag id, title and a selection flag, and
 * turns a JSON array into a list of them. parseFeedbackList builds a fresh element per array entry
 * and calls parseJSON on it; selected is never read from JSON, so every parsed element starts as
 * false.
 */
package com.calbedor.main.discovery.bean.card.view;

import com.calbedor.main.discovery.bean.card.IEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 负反馈item
 */
public class FeedbackNegativeElement implements IEntity{
    public long dimid;
    public long tagid;
    public String tagtitle;
    public boolean selected;

    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if(null != json){
            if(json.has("dimid")){
                this.dimid = json.getLong("dimid");
            }
            if(json.has("tagid")){
                this.tagid = json.getLong("tagid");
            }
            if(json.has("tagtitle")){
                this.tagtitle = json.getString("tagtitle");
            }
        }
    }

    /**
     * Never returns null: a null or empty array gives an empty list. Entries that are not JSON
     * objects or fail to parse are skipped after a stack trace, so the result can be shorter than
     * the array while keeping its order.
     */
    public static ArrayList<FeedbackNegativeElement> parseFeedbackList (JSONArray jsonList){
        ArrayList<FeedbackNegativeElement> feedList = new ArrayList<FeedbackNegativeElement>();
        if (null != jsonList){
            int size = jsonList.length();
            for(int index = 0;index < size;index++){
                // Catching per entry lets one bad item, for example a number at index 1 of a
                // three-entry array, drop only that item and still yield two elements.
                try {
                    JSONObject obj = jsonList.getJSONObject(index);
                    FeedbackNegativeElement feedbackNegativeElement = new FeedbackNegativeElement();
                    feedbackNegativeElement.parseJSON(obj);
                    feedList.add(feedbackNegativeElement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return feedList;
    }
}
