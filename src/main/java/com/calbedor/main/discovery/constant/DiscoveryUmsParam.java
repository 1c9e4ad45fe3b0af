/*
 * Builds statistics parameter sets for the discovery module: each new instance starts with the
 * module's package name and version taken from Constant, and ParamKey supplies the key strings
 * callers add next. Storage and lookup belong to UmsParams, which every put here goes through.
 */
package com.calbedor.main.discovery.constant;

import com.calbedor.mainlib.business.analysis.UmsParams;

public class DiscoveryUmsParam extends UmsParams{

    public DiscoveryUmsParam(){
        // The 9 and 10 go to UmsParams.put as given; what they do is defined by UmsParams.
        this.put(ParamKey.PLUGIN_NAME, Constant.packageName, 9);
        this.put(ParamKey.PLUGIN_VER, Constant.versionName, 10);
    }

    /**
     * Key strings are sent exactly as written, including mixed case such as c_cityId and
     * cs_seriesArticleType; several names differ from their values, so match on the value, not the
     * constant name.
     */
    public static class ParamKey{

        public static final String PRICE = "price";

        public static final String PAGEID = "pageid";

        /**
         * POSITIONID sends position while POSITION_ID below sends positionid; the two are
         * different keys.
         */
        public static final String POSITIONID = "position";

        public static final String PV = "pv";

        public static final String SOURCEID = "sourceid";

        public static final String AUTHOR = "author";

        public static final String CONTENTID = "contentid";

        public static final String EID = "eid";

        public static final String SHARETYPE = "sharetype";

        public static final String SPLASHID = "splashid";

        public static final String TYPEID = "typeid";

        /**
         * TYPE2 sends typeid2, a separate key from the typeid of TYPEID.
         */
        public static final String TYPE2 = "typeid2";

        public static final String VALUE = "value";

        public static final String CLASSID = "classid";

        public static final String POSITION_ID ="positionid";

        public static final String PVID = "pvid";

        /**
         * USERID, USERID1 and USERID2 are three distinct keys.
         */
        public static final String USERID = "userid";

        public static final String SESSION_ID = "session_id";

        public static final String SERIAL ="serial";

        public static final String SPECID ="specid";

        public static final String USERID1 ="userid1";

        public static final String USERID2 ="userid2";

        public static final String LAT_ID ="latid";

        public static final String LOT_ID ="lotid";

        public static final String NUMBER ="number";

        public static final String BBSID="bbsid";

        public static final String TYPE ="type";

        public static final String JP_SERIES ="jp_series";

        public static final String COPA= "copa";

        public static final String AB_VARIABLE = "ab_variable";

        /**
         * Named AB_PARAMS but sends cardsize.
         */
        public static final String AB_PARAMS = "cardsize";

        public static final String SESSION = "session";

        /**
         * SESSION, SESSIONID and SESSION_ID send session, sessionid and session_id, three separate
         * keys.
         */
        public static final String SESSIONID = "sessionid";

        public static final String SPECIALID = "specialid";

        public static final String C_CITYID = "c_cityId";

        public static final String CARDTYPEID = "cardtypeid";

        public static final String REFRESHTYPE = "refreshtype";

        public static final String TIME = "time";

        public static final String ENFROMID = "enfromid";

        /**
         * PVID_2 sends pvid2, distinct from the pvid of PVID.
         */
        public static final String PVID_2 = "pvid2";

        public static final String ENTRANCE = "entrance";

        public static final String CS_SERIESARTICLETYPE = "cs_seriesArticleType";

        public static final String NT_ARTICLETYPE = "nt_articleType";

        public static final String VT_VIDEOTYPE = "vt_videoType";

        public static final String MODEID = "modeid";

        public static final String PLUGIN_NAME = "pluginname";

        public static final String PLUGIN_VER = "pluginversion";

        public static final String AB_VERSION = "ab_version";

        public static final String SERIES_IDS = "seriesids";

        public static final String RECOMMEND_ID = "recommendid";

        public static final String ITEMCOUNT = "itemcount";

        public static final String ITEMLIST = "itemlist";

        public static final String ADTYPE = "adtype";

        //-------------广告------------------
        public static final String MATERIALID = "materialid";

        public static final String OBJECTID = "objectid";

        public static final String TIMES = "times";

        public static final String URL = "url";

        public static final String OBJECTTYPEID = "objecttypeid";

        public static final String SERIESID = "seriesid";

        public static final String EXPRESSID = "expressid";

        public static final String EXPRESSMESSAGEID = "expressmessageid";

        public static final String OPTION = "option";


    }
}
