/*
 * Abstract binding for a searchable list screen. It holds the banner container, the search box and
 * buttons, the empty view, the refresh layout and the recycler view as final fields, set once in
 * the constructor.
 */
package com.velmevio.litijiejing.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityHometownListBinding extends LayoutBinding {
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView btnSearchCategory;

  @NonNull
  public final TextView btnVr;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView ivSearchClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive by position from the Impl subclass, and six of them share the TextView type,
   * so reordering these parameters without changing the call would still compile but wire the
   * wrong views.
   */
  protected ActivityHometownListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer,
      TextView btnSearch,
      TextView btnSearchCategory,
      TextView btnVr,
      TextView emptyView,
      EditText etSearch,
      TextView ivSearchClose,
      RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.btnSearch = btnSearch;
    this.btnSearchCategory = btnSearchCategory;
    this.btnVr = btnVr;
    this.emptyView = emptyView;
    this.etSearch = etSearch;
    this.ivSearchClose = ivSearchClose;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvTitle = tvTitle;
  }
}
