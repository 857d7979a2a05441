/*
 * Abstract binding that holds a pay button and an agreement text. Both are final and are set once
 * from arguments the Impl subclass passes in that order.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ActivityPayVipBinding extends LayoutBinding {
  @NonNull
  public final TextView btnPay;

  @NonNull
  public final TextView tvAgreement;

  protected ActivityPayVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPay,
      TextView tvAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPay = btnPay;
    this.tvAgreement = tvAgreement;
  }
}
