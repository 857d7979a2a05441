/*
 * Exposes a single ImageView as a final field, which a subclass constructor sets once after
 * LayoutBinding receives the root and component.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;

public abstract class FragmentImageBinding extends LayoutBinding {
  @NonNull
  public final ImageView image;

  protected FragmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
