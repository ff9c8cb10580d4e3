// Stand-in for the youth Banner library (com.youth.banner), written for this app: only the members the app calls.
package com.youth.banner.listener;

/** Told which page of the banner was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
