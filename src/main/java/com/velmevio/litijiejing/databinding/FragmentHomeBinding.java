/*
 * Holds the home fragment's views as final fields: a BannerView, a header LinearLayout, a title
 * view, two image views and four menu entries, all TextViews. The protected constructor passes the
 * root and component to LayoutBinding, then assigns each field once.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.kelin.banner.view.BannerView;

public abstract class FragmentHomeBinding extends LayoutBinding {
  @NonNull
  public final BannerView banner;

  /**
   * firstImage and secondImage are TextViews, not ImageViews, so the layout must use TextView
   * under first_image and second_image.
   */
  @NonNull
  public final TextView firstImage;

  @NonNull
  public final TextView firstMenuLayout;

  @NonNull
  public final TextView fourthMenuLayout;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView secondImage;

  @NonNull
  public final TextView secondMenuLayout;

  @NonNull
  public final TextView thirdMenuLayout;

  @NonNull
  public final TextView titleLayout;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerView banner,
      TextView firstImage,
      TextView firstMenuLayout,
      TextView fourthMenuLayout,
      LinearLayout headerLayout,
      TextView secondImage,
      TextView secondMenuLayout,
      TextView thirdMenuLayout,
      TextView titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.firstImage = firstImage;
    this.firstMenuLayout = firstMenuLayout;
    this.fourthMenuLayout = fourthMenuLayout;
    this.headerLayout = headerLayout;
    this.secondImage = secondImage;
    this.secondMenuLayout = secondMenuLayout;
    this.thirdMenuLayout = thirdMenuLayout;
    this.titleLayout = titleLayout;
  }
}
