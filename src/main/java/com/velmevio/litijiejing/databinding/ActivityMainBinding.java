/*
 * Abstract binding that exposes one bottom navigation view as a final field, assigned once from
 * the argument the Impl subclass passes.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityMainBinding extends LayoutBinding {
  @NonNull
  public final BottomNavigationView navigation;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
  }
}
