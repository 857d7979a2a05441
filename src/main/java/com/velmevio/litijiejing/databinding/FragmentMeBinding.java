/*
 * Keeps final references to fourteen views of one layout so callers reach them without lookups:
 * twelve TextViews, one LinearLayout and one ImageView. A subclass locates the views and supplies
 * them to the constructor, which stores them once; nothing here changes them afterwards.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class FragmentMeBinding extends LayoutBinding {
  @NonNull
  public final TextView aboutItem;

  @NonNull
  public final TextView accountItem;

  @NonNull
  public final TextView cancelAccountItem;

  /**
   * Typed LinearLayout, so TextView methods such as setText are not available on it.
   */
  @NonNull
  public final LinearLayout loginButton;

  @NonNull
  public final TextView logoutItem;

  @NonNull
  public final TextView memberTypeText;

  @NonNull
  public final TextView opinionItem;

  @NonNull
  public final TextView policyItem;

  @NonNull
  public final TextView privacy2Item;

  @NonNull
  public final TextView shareItem;

  @NonNull
  public final TextView userAgreementItem;

  @NonNull
  public final TextView vipCard;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView vipUpgradeItem;

  /**
   * The fourteen views are matched by position; twelve share the TextView type, so two swapped
   * text arguments still compile and bind the wrong views.
   */
  protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView aboutItem,
      TextView accountItem,
      TextView cancelAccountItem,
      LinearLayout loginButton,
      TextView logoutItem,
      TextView memberTypeText,
      TextView opinionItem,
      TextView policyItem,
      TextView privacy2Item,
      TextView shareItem,
      TextView userAgreementItem,
      TextView vipCard,
      ImageView vipIcon,
      TextView vipUpgradeItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutItem = aboutItem;
    this.accountItem = accountItem;
    this.cancelAccountItem = cancelAccountItem;
    this.loginButton = loginButton;
    this.logoutItem = logoutItem;
    this.memberTypeText = memberTypeText;
    this.opinionItem = opinionItem;
    this.policyItem = policyItem;
    this.privacy2Item = privacy2Item;
    this.shareItem = shareItem;
    this.userAgreementItem = userAgreementItem;
    this.vipCard = vipCard;
    this.vipIcon = vipIcon;
    this.vipUpgradeItem = vipUpgradeItem;
  }
}
