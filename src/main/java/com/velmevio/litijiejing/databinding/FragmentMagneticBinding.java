/*
 * Keeps final references to the views of one layout, a FrameLayout, a GaugeView, a needle
 * ImageView and six text views, so code reaches them without findViewById. A subclass locates the
 * views and passes them to the constructor in its parameter order, and nothing here changes them
 * afterwards.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.velmevio.litijiejing.ui.view.GaugeView;

public abstract class FragmentMagneticBinding extends LayoutBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final GaugeView gauge;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final ImageView needle;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView xValue;

  @NonNull
  public final TextView yValue;

  @NonNull
  public final TextView zValue;

  protected FragmentMagneticBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container,
      GaugeView gauge,
      TextView maxValue,
      TextView minValue,
      ImageView needle,
      TextView statusText,
      TextView xValue,
      TextView yValue,
      TextView zValue) {
    // _localFieldCount goes to LayoutBinding unchanged; the implementing subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.gauge = gauge;
    this.maxValue = maxValue;
    this.minValue = minValue;
    this.needle = needle;
    this.statusText = statusText;
    // The axis readings share one type, so swapping the xValue, yValue or zValue arguments still
    // compiles.
    this.xValue = xValue;
    this.yValue = yValue;
    this.zValue = zValue;
  }
}
