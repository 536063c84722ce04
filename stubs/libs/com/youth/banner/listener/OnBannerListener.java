// Stand-in for Banner's com.youth.banner.listener.OnBannerListener (the library is not served here): told the
// position of the page that was clicked.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
