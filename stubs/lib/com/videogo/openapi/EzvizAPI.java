// Stand-in for the EZVIZ SDK (camera service) EzvizAPI: takes the server urls and keeps none; nothing is contacted.
package com.videogo.openapi;

public class EzvizAPI {

    private static final EzvizAPI sInstance = new EzvizAPI();

    private EzvizAPI() {
    }

    public static EzvizAPI getInstance() {
        return sInstance;
    }

    public void setServerUrl(String apiUrl, String authUrl) {
    }
}
