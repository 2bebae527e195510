/*
 * Holds the outcome of a video capture: a success flag plus the camera file path and content Uri.
 * Both locations are cleared whenever the result is marked as failed.
 */
package com.meltenex.mkdg.ui.bb_task.video;

import android.net.Uri;

public class RecordVideoUriResult {

    private boolean isSuccess = false;
    private String cameraPath;
    private Uri videoUri;

    public String getCameraPath() {
        return cameraPath;
    }

    public void setCameraPath(String cameraPath) {
        this.cameraPath = cameraPath;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    public void setVideoUri(Uri videoUri) {
        this.videoUri = videoUri;
    }

    public boolean isSuccess() {
        return isSuccess;
    }


    public void setSuccess(boolean success) {
        // A failure wipes both locations, so a failed result never carries a path or Uri left over
        // from an earlier capture.
        if (!success){
            setVideoUri(null);
            setCameraPath(null);
        }
        isSuccess = success;
    }
}
