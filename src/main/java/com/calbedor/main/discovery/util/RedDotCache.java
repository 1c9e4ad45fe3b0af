/*
 * Tracks which card items should show a red dot. Each entry, keyed by cardid_itemindex, holds a
 * timestamp, a type and a clicked flag. mCache gives lookup by key, while list keeps the full
 * entry strings with the most recently changed first. showBubble and bubbleClick update both, and
 * toString joins list back into the saved form that the constructor parses.
 */
package com.calbedor.main.discovery.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 红点下标管理类 <br/>
 * 规则：点击过的不再显示红点 <br/>
 * 存储格式： cardid_itemindex_timestamp_type_flag，多条以;分隔 （type：1热/2红/3新）
 *
 */
public class RedDotCache {
    private static final String ITEM_FORMATER = "%s_%s_%s_%s_%s"; // cardid,itemindex,timestamp,type,flag
    private static final String PROPERTY_FORMATER = "%s_%s_%s"; // timestamp,type,flag
    private static final String SPLITER_ITEM = ";";
    private static final String SPLIT_PROPERTY = "_";
    public static final String TYPE_NEW = "3";
    public static final String TYPE_RED = "2";
    public static final String TYPE_HOT = "1";
    public static final String FLAG_CLICKED = "1";
    public static final String FLAG_UNCLICKED = "0";

    /**
     * Maps the key cardid_itemindex to its timestamp_type_flag part.
     */
    private HashMap<String, String> mCache = new HashMap<String, String>();
    /**
     * Full entry strings, newest change first; toString builds its output from this list.
     */
    private ArrayList<String> list = new ArrayList<String>();
    /**
     * 初始化缓存，cardid，itemindex，timestamp，type，flag
     *
     * @param savedCache
     */
    public RedDotCache(String savedCache) {
        init(savedCache);
    }

    private void init(String savedCache) {
        if (TextUtils.isEmpty(savedCache)) {
            return;
        }
        String[] items = savedCache.split(SPLITER_ITEM);
        for (String item : items) {
            // The key ends at the second underscore. For "12_3_100_2_0", index is 2 and index1 is
            // 1 within "3_100_2_0", so idindex is 4, giving id "12_3" and property "100_2_0". This
            // assumes cardid and itemindex contain no underscore.
            int index = item.indexOf(SPLIT_PROPERTY, 0);
            int index1 = item.substring(index + 1).indexOf(SPLIT_PROPERTY);
            int idindex = index + index1 + 1;

            String id = item.substring(0, idindex).toString().trim();
            String property = item.substring(idindex + 1);
            // Trimming matters because toString joins entries with a semicolon and a space, so
            // reloaded items after the first start with a space.
            list.add(item.trim());
            mCache.put(id, property);
        }
    }

    /**
     * 展示是否开启红点
     *
     * @param cardid
     * @param itemid
     * @param version
     * @param type
     * @return
     */
    public boolean showBubble(String cardid, String itemid, String version, String type) {
        boolean result = false;
        // The dot shows for a new key or a changed version; with the same version it shows only
        // while the flag is unclicked. For example, with stored "100_2_1", version "100" gives
        // false, while version "101" with type "2" gives true and resets the entry to "101_2_0" at
        // the front of list.
        String id=String.format("%s_%s", cardid, itemid);
        if (mCache.containsKey(id)) {
            String property = mCache.get(id);
            int index = property.indexOf(SPLIT_PROPERTY);
            String oldversion = property.substring(0, index);
            String flag = property.substring(property.lastIndexOf(SPLIT_PROPERTY)+1);
            if (TextUtils.equals(version, oldversion)) {
                result = TextUtils.equals(flag, FLAG_UNCLICKED);
            }else{
				result=true;
				mCache.put(id, String.format(PROPERTY_FORMATER, version, type, FLAG_UNCLICKED));
				updateList(id,version,type,FLAG_UNCLICKED);
			}
        } else {
                // A first sighting is stored as unclicked at the front of list.
                list.add(0,String.format(ITEM_FORMATER, cardid, itemid, version, type, FLAG_UNCLICKED));
                mCache.put(id, String.format(PROPERTY_FORMATER, version, type, FLAG_UNCLICKED));
			result = true;
        }
        return result;
    }

    /**
     * 点击红点
     *
     * @param cardid
     * @param itemid
     */
    public void bubbleClick(String cardid, String itemid) {
		// Only a known, unclicked entry changes: "100_2_0" becomes "100_2_1" and moves to the
		// front. Unknown keys are ignored.
		String id=String.format("%s_%s", cardid, itemid);
		if (mCache.containsKey(id)) {
			String property = mCache.get(id);
            int lastIndex=property.lastIndexOf(SPLIT_PROPERTY);
			String flag = property.substring(lastIndex+1);
			if(!TextUtils.equals(flag, FLAG_CLICKED)){
                property=property.substring(0,lastIndex)+"_"+FLAG_CLICKED;
				updateList(id,property);
			}
		}
    }
    
    
    private void updateList(String id,String version,String type,String flag) {
    	updateList(id,String.format(PROPERTY_FORMATER, version, type, flag));
    }
    
    private void updateList(String id,String property) {
    	int index=-1;
    	for (int i = 0; i < list.size(); i++) {
			String item=list.get(i);
			// Matching on the id plus an underscore keeps key "12_3" from matching an entry for
			// "12_30".
			if (item.startsWith(id+SPLIT_PROPERTY)) {
				index= i;
				break;
			}
		}
    	if (index != -1) {
			list.remove(index);
		}
        // mCache only changes for keys it already holds, yet the entry is always placed at the
        // front of list.
        if (mCache.containsKey(id)) {
            mCache.put(id, property);
		}
    	list.add(0, String.format("%s_%s", id,property));
	}

    /**
     * 获取当前的红点存储信息，空字符串表示没有记录
     *
     * @return
     */
    @Override
    public String toString() {
		String text = "";
		if (list != null && list.size() > 0) {
			text = list.toString();
			// list.toString gives "[a, b]"; dropping the brackets and turning commas into
			// semicolons yields "a; b", which init reads back. An empty list gives "".
			text = text.substring(1, text.length() - 1).replaceAll(",", SPLITER_ITEM);
		}
		return text;
	}
}
