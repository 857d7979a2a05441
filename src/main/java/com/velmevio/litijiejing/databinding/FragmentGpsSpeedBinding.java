/*
 * Holds the GPS speed fragment's views as final fields: a GaugeView, plus TextViews for altitude,
 * current speed, latitude, longitude and maximum speed. The protected constructor passes the root
 * and component to LayoutBinding, then assigns each field once.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.velmevio.litijiejing.ui.view.GaugeView;

public abstract class FragmentGpsSpeedBinding extends LayoutBinding {
  @NonNull
  public final TextView altitudeText;

  @NonNull
  public final TextView currentSpeedText;

  @NonNull
  public final TextView latitudeText;

  @NonNull
  public final TextView longitudeText;

  @NonNull
  public final TextView maxSpeedText;

  /**
   * The speed gauge must be the app's GaugeView class for the cast in the subclass to succeed.
   */
  @NonNull
  public final GaugeView speedGauge;

  protected FragmentGpsSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView altitudeText,
      TextView currentSpeedText,
      TextView latitudeText,
      TextView longitudeText,
      TextView maxSpeedText,
      GaugeView speedGauge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.altitudeText = altitudeText;
    this.currentSpeedText = currentSpeedText;
    this.latitudeText = latitudeText;
    this.longitudeText = longitudeText;
    this.maxSpeedText = maxSpeedText;
    this.speedGauge = speedGauge;
  }
}
