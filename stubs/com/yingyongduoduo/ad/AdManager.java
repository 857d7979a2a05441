// Stand-in for the maker's ad library banner manager: ads are off, nothing is shown.
package com.yingyongduoduo.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class AdManager {

    public AdManager() {
    }

    /** 广告已关闭，不加载任何内容 */
    public void showAd(ViewGroup container, Activity activity) {
    }

    public void destroy() {
    }
}
