/*
 * Holds the twelve views of the Baidu map fragment as final fields. These are a MapView; zoom in,
 * zoom out, location, panorama and map type controls, which are all TextViews; an ad frame; a
 * panorama frame; the search and zoom rows; the row that opens the address search page; and an app
 * name label. The protected constructor passes the root and component to LayoutBinding, then
 * assigns every field once from its parameters.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.baidu.mapapi.map.MapView;

public abstract class FragmentBaiduMapBinding extends LayoutBinding {
  @NonNull
  public final TextView zoomIn;

  @NonNull
  public final TextView zoomOut;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView panorama;

  @NonNull
  public final TextView changeType;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final FrameLayout panoramaLayout;

  /**
   * MapView comes from the Baidu map SDK. This class only keeps the reference and makes no calls
   * on it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final LinearLayout zoomLayout;

  @NonNull
  public final LinearLayout openSearchAddressPage;

  @NonNull
  public final TextView tvAppName;

  protected FragmentBaiduMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView zoomIn,
      TextView zoomOut,
      TextView location,
      TextView panorama,
      TextView changeType,
      FrameLayout adLayout,
      FrameLayout panoramaLayout,
      MapView mapView,
      LinearLayout searchLayout,
      LinearLayout zoomLayout,
      LinearLayout openSearchAddressPage,
      TextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zoomIn = zoomIn;
    this.zoomOut = zoomOut;
    this.location = location;
    this.panorama = panorama;
    this.changeType = changeType;
    this.adLayout = adLayout;
    this.panoramaLayout = panoramaLayout;
    this.mapView = mapView;
    this.searchLayout = searchLayout;
    this.zoomLayout = zoomLayout;
    this.openSearchAddressPage = openSearchAddressPage;
    this.tvAppName = tvAppName;
  }
}
