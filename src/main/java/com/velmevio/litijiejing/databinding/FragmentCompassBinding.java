/*
 * Holds the compass fragment's nine views as final fields. These are a CompassView, a location
 * button, a status bar frame, and TextViews for the address, latitude, longitude, radius,
 * satellite count and used satellite count. The protected constructor passes the root and
 * component to LayoutBinding first, then assigns each field once.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.velmevio.litijiejing.ui.view.CompassView;

public abstract class FragmentCompassBinding extends LayoutBinding {
  @NonNull
  public final TextView addressText;

  /**
   * This field is typed as CompassView, so the layout must place that class, or a subclass of it,
   * under compass_view.
   */
  @NonNull
  public final CompassView compassView;

  @NonNull
  public final TextView latitudeText;

  @NonNull
  public final TextView locationButton;

  @NonNull
  public final TextView longitudeText;

  @NonNull
  public final TextView radiusText;

  @NonNull
  public final TextView satelliteCountText;

  /**
   * statusBarView is a FrameLayout, not a plain View.
   */
  @NonNull
  public final FrameLayout statusBarView;

  @NonNull
  public final TextView usedSatelliteText;

  protected FragmentCompassBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addressText,
      CompassView compassView,
      TextView latitudeText,
      TextView locationButton,
      TextView longitudeText,
      TextView radiusText,
      TextView satelliteCountText,
      FrameLayout statusBarView,
      TextView usedSatelliteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressText = addressText;
    this.compassView = compassView;
    this.latitudeText = latitudeText;
    this.locationButton = locationButton;
    this.longitudeText = longitudeText;
    this.radiusText = radiusText;
    this.satelliteCountText = satelliteCountText;
    this.statusBarView = statusBarView;
    this.usedSatelliteText = usedSatelliteText;
  }
}
