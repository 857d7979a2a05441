/*
 * Searches points of interest by the keyword typed into etSearch and shows them as a paged list
 * that grows on load-more. doSearch picks the backend: the Baidu PoiSearch built in initPoiSearch
 * when globalSearch is off, or SearchApi.searchPois once the scope label has turned it on. Both
 * paths end in a SearchDomesticListMessageEvent. The Baidu listener builds and posts one itself,
 * and processStreetViewListData, subscribed on the main thread, puts the rows into resultAdapter.
 * pageIndex and the searching flag are shared between request and reply: doSearch sets them before
 * sending, and the subscriber clears searching and rolls back a failed page.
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superpanorama.net.net.DataResponse;
import com.superpanorama.net.net.util.PublicUtil;
import com.velmevio.litijiejing.MyApplication;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.bean.PoiBean;
import com.velmevio.litijiejing.databinding.ActivitySearchAddressBinding;
import com.velmevio.litijiejing.event.StreetMessageEvent;
import com.velmevio.litijiejing.request.SearchApi;
import com.velmevio.litijiejing.ui.adapter.SearchResultListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers itself with EventBus in initData and unregisters in onDestroy, so result events reach
 * processStreetViewListData only while the screen exists.
 */
public class SearchAddressActivity extends BaseActivity<ActivitySearchAddressBinding>
        implements View.OnClickListener, SearchResultListAdapter.OnPoiClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Zero-based page of the last request sent; 0 means the reply replaces the list, and any
     * higher value means its rows are appended.
     */
    private int pageIndex = 0;
    /**
     * Used only on the SearchApi path; the Baidu option sets a page number but no page size.
     */
    private int pageSize = 20;
    private SearchResultListAdapter resultAdapter;
    private PoiSearch poiSearch;
    /**
     * Flipped by the scope label; true routes searches to SearchApi and keeps load-more off.
     */
    private boolean globalSearch = false;
    /**
     * True from the moment a request is sent until the subscriber handles a reply; while true,
     * doSearch sends nothing, so replies for overlapping pages cannot mix.
     */
    private boolean searching;

    /**
     * Puts the keyword in the nearKeyword extra; initData fills the box with it and searches page
     * 0 at once.
     */
    public static void launchWithKeyword(Context context, String keyword) {
        Intent intent = new Intent(context, SearchAddressActivity.class);
        intent.putExtra("nearKeyword", keyword);
        context.startActivity(intent);
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SearchAddressActivity.class));
    }

    /**
     * Entry point for typed searches, used by the search label and the keyboard action. Only the
     * four fixed category words set doSearch's second argument, which matters only on the global
     * path, where it makes SearchApi receive the city from MyApplication.poi instead of an empty
     * string.
     */
    private void submitSearch() {
        String keyword = binding.etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        PublicUtil.closeKeyboard(binding.etSearch, binding.etSearch.getContext());
        // 常见类别关键词限定在当前城市内搜索
        doSearch(false, "停车场".equals(keyword) || "加油站".equals(keyword) || "酒店".equals(keyword) || "医院".equals(keyword));
    }

    /**
     * Any earlier PoiSearch is destroyed before a new one is made, so a repeated call leaves only
     * one listener in use.
     */
    private void initPoiSearch() {
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Every reply, good or bad, posts exactly one event, and that event is what
                // releases the searching flag in processStreetViewListData.
                StreetMessageEvent.SearchDomesticListMessageEvent event = new StreetMessageEvent.SearchDomesticListMessageEvent();
                if (poiResult != null) {
                    List<PoiInfo> allPoi = poiResult.getAllPoi();
                    // A null result or a null POI list counts as failure and falls through to the
                    // posting below with success false.
                    if (allPoi != null) {
                        List<PoiBean> pois = new ArrayList<>();
                        for (PoiInfo poiInfo : allPoi) {
                            PoiBean poiBean = new PoiBean();
                            poiBean.setLatitude(poiInfo.location.latitude);
                            poiBean.setLongitude(poiInfo.location.longitude);
                            poiBean.setName(poiInfo.name);
                            poiBean.setAddress(poiInfo.address);
                            poiBean.setUid(poiInfo.uid);
                            poiBean.setWorld(false);
                            poiBean.setCity(poiInfo.city);
                            // getAdCode() is joined to an empty string to turn the number into the
                            // text that PoiBean stores.
                            poiBean.setAdcode(poiInfo.getAdCode() + "");
                            pois.add(poiBean);
                        }
                        event.success = true;
                        DataResponse<List<PoiBean>> response = new DataResponse<>();
                        response.setData(pois);
                        event.response = response;
                        EventBus.getDefault().post(event);
                        return;
                    }
                }
                event.success = false;
                event.result = "search";
                EventBus.getDefault().post(event);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }
        });
    }

    private void setupSearchInput() {
        binding.ivClear.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while there is text; emptying the box also makes the
                // result area visible.
                binding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == 0) {
                    binding.layoutResult.setVisibility(View.VISIBLE);
                }
            }

        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the IME search action or on an Enter key event, and returning true
                // consumes it. A repeat while a request is in flight is dropped by the searching
                // guard in doSearch.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    submitSearch();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Pull-to-refresh is switched off and only load-more is live. resultAdapter must exist before
     * any reply arrives, since the subscriber writes into it.
     */
    private void initListAndRefresh() {
        binding.ivBack.setOnClickListener(this);
        binding.tvSearchScope.setOnClickListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new SearchResultListAdapter(this);
        binding.recyclerView.setAdapter(resultAdapter);
        binding.layoutResult.setVisibility(View.VISIBLE);
        setupSearchInput();
    }

    /**
     * Refresh, load-more and the launch keyword all come here, so none of them passes the category
     * flag.
     */
    private void searchPage(boolean isMore) {
        doSearch(isMore, false);
    }

    /**
     * pageIndex moves only when a request goes out: a fresh search resets it to 0 and load-more
     * raises it. Whitespace-only input, or a request still in flight, sends nothing.
     */
    private void doSearch(boolean isMore, boolean isRecentSearch) {
        String keyWord = binding.etSearch.getText().toString();
        if (TextUtils.isEmpty(keyWord.trim()) || searching) {
            // Finishing load-more here stops the footer animation that the pull started, even
            // though nothing is sent.
            binding.refreshLayout.finishLoadMore();
            return;
        }
        // Example: after pages 0 and 1, a load-more sends page 2; a fresh search sends page 0, and
        // its reply replaces the list.
        pageIndex = isMore ? pageIndex + 1 : 0;
        searching = true;
        showLoading();
        if (globalSearch) {
            // The SearchApi path is single-page here; the subscriber also keeps load-more off
            // after its reply.
            binding.refreshLayout.setEnableLoadMore(false);
            StreetMessageEvent.SearchDomesticListMessageEvent event = new StreetMessageEvent.SearchDomesticListMessageEvent();
            // The event object is handed to SearchApi, and the subscriber below handles events of
            // this type. The current city goes along only for the category words; otherwise an
            // empty string is passed.
            SearchApi.searchPois(globalSearch, keyWord, isRecentSearch ? MyApplication.poi.getCity() : "", pageIndex, pageSize, event);
        } else {
            binding.refreshLayout.setEnableLoadMore(true);
            searchPoiInCity(keyWord);
        }
    }

    /**
     * Searches with the fixed city value on the option and the shared pageIndex as the page
     * number. The answer comes back through the listener set in initPoiSearch.
     */
    private void searchPoiInCity(String keyWord) {
        PoiCitySearchOption poiCitySearchOption = new PoiCitySearchOption()
                .city("全国")
                .keyword(keyWord)
                .pageNum(pageIndex);
        poiSearch.searchInCity(poiCitySearchOption);
    }

    /**
     * Restarts from page 0 with the current keyword.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        searchPage(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // searchPage(true) raises the index when the request goes out.
        searchPage(true);
    }

    @Override
    public void initData() {
        super.initData();
        initPoiSearch();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initListAndRefresh();
        if (getIntent() != null) {
            String nearKeyword = getIntent().getStringExtra("nearKeyword");
            if (!TextUtils.isEmpty(nearKeyword)) {
                binding.etSearch.setText(nearKeyword);
                searchPage(false);
            }
        }
        binding.etSearch.requestFocus();
        // The keyboard opens even when a launch search has already been sent.
        PublicUtil.openKeyboard(binding.etSearch, this);
    }

    @Override
    public void onPoiClick(PoiBean item) {
        PoiDetailActivity.start(this, item);
    }

    @Override
    public void onClick(View view) {
        // tv_search_scope only flips the scope and its label and does not rerun the search, so the
        // next submit uses the new scope.
        int id = view.getId();
        if (id == R.id.iv_clear) {
            binding.etSearch.setText("");
        } else if (id == R.id.tv_search) {
            submitSearch();
        } else if (id == R.id.tv_search_scope) {
            globalSearch = !globalSearch;
            binding.tvSearchScope.setText(globalSearch ? "全球" : "全国");
        } else if (id == R.id.iv_back) {
            PublicUtil.closeKeyboard(binding.etSearch, binding.etSearch.getContext());
            finish();
        }
    }

    @Override
    public boolean hasAd() {
        return true;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search_address;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters and then destroys the PoiSearch, undoing what initData set up.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.showAd(binding.adContainer, this);
    }

    /**
     * Runs on the main thread for every reply from either backend. pageIndex still holds the page
     * that was sent, so it tells a first page (replace the list, finish refresh) from a later one
     * (append, finish load-more).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void processStreetViewListData(StreetMessageEvent.SearchDomesticListMessageEvent event) {
        dismissProgressDialog();
        searching = false;
        if (event.success) {
            List<PoiBean> dataList = event.response.getData();
            if (dataList != null && !dataList.isEmpty()) {
                if (pageIndex == 0) {
                    resultAdapter.setPoiList(dataList);
                    binding.refreshLayout.finishRefresh();
                } else {
                    resultAdapter.addPois(dataList);
                    binding.refreshLayout.finishLoadMore();
                }
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.refreshLayout.setEnableLoadMore(!globalSearch);
            } else {
                // An empty later page keeps the pages already shown.
                if (pageIndex == 0) {
                    // Only an empty first page hides the list and shows the no-results toast.
                    binding.refreshLayout.setVisibility(View.GONE);
                    Toast.makeText(this, "没有搜索到结果", Toast.LENGTH_SHORT).show();
                }
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        } else {
            // A failed page is asked for again by the next load-more.
            if (pageIndex > 0) {
                // Example: with pages 0 and 1 shown, load-more sends 2; on failure pageIndex goes
                // back to 1, so the next load-more asks for 2 again.
                pageIndex--;
            }
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
            Toast.makeText(this, "没有搜索到结果", Toast.LENGTH_SHORT).show();
        }
        binding.layoutResult.setVisibility(View.VISIBLE);
        // The title and empty view follow the adapter's total row count, not this reply, so an
        // empty or failed later page leaves the earlier rows and the title on screen.
        binding.tvResultTitle.setVisibility(resultAdapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.layoutEmpty.setVisibility(resultAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }
}
