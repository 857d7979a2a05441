/*
 * Binding with no view fields; it only passes the root and field count to LayoutBinding.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;

public abstract class FragmentScenicBinding extends LayoutBinding {
  protected FragmentScenicBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
