/*
 * Parses an article feed item on top of BaseNewsEntity. parseJSON runs the base parse first, then
 * reads article keys from the nested "data" object when it is present, or from the object itself
 * otherwise. Base values for scheme, imgurl, cardtype and updatetime win, and are replaced only
 * while they are still empty or zero. picinfo and replycount are always overwritten when their
 * keys are present.
 */
package com.calbedor.main.discovery.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleEntity extends BaseNewsEntity {
	public int newstype;
	public String serializeOrders;

	@Override
	public void parseJSON(JSONObject object) throws Exception {
		super.parseJSON(object);
		if (object.has("data")) {
			JSONObject data = object.getJSONObject("data");
			jsonString = object.toString();
			parseRealEntity(data);
		} else {
			parseRealEntity(object);
		}
	}

	private void parseRealEntity(JSONObject real) throws JSONException {

		if (real.has("Newstype")) {
			newstype = real.getInt("Newstype");
		} else if (real.has("newstype")) {
			newstype = real.getInt("newstype");
		}

		if (real.has("picinfo")) {
			picinfo = real.getString("picinfo");

		} else if (real.has("indexdetail")) {
			picinfo = real.getString("indexdetail");
		}
		if (real.has("picinfo4x3")) {
			picinfo4x3 = real.getString("picinfo4x3");
		}
		if (real.has("ver")) {
			serializeOrders = real.getString("ver");
		}

		if (TextUtils.isEmpty(scheme)) {
			scheme = real.optString("scheme");
		}

		// replycount ends up holding the view count whenever "viewcount" is present, replacing the
		// base "replycount" value.
		if (real.has("viewcount")) {
			replycount = real.getString("viewcount");
		}

		if (TextUtils.isEmpty(imgurl) && real.has("coverimg")) {
			imgurl = real.optString("coverimg");
		}

		if(cardtype == 0 && real.has("cardtype"))
			cardtype = real.getInt("cardtype");

		if (real.has("lasttime")) {
			if (TextUtils.isEmpty(updatetime)) {
				updatetime = real.getString("lasttime");
			}
		}
	}

}
