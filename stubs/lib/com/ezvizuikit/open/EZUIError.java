// Stand-in for the EZVIZ UIKit (camera service) EZUIError: a play error code such as "UE104".
package com.ezvizuikit.open;

public class EZUIError {

    private final String mErrorString;

    public EZUIError(String errorString) {
        mErrorString = errorString;
    }

    public String getErrorString() {
        return mErrorString;
    }
}
