/*
 * Builds the backend server's base URL from a stored environment choice and a domain supplied by
 * FlavorConfig. The choice is an int under server_setting, one of the SERVER_ constants, with
 * production as the default. The is checks read it fresh from preferences on each call. For the
 * local choice, serverBaseUrl returns a stored or fixed local URL; otherwise it joins the
 * protocol, subdomain, domain and port.
 */
package com.teldatia.clinician.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldatia.FlavorConfig;
import com.teldatia.clinician.Application;

public class ServerSetting {

    public final static int SERVER_PROD = 0;
    public final static int SERVER_DEVELOP = 1;
    public final static int SERVER_LOCALHOST = 2;
    public final static int SERVER_STAGING = 3;

    private static final String LOCALHOST_URL = "http://10.0.2.2:3000";
    private static final String SERVER_SETTING_KEY = "server_setting";
    // Base URL of a server on this machine, which replaces LOCALHOST_URL when set.
    private static final String LOCAL_SERVER_URL_KEY = "local_server_url";

    private Context mContext;
    private SharedPreferences mConf;

    public ServerSetting(Context context) {
        mContext = context;
        mConf = Application.getConf(context);
    }

    private Context getContext() {
        return mContext;
    }

    private SharedPreferences getConf() {
        return mConf;
    }

    public String getDomain() {
        return FlavorConfig.getInstance().getServerDomain();
    }

    public String getPort() {
        return "";
    }

    public String getProtocol() {
        return (useSecureConnection()) ? "https" : "http";
    }

    public String getSubdomain() {
        return isDevelop() ? "develop" : isStaging() ? "staging" : "www";
    }

    public int getServerSetting() {
        return getConf().getInt(SERVER_SETTING_KEY, SERVER_PROD);
    }

    public boolean isDevelop() {
        return (getServerSetting() == SERVER_DEVELOP);
    }

    public boolean isLocalHost() {
        return (getServerSetting() == SERVER_LOCALHOST);
    }

    public boolean isProd() {
        return (getServerSetting() == SERVER_PROD);
    }

    public boolean isStaging() {
        return (getServerSetting() == SERVER_STAGING);
    }

    /**
     * With switchDomain true, four specific .com domains are swapped for their .eu counterparts
     * and any other domain is kept. For example, production with secure connections on and a
     * switched domain gives https, then www, then the .eu domain, with nothing appended because
     * getPort is empty.
     */
    public String serverBaseUrl(boolean switchDomain) {
        if (isLocalHost()) {
            return getConf().getString(LOCAL_SERVER_URL_KEY, LOCALHOST_URL);
        } else {
            String domain = getDomain();
            if ((domain.equals("teldatia.com")) && (switchDomain)) {
                domain = "teldatia.eu";
            }
            if ((domain.equals("nourishly.com")) && (switchDomain)) {
                domain = "nourishly.eu";
            }
            if ((domain.equals("moodlinks.com")) && (switchDomain)) {
                domain = "moodlinks.eu";
            }
            if ((domain.equals("recoverypath.com")) && (switchDomain)) {
                domain = "recoverypath.eu";
            }
            return String.format("%s://%s.%s%s", getProtocol(), getSubdomain(), domain, getPort());
        }
    }

    public void setServerSetting(int serverSetting) {
        getConf().edit().putInt(SERVER_SETTING_KEY, serverSetting).apply();
    }


    public boolean useSecureConnection() {
        // Only the exact stored string off turns https off; a missing key counts as on.
        return !getConf().getString("secure_connection", "on").equals("off");
    }
}
