/*
 * Abstract binding for a form layout that holds a banner container, a submit button and a text
 * input as final fields. The Impl subclass supplies them by position, in this parameter order.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ActivityOpinionBinding extends LayoutBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etContent;

  protected ActivityOpinionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer,
      TextView btnSubmit,
      EditText etContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
  }
}
