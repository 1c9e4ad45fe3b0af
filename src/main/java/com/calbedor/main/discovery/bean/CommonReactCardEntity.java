/*
 * Card entity for React Native modules. It runs the base parse, then reads component, module and
 * report keys from the top-level object. It also keeps the whole card JSON in both rnData and
 * jsonString.
 */
package com.calbedor.main.discovery.bean;

import org.json.JSONObject;

public class CommonReactCardEntity extends BaseNewsEntity {
    public String componentName;
    public String moduleName;
    public String moduleVersion;
    public String reportData;

    // 卡片的完整json，供RN模块使用
    public String rnData;

    @Override
    public void parseJSON(JSONObject object) throws Exception {
        super.parseJSON(object);

        if (object != null) {
            // The top-level cardtype, scheme and position are reapplied after the base parse, so
            // they replace what the base read; absent keys give 0, "" and -1.
            cardtype = object.optInt("cardtype");
            if(object.has(FRAGMENT_TYPE_KEY))
                fragmentType = object.optInt(FRAGMENT_TYPE_KEY);
            if (object.has("componentname")) componentName = object.getString("componentname");
            if (object.has("modulename")) moduleName = object.getString("modulename");
            if (object.has("moduleversion")) moduleVersion = object.getString("moduleversion");
            if (object.has("reportdata")) reportData = object.getString("reportdata");

            rnData = object.toString();

            scheme = object.optString("scheme");
            insertPosition = object.optInt("position", -1);
            jsonString = object.toString();
            // id, mediatype, feedback tags and tag are read again from "data" after the wrapper
            // handling.
            if (object.has("data")) {
                JSONObject data = object.getJSONObject("data");
                if (null != data && data.has("id")) id = data.getInt("id");
                if (null != data && data.has("mediatype")) mediatype = data.getInt("mediatype");
                if (null != data && data.has("feednag")){
                    mFeedBackTagList = parseFeedBackTag(data.getJSONArray("feednag"));
                }
                if (null != data && data.has("tag")) {
                    tag = data.getString("tag");
                }
            }

        }
    }
}
