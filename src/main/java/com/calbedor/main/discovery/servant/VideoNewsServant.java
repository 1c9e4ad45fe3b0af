/*
 * Fetches source data for one or more video ids and parses the reply into a VideoDataResult.
 * requestVideoUrlByid encodes its arguments and the current network name as query parameters,
 * passes the URL through HttpHttpsManager and issues it with the inherited getData. parseData then
 * turns each element of the result array into one VideoBaseDataEntity.
 */
package com.calbedor.main.discovery.servant;

import android.net.Uri;

import com.calbedor.main.discovery.bean.VideoBaseDataEntity;
import com.calbedor.main.discovery.bean.VideoDataResult;
import com.calbedor.main.discovery.util.NetUtil;
import com.calbedor.mainlib.common.net.ApiException;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.HttpHttpsManager;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.net.core.ResponseListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @ClassName: VideoNewsServant
 * @Description: 根据视频id获取视频url
 */
public class VideoNewsServant extends BaseServant<VideoDataResult> {

	/**
	 * 获取视频url
	 */
	public static final String URL_GET_SMALL_VIDEOURL_BY_ID = "https://news.app.calbedor.com.cn/video_v9.10.5/newspf/npgetvideoaudiosource.ashx";
	private static final String TAG = VideoNewsServant.class.getSimpleName();

	/**
	 * 根据视频id请求视频地址
	 * 
	 * @param mids
	 * @param mt
	 * @param ft
	 * @param dw
	 * @param dh
	 * @param ua
	 * @param getall
	 * @param from
	 * 
	 * @param responseListener
	 */
	public void requestVideoUrlByid(String mids, int mt, String ft, String dw, String dh, String ua, boolean getall, String from, ResponseListener<VideoDataResult> responseListener) {

		// Every value is prefixed with the empty string, so numbers and the boolean become text
		// and getall is sent as true or false. A null argument is sent as the literal text null.
		// Uri.Builder percent-encodes each value.
		Uri uri = Uri.parse(URL_GET_SMALL_VIDEOURL_BY_ID).buildUpon().appendQueryParameter("pm", "2").appendQueryParameter("network", "" + NetUtil.getNetWorkName()).appendQueryParameter("mids", "" + mids).appendQueryParameter("mt", "" + mt).appendQueryParameter("ft", "" + ft).appendQueryParameter("dw", "" + dw).appendQueryParameter("dh", "" + dh).appendQueryParameter("ua", "" + ua).appendQueryParameter("getall", "" + getall).appendQueryParameter("from", "" + from).build();
		String url = HttpHttpsManager.getInstance().getCurrentUrl(uri.toString());

		getData(url, responseListener);

	}

	@Override
	public VideoDataResult parseData(String jsonText) throws Exception {

		LogUtil.e(TAG, jsonText);
		VideoDataResult ret = new VideoDataResult();
		try {

			JSONObject root = new JSONObject(jsonText);

			// returncode is read through toString and parseInt, so either a JSON number or a
			// numeric string is accepted.
			ret.setReturnCode(Integer.parseInt(root.get("returncode").toString()));
			ret.setMessage(root.get("message").toString());

			// A missing message or result key, or a result that is not an array, raises a
			// JSONException. It is rethrown as ApiException with code -20002.
			JSONArray result = root.getJSONArray("result");
			for (int i = 0; i < result.length(); i++) {
				JSONObject object = result.getJSONObject(i);
				VideoBaseDataEntity entity = new VideoBaseDataEntity();
				entity.parseJSON(object);
				ret.videoBaseDataEntities.add(entity);
			}

		} catch (JSONException e) {
			throw new ApiException(-20002, "解析Json异常", e);
		}
		return ret;
	}

}
