/*
 * Binds no views for the splash screen; it only forwards the component, root and field count
 * upward.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;

public abstract class ActivitySplashBinding extends LayoutBinding {
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
