/*
 * Abstract binding for the about screen. It holds the ad container, the icon and four text views
 * as final public fields, assigned once in the constructor and never replaced. The Impl subclass
 * finds the views and passes them in by position, so the parameter order here must match its
 * argument order.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ActivityAboutBinding extends LayoutBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvRecordNumber;

  @NonNull
  public final TextView tvServiceQq;

  @NonNull
  public final TextView tvVersion;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      ImageView ivIcon,
      TextView tvAppName,
      TextView tvRecordNumber,
      TextView tvServiceQq,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.ivIcon = ivIcon;
    this.tvAppName = tvAppName;
    this.tvRecordNumber = tvRecordNumber;
    this.tvServiceQq = tvServiceQq;
    this.tvVersion = tvVersion;
  }
}
