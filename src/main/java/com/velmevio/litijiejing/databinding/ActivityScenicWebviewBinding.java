/*
 * Exposes the scenic web page screen's title TextView and its LollipopFixedWebView as final
 * fields. The protected constructor sets each one once, after LayoutBinding receives the root and
 * component.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.velmevio.litijiejing.ui.view.LollipopFixedWebView;

public abstract class ActivityScenicWebviewBinding extends LayoutBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LollipopFixedWebView webView;

  protected ActivityScenicWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      LollipopFixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.webView = webView;
  }
}
