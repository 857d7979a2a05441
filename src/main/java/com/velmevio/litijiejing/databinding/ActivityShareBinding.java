/*
 * Exposes the share screen's share button and app name label, both TextViews, as final fields. The
 * protected constructor assigns them once, after LayoutBinding receives the root and component.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ActivityShareBinding extends LayoutBinding {
  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView tvAppName;

  protected ActivityShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnShare,
      TextView tvAppName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShare = btnShare;
    this.tvAppName = tvAppName;
  }
}
