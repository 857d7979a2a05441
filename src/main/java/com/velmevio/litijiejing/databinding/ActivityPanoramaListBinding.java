/*
 * Abstract binding that exposes only a title view, set once in the constructor from the value the
 * Impl subclass passes.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ActivityPanoramaListBinding extends LayoutBinding {
  @NonNull
  public final TextView tvTitle;

  protected ActivityPanoramaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }
}
