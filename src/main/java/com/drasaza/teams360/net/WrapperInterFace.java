/*
 * Builds request URLs on BASE_URL for login, configuration and a per-id timer call. Each request
 * is sent as a GET through JsonParseToString, and the raw response string is returned; login and
 * config replies are debug-logged when not null.
 */
package com.drasaza.teams360.net;

import android.net.Uri;

import com.drasaza.teams360.utils.LogUtils;

import org.json.JSONException;

public class WrapperInterFace {

    public static final String BASE_URL = "http://cloud.example";

    public static final String REWARD_WINE_PICTURE = BASE_URL + "/blqzdhsmbmd" + "/";

    /**
     * Only szUser goes through Uri.encode; the password is sent as its getMD5 value and szMac is
     * appended as given.
     */
    public static String login(String szUser, String password, String szMac)
            throws JSONException {
        String pass_md5 = com.drasaza.teams360.utils.Utils.getMD5(password);
        String url = BASE_URL + "/api/team.ashx?N=" + Uri.encode(szUser) + "&p=" + pass_md5
                + "&os=2t&mac=" + szMac;
        String re = JsonParseToString.getStingWebServiceGet(url);
        if (re != null) {
            LogUtils.logDebug("****login=" + re);
        }
        return re;
    }

    public static String getConfig(String logo) throws JSONException {
        String url = BASE_URL + "/Class_8/Default.aspx?Title=" + logo;
        String config = JsonParseToString.getStingWebServiceGet(url);
        if (config != null) {
            LogUtils.logDebug("****config=" + config);
        }
        return config;
    }


    /**
     * Unlike the other two calls, this response is returned without logging.
     */
    public static String connectServerTimer(String id) throws JSONException {
        String url = BASE_URL + "/Class_12/Default.aspx?id=" + id;
        return JsonParseToString.getStingWebServiceGet(url);
    }
}
