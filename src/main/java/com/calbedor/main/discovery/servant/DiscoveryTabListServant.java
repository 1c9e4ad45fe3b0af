/*
 * Requests the discovery card tab list and turns the reply into a string: getDiscoveryTabList
 * builds fixed query parameters plus the client version and passes the formatted URL and listener
 * to the inherited getData, while parseData pulls the "cardtablist" array out of the response's
 * "result" object.
 */
package com.calbedor.main.discovery.servant;

import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DiscoveryTabListServant extends BaseServant<String> {

    public void getDiscoveryTabList(ResponseListener<String> listener) {

        List<NameValuePair> valuePairs = new LinkedList<NameValuePair>();
        valuePairs.add(new BasicNameValuePair("a", "2"));
        valuePairs.add(new BasicNameValuePair("pm", "2"));
        // The version is read from the config singleton on each call.
        valuePairs.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));

        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM, URLFormatter.EParamInfo.NULL,
                valuePairs, "https://mobile.app.example/discover_v7.7.0/cardtablist");
        getData(formatter.getFormatUrl(), listener);

    }

    public int getMethod() {
        return 0;
    }

    @Override
    public String parseData(String response) {
        // Stays empty when "result" or "cardtablist" is absent or parsing throws.
        String tabStr = "";
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("result")) {
                // If "result" is not an object this yields null, and the exception from the next
                // line is caught below.
                JSONObject resultObj = jsonObject.optJSONObject("result");
                if (resultObj.has("cardtablist")) {
                    JSONArray tabArray = resultObj.getJSONArray("cardtablist");
                    // Re-serialises the array as compact JSON text.
                    tabStr = tabArray.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tabStr;
    }
}
