/*
 * Parses a small-video list response into a SmallVideoListResult. It copies the optional paging
 * fields and builds one SmallVideoEntity per list element, each stamped with the page's view id.
 */
package com.calbedor.main.discovery.servant.video;

import com.calbedor.main.discovery.bean.SmallVideoEntity;
import com.calbedor.main.discovery.bean.SmallVideoListResult;
import com.calbedor.mainlib.common.net.ApiException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LittleVideoDataParser {

	public static SmallVideoListResult parseDataMakeCache(String data) throws Exception {
		SmallVideoListResult result = new SmallVideoListResult();
		JSONObject root = new JSONObject(data);

		// These two reads sit outside the try, so a missing returncode or message escapes as a
		// plain JSONException rather than an ApiException.
		result.setReturncode(root.getInt("returncode"));
		result.setMessage(root.getString("message"));

		try {
			// With a non-zero code, only the code and message are read.
			if (result.getReturncode() == 0) {
				JSONObject resultJson = root.getJSONObject("result");
				if (resultJson != null) {

					// Each optional field is assigned only when its key exists, so absent keys
					// leave the bean's defaults.
					if (resultJson.has("isloadmore")) {
						result.isloadmore = resultJson.optInt("isloadmore");
					}

					if (resultJson.has("pageid")) {
						result.pageid = resultJson.optString("pageid");
					}

					if (resultJson.has("bsdata")) {
						result.bsdata = resultJson.optString("bsdata");
					}
					if (resultJson.has("ratio")) {
						result.ratio = resultJson.optInt("ratio");
					}

					if (resultJson.has("newslistpvid")) {
						result.pvid = resultJson.optString("newslistpvid");
					}

					if (resultJson.has("toastmsg")) {
						result.toastmsg = resultJson.optString("toastmsg");
					}

					JSONArray arr = null;

					// newslist takes precedence, and list is ignored when both keys exist.
					// optJSONArray gives null for a non-array value, which skips the loop.
					if (resultJson.has("newslist")) {
						arr = resultJson.optJSONArray("newslist");
					} else if (resultJson.has("list")) {
						arr = resultJson.optJSONArray("list");
					}

					if (arr != null && arr.length() > 0) {
						for (int i = 0; i < arr.length(); i++) {
							JSONObject jsonObject = arr.getJSONObject(i);
							SmallVideoEntity entity = new SmallVideoEntity();

							entity.parseJSON(jsonObject);
							// Assigned after parseJSON, so the page-level newslistpvid replaces
							// anything parseJSON stored in pvid.
							entity.pvid = result.pvid;
							result.list.add(entity);
						}

					}

				}
			}
		}

		catch (JSONException e) {
			throw new ApiException(-20002, "解析Json异常", e);
		}
		return result;
	}

}
