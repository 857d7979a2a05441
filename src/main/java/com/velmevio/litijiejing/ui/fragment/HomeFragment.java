/*
 * Home screen with an app title, menu entries and an image banner that open panorama and hometown
 * lists, the address search, or the main fragment and drawer of the host HomeActivity. initViews
 * wires each clickable view to this fragment's onClick and sets the banner style and page
 * listener, and onStart refills the banner with its four images on every start. Banner pages and
 * menu entries lead to the same list screens, keyed by source strings such as "baidu", "720yun"
 * and "google".
 */
package com.velmevio.litijiejing.ui.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kelin.banner.BannerEntry;
import com.kelin.banner.transformer.GalleryTransformer;
import com.kelin.banner.view.BannerView;
import com.superpanorama.net.net.util.PublicUtil;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.bean.ImageBannerEntry;
import com.velmevio.litijiejing.databinding.FragmentHomeBinding;
import com.velmevio.litijiejing.ui.activity.HomeActivity;
import com.velmevio.litijiejing.ui.activity.HometownListActivity;
import com.velmevio.litijiejing.ui.activity.PanoramaListActivity;
import com.velmevio.litijiejing.ui.activity.SearchAddressActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> implements View.OnClickListener {
    /**
     * Created on first use by getPageClickListener and reused after that.
     */
    private BannerView.OnPageClickListener pageClickListener;
    private int[] bannerImageIds = {
            R.drawable.banner_01,
            R.drawable.banner_02,
            R.drawable.banner_03,
            R.drawable.banner_04
    };

    private void onBannerClick(BannerEntry entry, int position) {
        // Only image entries react; position 0 opens the hometown list, 1, 2 and 3 open the
        // 720yun, baidu and google panorama lists, and any other position does nothing.
        if (entry instanceof ImageBannerEntry) {
            switch (position) {
                case 0:
                    HometownListActivity.start(context, "baidu", true);
                    break;
                case 1:
                    PanoramaListActivity.start(requireActivity(), "720yun");
                    break;
                case 2:
                    PanoramaListActivity.start(requireActivity(), "baidu");
                    break;
                case 3:
                    PanoramaListActivity.start(requireActivity(), "google");
                    break;
            }
        }
    }

    private BannerView.OnPageClickListener getPageClickListener() {
        if (pageClickListener == null) {
            pageClickListener = (entry, position) -> {
                onBannerClick(entry, position);
            };
        }
        return pageClickListener;
    }

    @NonNull
    private List<ImageBannerEntry> createBannerEntries() {
        List<ImageBannerEntry> entries = new ArrayList<>();
        // One entry per image id in array order, so the list index equals the banner position that
        // onBannerClick switches on.
        entries.add(new ImageBannerEntry(bannerImageIds[0]));
        entries.add(new ImageBannerEntry(bannerImageIds[1]));
        entries.add(new ImageBannerEntry(bannerImageIds[2]));
        entries.add(new ImageBannerEntry(bannerImageIds[3]));
        return entries;
    }

    @Override
    public void onClick(View view) {
        // The casts need the host to be a HomeActivity; with any other host they throw
        // ClassCastException.
        switch (view.getId()) {
            case R.id.second_image:
                ((HomeActivity) requireActivity()).showMainFragment();
                break;
            case R.id.first_image:
                // The end-side drawer is opened only when it is not already open.
                if (!((HomeActivity) requireActivity()).binding.drawerLayout.isDrawerOpen(Gravity.END)) {
                    ((HomeActivity) requireActivity()).binding.drawerLayout.openDrawer(Gravity.END);
                }
                break;
            case R.id.address_title_layout:
                // Opens the search screen with an empty keyword.
                SearchAddressActivity.launchWithKeyword(requireActivity(), "");
                break;
            case R.id.home_first_menu_layout:
                PanoramaListActivity.start(requireActivity(), "baidu");
                break;
            case R.id.home_second_menu_layout:
                HometownListActivity.start(context, "baidu", true);
                break;
            case R.id.home_third_menu_layout:
                PanoramaListActivity.start(requireActivity(), "720yun");
                break;
            case R.id.home_fourth_menu_layout:
                PanoramaListActivity.start(requireActivity(), "google");
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.setPadding(binding.headerLayout, requireActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Entries are rebuilt on every start, then the page at index 2 is selected.
        binding.banner.setEntries(createBannerEntries());
        binding.banner.selectCenterPage(2);
    }

    @Override
    public void initViews() {
        super.initViews();

        TextView tvTitle = rootView.findViewById(R.id.app_name_text);
        tvTitle.setText(PublicUtil.getAppName(requireActivity()));
        binding.secondMenuLayout.setOnClickListener(this);
        binding.thirdMenuLayout.setOnClickListener(this);
        binding.firstMenuLayout.setOnClickListener(this);
        binding.fourthMenuLayout.setOnClickListener(this);
        binding.titleLayout.setOnClickListener(this);
        binding.firstImage.setOnClickListener(this);
        binding.secondImage.setOnClickListener(this);

        // 设置轮播切换效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, side pages show with the gallery transformer; older versions show
            // only the page edges.
            binding.banner.setShowLeftAndRightPage(30, true,
                    new GalleryTransformer());
        } else {
            // 左右页面露出边缘
            binding.banner.setShowLeftAndRightPage(20);
        }

        binding.banner.setOnPageClickListener(getPageClickListener());
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home;
    }

    @Override
    public boolean hasAds() {
        return true;
    }
}
