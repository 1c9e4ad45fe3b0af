/*
 * Describes one discovery entry (title, icon, target URL, pv name and key, plus scheme, bubble,
 * update time and package fields), built from server JSON by parseJson or parseJsonArray.
 * parseJsonArray walks the array and hands each object to parseJson. The annotated title and
 * iconurl fields are tagged with the toolbar item's text and image view ids.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.view.cardView.CardViewHolder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 *  发现页实体
 * 
 */
public class DiscoveryFunctionEntity {
	
    @CardViewHolder.CardConstant(R.id.discovery_toolbar_item_text)
    private String title;
    private int id;
    @CardViewHolder.CardConstant(R.id.discovery_toolbar_item_image)
    private String iconurl;
    private String url;
    private String pvname;
    private String pvkey;
    private String scheme;
    private int showbubble;
    private String createTime;  //更新时间 在小程序出新的新功能的时候会返回最新的更新时间  ，根据和本地缓存的时间做比较来判断是否小气泡

    /**
     * Public flag with no setter. parseJson never sets it, so it stays false unless a caller
     * assigns it.
     */
    public boolean isMoreButton = false;
    private String packageName;

	private int type;
    
    public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public int getShowbubble() {
		return showbubble;
	}

	public void setShowbubble(int showbubble) {
		this.showbubble = showbubble;
	}

	public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public int getType() {
         return type;
     }

    public void setType(int type) {
         this.type = type;
     }

    public String getIconUrl() {
        return iconurl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconurl = iconUrl;
    }


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }


    public String getPvName() {
        return pvname;
    }

    public void setPvName(String pvName) {
        this.pvname = pvName;
    }

    public String getPvKey() {
        return pvkey;
    }

    public void setPvKey(String pvKey) {
        this.pvkey = pvKey;
    }

    /**
     * Returns null, not an empty list, for a null or empty array. If any element is not a JSON
     * object, the whole result is dropped and null is returned after the stack trace is printed.
     */
    public static ArrayList<DiscoveryFunctionEntity> parseJsonArray(JSONArray array){
        if(array == null || array.length() == 0){
            return null;
        }
        try {
            ArrayList<DiscoveryFunctionEntity> entities = new ArrayList<DiscoveryFunctionEntity>();
            for (int i = 0; i < array.length(); i++){
                entities.add(parseJson(array.getJSONObject(i)));
            }
            return entities;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads only id, title, iconurl, url, pvname and pvkey with opt methods, so a missing key
     * gives 0 or an empty string. Scheme, showbubble, createTime, packageName and type keep their
     * defaults. A null json throws NullPointerException.
     */
    public static DiscoveryFunctionEntity parseJson(JSONObject json){
        DiscoveryFunctionEntity entity = new DiscoveryFunctionEntity();
        entity.setId(json.optInt("id"));
        entity.setTitle(json.optString("title"));
        entity.setIconUrl(json.optString("iconurl"));
        entity.setUrl(json.optString("url"));
        entity.setPvName(json.optString("pvname"));
        entity.setPvKey(json.optString("pvkey"));
        return entity;
    }
}
