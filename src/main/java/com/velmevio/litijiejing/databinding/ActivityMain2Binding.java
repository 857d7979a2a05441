/*
 * Abstract binding with no view fields that only forwards its constructor arguments.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;

public abstract class ActivityMain2Binding extends LayoutBinding {
  protected ActivityMain2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
