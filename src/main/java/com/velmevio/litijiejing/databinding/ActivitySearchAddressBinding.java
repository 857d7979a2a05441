/*
 * Holds the eleven views of the address search screen as final fields: the search box with its
 * back, clear and search controls, a scope label, a result block with a title, a refresh layout
 * and a list, an empty-state text, and an ad container. A subclass constructor first passes the
 * root and component to LayoutBinding. It then assigns each field once, in the same order as its
 * parameters.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivitySearchAddressBinding extends LayoutBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final EditText etSearch;

  /**
   * ivBack and ivClear are TextViews despite their prefix, so the layout must put a TextView or a
   * subclass of it under those ids.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final TextView ivClear;

  /**
   * The empty state is a single TextView, not a container, even though the field is named
   * layoutEmpty.
   */
  @NonNull
  public final TextView layoutEmpty;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchScope;

  protected ActivitySearchAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adContainer,
      EditText etSearch,
      TextView ivBack,
      TextView ivClear,
      TextView layoutEmpty,
      LinearLayout layoutResult,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView tvResultTitle,
      TextView tvSearch,
      TextView tvSearchScope) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.layoutEmpty = layoutEmpty;
    this.layoutResult = layoutResult;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvResultTitle = tvResultTitle;
    this.tvSearch = tvSearch;
    this.tvSearchScope = tvSearchScope;
  }
}
