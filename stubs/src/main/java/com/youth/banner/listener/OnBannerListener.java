// Stands in for youth banner 1.x OnBannerListener: a tap on the page at position (0-based).
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
