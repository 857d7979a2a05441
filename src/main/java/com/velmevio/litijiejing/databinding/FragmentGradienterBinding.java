/*
 * Exposes the level fragment's LevelView and its angle and value TextViews as final fields. The
 * protected constructor assigns them once, after LayoutBinding receives the root and component.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.velmevio.litijiejing.ui.view.LevelView;

public abstract class FragmentGradienterBinding extends LayoutBinding {
  @NonNull
  public final TextView angleText;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final TextView valueText;

  protected FragmentGradienterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView angleText,
      LevelView levelView,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.angleText = angleText;
    this.levelView = levelView;
    this.valueText = valueText;
  }
}
