// Stands in for Kelin Banner's BannerEntry: one page of a BannerView.
package com.kelin.banner;

import android.view.View;
import android.view.ViewGroup;

public interface BannerEntry {
    /**
     * Creates the page's view; BannerView adds it to the parent.
     */
    View onCreateView(ViewGroup parent);
}
