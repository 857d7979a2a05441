/*
 * Abstract binding for the gradienter layout that holds an ad container and a title. Both are
 * final and are assigned once from the constructor arguments.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ActivityGradienterBinding extends LayoutBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView tvTitle;

  protected ActivityGradienterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.tvTitle = tvTitle;
  }
}
