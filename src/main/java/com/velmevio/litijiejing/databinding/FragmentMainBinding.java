/*
 * Keeps final references to one layout's views, a BottomNavigationView and five text views, so
 * callers reach them without lookups; a subclass supplies them once through the constructor.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class FragmentMainBinding extends LayoutBinding {
  @NonNull
  public final TextView backButton;

  @NonNull
  public final TextView baiduPanoramaButton;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final TextView googlePanoramaButton;

  @NonNull
  public final TextView hometownButton;

  @NonNull
  public final TextView panorama720yunButton;

  /**
   * Arguments are matched by position; all but bottomNav are TextViews, so swapped text-view
   * arguments still compile.
   */
  protected FragmentMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backButton,
      TextView baiduPanoramaButton,
      BottomNavigationView bottomNav,
      TextView googlePanoramaButton,
      TextView hometownButton,
      TextView panorama720yunButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.baiduPanoramaButton = baiduPanoramaButton;
    this.bottomNav = bottomNav;
    this.googlePanoramaButton = googlePanoramaButton;
    this.hometownButton = hometownButton;
    this.panorama720yunButton = panorama720yunButton;
  }
}
