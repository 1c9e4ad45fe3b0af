/*
 * Reads one negative-feedback tag from JSON into public fields: a dimension id, a tag id and a tag
 * title.
 */
package com.calbedor.main.discovery.bean.card.view;

import com.calbedor.main.discovery.bean.card.IEntity;

import org.json.JSONObject;

/**
 * 新版负反馈item ("feednag_new"), with the fields of FeedbackNegativeElement.
 */
public class NewFeedbackNegativeElement implements IEntity {
    public long dimid;
    public long tagid;
    public String tagtitle;

    @Override
    public void parseJSON(JSONObject json) throws Exception {
        // A null object or a missing key leaves the field at its default (0, 0, null). getLong
        // throws if a present value is not a number, and the exception leaves the method.
        if (null != json) {
            if (json.has("dimid")) {
                this.dimid = json.getLong("dimid");
            }
            if (json.has("tagid")) {
                this.tagid = json.getLong("tagid");
            }
            if (json.has("tagtitle")) {
                this.tagtitle = json.getString("tagtitle");
            }
        }
    }
}
