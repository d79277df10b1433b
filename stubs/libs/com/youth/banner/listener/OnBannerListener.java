// Small replacement of Banner 1.x's OnBannerListener (com.youth.banner), written from this app's
// callers (the served Banner 2.x has another signature): told which banner page was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
