/*
 * Parses video base data from JSON: an optional status, an optional session id and a copieslist
 * array whose elements are each handed to a new CopiesList to parse.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.main.discovery.bean.card.IEntity;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoBaseDataEntity implements Serializable,IEntity {

    public int status;

    /**
     * session  id
     */
    public String sessionid;

    /**
     *
     * 版权列表
     */
    public ArrayList<CopiesList> copieslist = new ArrayList<CopiesList>();

    @Override
    public void parseJSON(JSONObject object) throws Exception {
        if (object.has("status")){
            status = object.getInt("status");
        }
        if (object.has("sessionid")) {
            sessionid = object.getString("sessionid");
        }
        // Entries are appended to the pre-created list, so parsing twice on one instance repeats
        // them; an element that is not an object makes getJSONObject throw and stops the parse.
        if (object.has("copieslist")) {
            JSONArray bannerList = object.getJSONArray("copieslist");
            for (int i = 0; i < bannerList.length(); i++) {
                JSONObject ob = bannerList.getJSONObject(i);
                CopiesList entity = new CopiesList();
                entity.parseJSON(ob);
                this.copieslist.add(entity);
            }
        }
    }
}
