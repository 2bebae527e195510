// Small working replacement for the youth Banner's OnBannerListener: a click on the image at a position.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
