// Stand-in for the EZVIZ SDK (camera service) EzvizAPI: only remembers the server urls; nothing is contacted.
package com.videogo.openapi;

public class EzvizAPI {

    private static final EzvizAPI sInstance = new EzvizAPI();

    private String mApiUrl;
    private String mAuthUrl;

    private EzvizAPI() {
    }

    public static EzvizAPI getInstance() {
        return sInstance;
    }

    public void setServerUrl(String apiUrl, String authUrl) {
        mApiUrl = apiUrl;
        mAuthUrl = authUrl;
    }
}
