/*
 * Abstract binding for a screen built around a MapView. It holds the map, an ad layout and ten
 * TextViews used as buttons and labels, all final and set once in the constructor.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.baidu.mapapi.map.MapView;

public abstract class ActivityPoiViewBinding extends LayoutBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView ibMapviewtype;

  @NonNull
  public final TextView ibMinus;

  @NonNull
  public final TextView ibNavo;

  @NonNull
  public final TextView ibPlus;

  @NonNull
  public final TextView ibReset;

  @NonNull
  public final TextView ibVr;

  @NonNull
  public final TextView ivNavBack;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvName;

  /**
   * Twelve views come in by position from the Impl subclass; because ten of them are TextViews, a
   * reordering here that the call does not mirror would compile and run but bind the wrong views.
   */
  protected ActivityPoiViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout,
      TextView ibMapviewtype,
      TextView ibMinus,
      TextView ibNavo,
      TextView ibPlus,
      TextView ibReset,
      TextView ibVr,
      TextView ivNavBack,
      MapView mapView,
      TextView tvAddress,
      TextView tvAppName,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.ibMapviewtype = ibMapviewtype;
    this.ibMinus = ibMinus;
    this.ibNavo = ibNavo;
    this.ibPlus = ibPlus;
    this.ibReset = ibReset;
    this.ibVr = ibVr;
    this.ivNavBack = ivNavBack;
    this.mapView = mapView;
    this.tvAddress = tvAddress;
    this.tvAppName = tvAppName;
    this.tvName = tvName;
  }
}
