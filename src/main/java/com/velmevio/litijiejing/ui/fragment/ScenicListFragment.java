/*
 * Loads a paged scenic-spot list through ScenicApi.search and shows it in a HometownListAdapter.
 * Each loadList builds a SearchScenicSpotDto from the arguments and pageIndex, plus a fresh
 * ScenicListMessageEvent that returns through EventBus to getScenicListEvent; only the one held in
 * pendingEvent is used. Refresh resets pageIndex to 0 and replaces the list, while load-more
 * increments it and appends. Tapping a spot goes through openScenicSpot.
 */
package com.velmevio.litijiejing.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.PagedList;
import com.superpanorama.net.net.common.dto.SearchScenicSpotDto;
import com.superpanorama.net.net.common.vo.ScenicSpotVO;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.superpanorama.net.net.event.UserInfoChangedEvent;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.api.ScenicApi;
import com.velmevio.litijiejing.databinding.FragmentScenicListBinding;
import com.velmevio.litijiejing.event.StreetMessageEvent;
import com.velmevio.litijiejing.ui.activity.ScenicWebViewActivity;
import com.velmevio.litijiejing.ui.adapter.HometownListAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged scenic-spot list of one source (tag, international and user-upload flags), loaded 20 at a
 * time. A VIP spot without VIP opens the purchase prompt, any other spot its web page.
 */
public class ScenicListFragment extends BaseFragment<FragmentScenicListBinding>
        implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Filled from the arguments in initData; without arguments they stay false and null.
     */
    private boolean international, userUpload;
    private String tag;
    /**
     * Zero-based page of the latest request. getScenicListEvent compares it with 0 to choose
     * between replacing and appending.
     */
    private int pageIndex = 0;
    private HometownListAdapter adapter;
    /**
     * The request in flight. Other screens' list events share the base type, so only this instance
     * is handled.
     */
    private StreetMessageEvent.ScenicListMessageEvent pendingEvent;

    public static ScenicListFragment newInstance(boolean international, String tag, boolean userUpload) {
        Bundle args = new Bundle();
        args.putBoolean("international", international);
        args.putString("tag", tag);
        args.putBoolean("userUpload", userUpload);
        ScenicListFragment fragment = new ScenicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_scenic_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            international = getArguments().getBoolean("international");
            tag = getArguments().getString("tag");
            userUpload = getArguments().getBoolean("userUpload");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The root view is reused when the view is recreated; the list is set up and loaded once.
        if (adapter != null) return;
        adapter = new HometownListAdapter(context);
        adapter.setOnItemClickListener(this::openScenicSpot);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // The first request uses pageIndex 0, so its answer replaces the list rather than
        // appending to it.
        showLoading();
        loadList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        // A refresh sent while another page is loading replaces pendingEvent, so the older answer
        // is then ignored.
        loadList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        loadList();
    }

    private void loadList() {
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setInternational(international);
        dto.setUserUpload(userUpload);
        dto.setKeyword("");
        dto.setTag(tag);
        dto.setPageIndex(pageIndex);
        // A new instance per request gives each answer its own identity, which the reference check
        // in getScenicListEvent relies on.
        pendingEvent = new StreetMessageEvent.ScenicListMessageEvent();
        ScenicApi.search(dto, pendingEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getScenicListEvent(StreetMessageEvent.ScenicListMessageEvent message) {
        // The check is by identity, not equals: events for other screens or for superseded
        // requests return here without touching the list or the refresh state.
        if (message != pendingEvent) return;
        pendingEvent = null;
        dismissProgress();
        PagedList<ScenicSpotVO> pagedList = message.response.getData();
        // A null page leaves data null, so page 0 empties the adapter and later pages append
        // nothing.
        List<ScenicSpotVO> data = pagedList == null ? null : pagedList.getContent();
        if (pageIndex == 0) {
            adapter.setData(data);
        } else {
            adapter.addData(data);
        }
        // A page shorter than 20 is the last one.
        binding.refreshLayout.setEnableLoadMore(data != null && data.size() >= 20);
        // The check uses the adapter's whole list, so an empty later page does not show the empty
        // view over earlier rows.
        binding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        // Both finish calls are made because the reply does not record whether refresh or
        // load-more started the request.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChanged(UserInfoChangedEvent event) {
        adapter.refresh();
    }

    private void openScenicSpot(ScenicSpotVO vo) {
        // A VIP spot, payment being required, and no MAP_VR right must all hold; only then is
        // showLoadingDialog called instead of opening the page.
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showLoadingDialog();
        } else {
            ScenicWebViewActivity.start(context, vo);
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }
}
