/*
 * Searches scenic spots by keyword in one of three sources picked in a spinner, and shows them two
 * per row with paging. searchScenic fills a SearchScenicSpotDto from the text box, the spinner's
 * searchTag and pageIndex, then hands it to ScenicApi.search together with a
 * SearchHometownListMessageEvent. getStreetListEvent takes the paged reply on the main thread and
 * replaces or appends rows in hometownAdapter, with pageIndex and the searching flag tying each
 * request to its reply. Alongside this, startLocation runs a Baidu LocationClient whose fixes
 * saveLocation writes into the shared MyApplication.poi.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.PagedList;
import com.superpanorama.net.net.common.dto.SearchScenicSpotDto;
import com.superpanorama.net.net.common.vo.ScenicSpotVO;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.superpanorama.net.net.event.UserInfoChangedEvent;
import com.superpanorama.net.net.util.PublicUtil;
import com.velmevio.litijiejing.MyApplication;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivitySearchStreetBinding;
import com.velmevio.litijiejing.event.StreetMessageEvent;
import com.velmevio.litijiejing.api.ScenicApi;
import com.velmevio.litijiejing.ui.adapter.HometownListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchStreetActivity extends BaseActivity<ActivitySearchStreetBinding>
        implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Zero-based page of the last request sent; getStreetListEvent reads it to choose between
     * replacing and appending.
     */
    private int pageIndex = 0;
    private LocationClient locationClient;
    private HometownListAdapter hometownAdapter;
    /**
     * One of baidu, 720yun or google. It is set from the launch extra, then by the spinner, and is
     * sent as the DTO tag.
     */
    private String searchTag;
    /**
     * Set when a request goes out and cleared by the reply handler; while it is set, further
     * searches are ignored.
     */
    private boolean searching;


    /**
     * The tag passed here decides which spinner entry initData selects.
     */
    public static void launch(Context context, String tag) {
        Intent intent = new Intent(context, SearchStreetActivity.class);
        intent.putExtra("searchTag", tag);
        context.startActivity(intent);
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
                // Emptying the box resets the tip line; the clear icon tracks whether any text is
                // present.
                if (s.length() == 0) {
                    binding.tvSearchTip.setText("还未输入信息");
                }
                binding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Besides Enter and the search action, the done action also submits; the keyboard
                // is closed before the search starts.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    PublicUtil.closeKeyboard(binding.etSearch, SearchStreetActivity.this);
                    searchScenic(false);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Positions 0, 1 and 2 map to the tags baidu, 720yun and google. Picking an entry changes only
     * searchTag and the hint and does not start a search.
     */
    private void setupTypeSpinner() {
        List<String> tags = new ArrayList<String>();
        tags.add("国内");
        tags.add("VR");
        tags.add("全球");
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, tags);
        binding.spinnerType.setAdapter(spinnerAdapter);
        binding.spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        searchTag = "baidu";
                        binding.etSearch.setHint("搜索国内景点");
                        break;
                    case 1:
                        searchTag = "720yun";
                        binding.etSearch.setHint("搜索VR景点");
                        break;
                    case 2:
                        searchTag = "google";
                        binding.etSearch.setHint("搜索全球景点");
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Both pull-to-refresh and load-more are live. Rows are laid out in a two-column grid, and a
     * tap goes to openScenicSpot.
     */
    private void initRefreshAndGrid() {
        binding.ivBack.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        hometownAdapter = new HometownListAdapter(this);
        hometownAdapter.setOnItemClickListener(this::openScenicSpot);
        binding.recyclerView.setAdapter(hometownAdapter);
    }

    /**
     * A spot opens directly unless it is marked VIP and CacheUtils says payment is needed. In that
     * case it opens only if the MAP_VR feature can be used; otherwise only showLoadingDialog is
     * called.
     */
    private void openScenicSpot(ScenicSpotVO vo) {
        if (vo.isVip() && CacheUtils.isNeedPay()) {
            if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                ScenicWebViewActivity.start(this, vo);
            } else {
                showLoadingDialog();
            }
        } else {
            ScenicWebViewActivity.start(this, vo);
        }
    }

    /**
     * A fresh search resets to page 0 and load-more raises the page, only when the request goes
     * out. A blank keyword still finishes both indicators so the pull animation does not stay on
     * screen.
     */
    private void searchScenic(boolean isMore) {
        String keyWord = binding.etSearch.getText().toString();
        if (TextUtils.isEmpty(keyWord.trim())) {
            binding.refreshLayout.finishLoadMore();
            binding.refreshLayout.finishRefresh();
            return;
        }
        // Unlike the blank case, a call made while a request is in flight returns without
        // finishing the indicators; the pending reply finishes them.
        if (searching) {
            return;
        }
        // Example: with pages 0 and 1 shown, load-more sends page 2, while a new keyword sends
        // page 0.
        pageIndex = isMore ? pageIndex + 1 : 0;
        searching = true;
        showLoading();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        // Only the google tag marks the search as international, and user uploads are always
        // excluded here.
        dto.setInternational("google".equals(searchTag));
        dto.setUserUpload(false);
        dto.setKeyword(keyWord);
        dto.setTag(searchTag);
        dto.setPageIndex(pageIndex);
        ScenicApi.search(dto, new StreetMessageEvent.SearchHometownListMessageEvent());
    }

    /**
     * A zero or Double.MIN_VALUE coordinate is treated as no fix and leaves the shared point
     * untouched. A good fix overwrites the position, label, city and address that other screens
     * read, for example the city SearchAddressActivity sends with category searches.
     */
    private void saveLocation(BDLocation location) {
        if (location == null) {
            return;
        }
        if (location.getLatitude() == 0d || location.getLongitude() == 0d
                || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
            return;
        }
        MyApplication.poi.setLongitude(location.getLongitude());
        MyApplication.poi.setLatitude(location.getLatitude());
        MyApplication.poi.setName("我的位置");
        MyApplication.poi.setCity(location.getCity());
        MyApplication.poi.setAddress(location.getAddrStr());
    }

    /**
     * Pull-to-refresh repeats the current keyword from page 0.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        searchScenic(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // searchScenic(true) raises the index when the request goes out.
        searchScenic(true);
    }

    /**
     * Runs on the main thread for each search reply. pageIndex still holds the page that was sent,
     * so 0 replaces the grid and anything higher appends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.SearchHometownListMessageEvent event) {
        dismissProgressDialog();
        searching = false;
        if (event != null) {
            PagedList<ScenicSpotVO> pagedList = event.response.getData();
            // A missing page or missing content counts as failure, and nothing from it is shown.
            if (pagedList != null && pagedList.getContent() != null) {
                List<ScenicSpotVO> hometownList = pagedList.getContent();
                if (pageIndex == 0) {
                    hometownAdapter.setData(hometownList);
                } else {
                    hometownAdapter.addData(hometownList);
                }
                // A page of 20 or more rows keeps load-more on. Example: 20 rows leave it on,
                // while 7 rows switch it off because no later page is expected.
                binding.refreshLayout.setEnableLoadMore(hometownList != null && hometownList.size() >= 20);
                if (hometownList == null || hometownList.isEmpty()) {
                    binding.tvSearchTip.setText("没有检索到信息");
                } else {
                    binding.tvSearchTip.setText("检索到以下信息");
                }
            } else if (pageIndex > 0) {
                // A failed page is asked for again by the next load-more.
                pageIndex--;
            }
        }
        // Both indicators are finished whatever the reply. The empty and result views follow the
        // adapter's total rows, so earlier pages stay visible after a bad later page.
        binding.refreshLayout.finishLoadMore();
        binding.refreshLayout.finishRefresh();
        binding.layoutEmpty.setVisibility(hometownAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        binding.layoutResult.setVisibility(hometownAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_search) {
            // Only a fully empty box is stopped here; whitespace-only text passes and is caught by
            // searchScenic, which just finishes the indicators.
            if (TextUtils.isEmpty(binding.etSearch.getText().toString())) {
                return;
            }
            PublicUtil.closeKeyboard(binding.etSearch, binding.etSearch.getContext());
            searchScenic(false);
        } else if (id == R.id.iv_clear) {
            binding.etSearch.setText("");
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
    public boolean usesEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_search_street;
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.showAd(binding.adContainer, this);
    }

    /**
     * Stops the periodic location requests started in initData before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        locationClient.stop();
        super.onDestroy();
    }

    /**
     * Asks the adapter to refresh its rows when a UserInfoChangedEvent arrives, without running a
     * new search.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        hometownAdapter.refresh();
    }

    @Override
    public void initData() {
        // The tag is read before the views are set up, so the switch at the end can select the
        // matching spinner entry and let the spinner listener set that source's hint. No search
        // runs on launch.
        super.initData();
        if (getIntent() != null) {
            searchTag = getIntent().getStringExtra("searchTag");
        }
        initRefreshAndGrid();
        setupTypeSpinner();
        setupSearchInput();
        startLocation();
        switch (searchTag) {
            case "baidu":
                binding.spinnerType.setSelection(0);
                break;
            case "720yun":
                binding.spinnerType.setSelection(1);
                break;
            case "google":
                binding.spinnerType.setSelection(2);
                break;
        }
    }

    /**
     * Creates a LocationClient that asks for a fix every 20000 ms, with address and city, and
     * passes each non-null fix to saveLocation until onDestroy stops it. Any exception during
     * setup is rethrown unchecked.
     */
    public void startLocation() {
        try {
            locationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            // 设置定位模式为高精度
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            // 返回百度经纬度坐标
            option.setCoorType("bd09ll");
            // 使用gps
            option.setOpenGps(true);
            option.setLocationNotify(true);
            // 定位请求间隔，单位ms
            option.setScanSpan(20000);
            // 需要海拔信息
            option.setIsNeedAltitude(true);
            // 需要地址信息
            option.setIsNeedAddress(true);
            // 需要地址描述
            option.setIsNeedLocationDescribe(true);
            // 需要设备方向结果
            option.setNeedDeviceDirect(true);
            // 获取定位结果
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (location == null) {
                        return;
                    }
                    saveLocation(location);
                }
            });
            locationClient.setLocOption(option);
            locationClient.start();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
