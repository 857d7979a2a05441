/*
 * Keeps final references to a RadarView and two TextViews of one layout, set once by a subclass
 * through the constructor.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.velmevio.litijiejing.ui.view.RadarView;

public abstract class FragmentRadarBinding extends LayoutBinding {
  @NonNull
  public final RadarView radarView;

  @NonNull
  public final TextView satelliteCountText;

  @NonNull
  public final TextView usedSatelliteText;

  /**
   * Order is radarView, then the two text views; swapping the text views still compiles.
   */
  protected FragmentRadarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadarView radarView,
      TextView satelliteCountText,
      TextView usedSatelliteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radarView = radarView;
    this.satelliteCountText = satelliteCountText;
    this.usedSatelliteText = usedSatelliteText;
  }
}
