/*
 * Shows a paged list of scenic spots in one of two modes: a browse list filtered by the launch tag
 * and upload flag, or a keyword search, each with its own page index. Requests go out through
 * ScenicApi.search with an event object, and results come back as EventBus events on the main
 * thread. The handlers replace the adapter data on page 0 and append on later pages. Browse
 * results build up in scenicSpotList, so clearing the search box swaps that list back in without a
 * reload. initData must read the intent extras before the first loadStreetList, because the
 * request uses searchTag, userUpload and international.
 */
package com.velmevio.litijiejing.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.PagedList;
import com.superpanorama.net.net.common.dto.SearchScenicSpotDto;
import com.superpanorama.net.net.common.vo.ScenicSpotVO;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.superpanorama.net.net.constants.SysConfigEnum;
import com.superpanorama.net.net.event.UserInfoChangedEvent;
import com.superpanorama.net.net.util.PublicUtil;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.api.ScenicApi;
import com.velmevio.litijiejing.databinding.ActivityHometownListBinding;
import com.velmevio.litijiejing.event.StreetMessageEvent;
import com.velmevio.litijiejing.ui.adapter.HometownListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HometownListActivity extends BaseActivity<ActivityHometownListBinding>
    implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {
  /**
   * Browse results from every page loaded so far. When the adapter is not showing search results
   * it holds this same list object, and updateListView checks for that by identity.
   */
  private List<ScenicSpotVO> scenicSpotList;
  private HometownListAdapter hometownAdapter;
  /**
   * Zero-based page numbers, one per mode, so paging through search results does not lose the
   * browse position.
   */
  private int streetPageIndex = 0, searchPageIndex = 0;
  private long countryId;
  /**
   * international is true only when the launch tag is "google", compared without case.
   */
  private boolean international = false, userUpload = false;
  private String searchTag;
  /**
   * The last browse page's "full page" result, kept so that leaving search mode can restore
   * load-more to the right state.
   */
  private boolean streetHasMore = true;
  private boolean isSearchMode = false;
  /**
   * Set while a search request is in flight, so further search calls are ignored until the
   * response handler clears it.
   */
  private boolean isSearching;

  public HometownListActivity() {
    scenicSpotList = new ArrayList<>();
  }

  /**
   * The user-upload flag travels under the "isHometown" extra key, which initData reads back.
   */
  public static void start(Context context, String searchTag, boolean isUserUpload) {
    Intent starter = new Intent(context, HometownListActivity.class);
    starter.putExtra("isHometown", isUserUpload);
    starter.putExtra("searchTag", searchTag);
    context.startActivity(starter);
  }

  /**
   * Resets the current mode's page index to 0, so the response handler replaces the list instead
   * of appending to it.
   */
  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    if (!isSearchMode) {
      streetPageIndex = 0;
      loadStreetList();
    } else {
      searchPageIndex = 0;
      searchScenicSpots(false);
    }
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    // Advances the street page index before requesting that page; a search advances its own
    // index when the request goes out.
    if (!isSearchMode) {
      streetPageIndex++;
      loadStreetList();
    } else {
      searchScenicSpots(true);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getSearchStreetListEvent(StreetMessageEvent.SearchHometownListMessageEvent message) {
    // Clears isSearching first, so a new search is possible even if this response carries no data.
    dismissProgressDialog();
    isSearching = false;
    if (message != null) {
      PagedList pagedList = message.response.getData();
      if (pagedList != null && pagedList.getContent() != null) {
        final List<ScenicSpotVO> data = pagedList.getContent();
        // Page 0 replaces the list, and a later page appends to it.
        if (searchPageIndex == 0) {
          hometownAdapter.setData(data);
        } else {
          hometownAdapter.addData(data);
        }
        // A page holds at most 20 items. A full page of 20 leaves load-more on, and 19 or fewer
        // turns it off.
        binding.refreshLayout.setEnableLoadMore(data.size() >= 20);
      } else {
        hometownAdapter.setData(null);
      }
    }
    // An empty result hides the list and shows the empty view instead.
    binding.refreshLayout.setVisibility(hometownAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
    binding.emptyView.setVisibility(hometownAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    // Both indicators are finished because either a refresh or a load-more may have started this
    // request.
    binding.refreshLayout.finishRefresh();
    binding.refreshLayout.finishLoadMore();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getStreetListEvent(StreetMessageEvent.StreetViewListMessageEvent message) {
    dismissProgressDialog();
    if (message != null) {
      PagedList pagedList = message.response.getData();
      if (pagedList != null && pagedList.getContent() != null) {
        final List<ScenicSpotVO> data = pagedList.getContent();
        // On page 0 the previous browse results are dropped before the new page is added.
        if (streetPageIndex == 0) {
          scenicSpotList.clear();
          hometownAdapter.refresh();
        }
        // An empty later page leaves the existing list and the load-more state as they were.
        if (data != null && !data.isEmpty()) {
          scenicSpotList.addAll(data);
          hometownAdapter.setData(scenicSpotList);
          // The assignment inside the argument stores the "full page" result in streetHasMore for
          // later use by updateListView.
          binding.refreshLayout.setEnableLoadMore(
              streetHasMore = data.size() >= 20);
        }
      }
      binding.refreshLayout.setVisibility(hometownAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
      binding.emptyView.setVisibility(hometownAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
      binding.refreshLayout.finishRefresh();
      binding.refreshLayout.finishLoadMore();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_search_category:
        SearchAddressActivity.launch(HometownListActivity.this);
        break;
      case R.id.iv_search_close:
        // Clearing the text fires afterTextChanged, which switches the list back to the browse
        // results.
        binding.etSearch.setText("");
        break;
      case R.id.btn_search:
        PublicUtil.closeKeyboard(binding.etSearch, HometownListActivity.this);
        searchScenicSpots(false);
        break;
      case R.id.btn_vr:
        // Also clears the box, which restores the browse list, then focuses the field for typing.
        binding.etSearch.setText("");
        PublicUtil.openKeyboard(binding.etSearch, HometownListActivity.this);
        break;
      default:
        break;
    }
  }

  @Override
  protected int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_hometown_list;
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The VR button is shown when payment is required or the MAP_VR feature is usable, and is
    // checked again on each resume.
    binding.btnVr.setVisibility(
        CacheUtils.isNeedPay() || CacheUtils.canUse(FeatureEnum.MAP_VR)
            ? View.VISIBLE : View.GONE);
    adManager.showAd(binding.bannerContainer, this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserInfoChanged(UserInfoChangedEvent event) {
    // Redraws every item so that it reflects the changed user info.
    hometownAdapter.refresh();
  }

  private void openScenicSpot(ScenicSpotVO vo) {
    // A VIP spot opens the web view only if payment is not required or MAP_VR is usable. Otherwise
    // it shows the loading dialog.
    if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
      showLoadingDialog();
    } else {
      ScenicWebViewActivity.start(HometownListActivity.this, vo);
    }
  }

  private void initRecyclerView() {
    hometownAdapter = new HometownListAdapter(this);
    hometownAdapter.setOnItemClickListener(this::openScenicSpot);
    binding.recyclerView.setAdapter(hometownAdapter);
    // A grid with a span of 1 shows the spots as a single column.
    binding.recyclerView.setLayoutManager(new GridLayoutManager(HometownListActivity.this, 1));
    binding.refreshLayout.setOnRefreshListener(this);
    binding.refreshLayout.setOnLoadMoreListener(this);
    // Pull-to-refresh is off, so the list can only be extended by loading more.
    binding.refreshLayout.setEnableRefresh(false);
  }

  private void initSearchBox() {
    binding.etSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // The clear icon is shown only while there is text, and emptied text returns to the browse
        // list.
        binding.ivSearchClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        if (s.length() == 0) {
          updateListView(false);
        }
      }
    });
    binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Search, Done, or a hardware Enter key starts a search. Any other action returns false so
        // the field handles it as usual.
        final boolean noNeedSearch = actionId != EditorInfo.IME_ACTION_SEARCH
            && actionId != EditorInfo.IME_ACTION_DONE
            && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER);
        if (noNeedSearch) {
          return false;
        }
        PublicUtil.closeKeyboard(binding.etSearch, HometownListActivity.this);
        searchScenicSpots(false);
        return true;
      }
    });
  }

  private void loadStreetList() {
    showLoading();
    SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
    // Marked international only when international is set and countryId differs from the
    // configured China id.
    searchScenicSpotDto
        .setInternational(
            countryId != CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID) && international);
    searchScenicSpotDto.setUserUpload(userUpload);
    searchScenicSpotDto.setKeyword("");
    searchScenicSpotDto.setTag(searchTag);
    searchScenicSpotDto.setPageIndex(streetPageIndex);
    // countryId is sent only when it is positive.
    if (countryId > 0) {
      searchScenicSpotDto.setCountryId(countryId);
    }
    ScenicApi.search(searchScenicSpotDto, new StreetMessageEvent.StreetViewListMessageEvent());
  }

  private void searchScenicSpots(boolean loadMore) {
    final String keyword = binding.etSearch.getText().toString();
    // An empty keyword is ignored. The same goes for a call made while a previous search is still
    // pending.
    if (TextUtils.isEmpty(keyword)) {
      return;
    }
    if (isSearching) {
      return;
    }
    // A fresh search always starts again from page 0; load-more advances to the next page.
    searchPageIndex = loadMore ? searchPageIndex + 1 : 0;
    isSearchMode = true;
    isSearching = true;
    showLoading();
    SearchScenicSpotDto searchScenicSpotDto = new SearchScenicSpotDto();
    // Unlike a browse request, a search uses the international flag directly and sends no
    // countryId.
    searchScenicSpotDto.setInternational(international);
    searchScenicSpotDto.setUserUpload(userUpload);
    searchScenicSpotDto.setKeyword(keyword);
    searchScenicSpotDto.setTag(searchTag);
    searchScenicSpotDto.setPageIndex(searchPageIndex);
    ScenicApi.search(searchScenicSpotDto, new StreetMessageEvent.SearchHometownListMessageEvent());
  }

  private void updateListView(boolean search) {
    // Load-more is re-enabled for search, or for browse when the last browse page was full.
    binding.refreshLayout.setEnableLoadMore(search || streetHasMore);
    if (!search) {
      List<ScenicSpotVO> adapterList = hometownAdapter.getData();
      // The identity check skips resetting when the adapter already holds the browse list, so
      // typing and clearing repeatedly does no extra work.
      if (adapterList != scenicSpotList) {
        isSearchMode = false;
        hometownAdapter.setData(scenicSpotList);
        binding.refreshLayout.setVisibility(hometownAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.emptyView.setVisibility(hometownAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
      }
    }
  }

  @Override
  public boolean usesEventBus() {
    return true;
  }

  @Override
  public void initData() {
    super.initData();
    if (getIntent() != null) {
      userUpload = getIntent().getBooleanExtra("isHometown", false);
      searchTag = getIntent().getStringExtra("searchTag");
      international = "google".equalsIgnoreCase(searchTag);
    }
    // The title is chosen in order: user upload first, then the "720yun" tag, then international
    // or domestic.
    if (userUpload) {
      binding.tvTitle.setText("网友家乡街景列表");
    } else if ("720yun".equals(searchTag)) {
      binding.tvTitle.setText("VR全景列表");
      binding.etSearch.setHint("请输入VR全景关键字");
    } else {
      binding.tvTitle.setText(international ? "世界景点列表" : "国内景点列表");
      binding.etSearch.setHint(international ? "请输入世界景点关键字" : "请输入国内景点关键字");
    }
    binding.btnVr.setOnClickListener(this);
    binding.btnSearchCategory.setOnClickListener(this);
    binding.ivSearchClose.setOnClickListener(this);
    binding.btnSearch.setOnClickListener(this);
    // The adapter is created here, before the first request, because the response handlers use it.
    initRecyclerView();
    initSearchBox();
    loadStreetList();
  }

  @Override
  public boolean hasAd() {
    return true;
  }
}
