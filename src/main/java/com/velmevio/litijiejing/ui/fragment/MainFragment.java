/*
 * Hosts a bottom navigation bar that swaps five child fragments in one container, plus a back
 * button and four buttons that open hometown and panorama list screens. initViews must assign
 * childFragmentManager before the first switchFragment(0), because every switch builds its
 * transaction from it. Each child is created and added only the first time its tab is chosen.
 * Later switches hide all existing children and show the chosen one, so children keep their state
 * and get onHiddenChanged instead of being recreated.
 */
package com.velmevio.litijiejing.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.FragmentMainBinding;
import com.velmevio.litijiejing.ui.activity.HometownListActivity;
import com.velmevio.litijiejing.ui.activity.PanoramaListActivity;

/**
 * 主页面
 */
public class MainFragment extends BaseFragment<FragmentMainBinding> {

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_main;
    }

    private FragmentManager childFragmentManager;

    /**
     * Each of these stays null until its tab is first selected; hideAllFragments and
     * switchFragment treat null as not yet added.
     */
    private BaiduMapFragment baiduMapFragment;
    private CompassFragment compassFragment;
    private RadarFragment radarFragment;
    private MagneticFragment magneticFragment;
    private MeFragment meFragment;

    /**
     * Delegates to onNavigationItemSelected, whose return value decides whether the tapped item is
     * shown as selected.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> onNavigationItemSelected(item);

    /**
     * Returning true marks every long press as consumed, so no further long-press handling runs.
     */
    private View.OnLongClickListener longClickListener = v -> true;

    private void onHometownClick(View view) {
        // Opens the hometown list with the "baidu" key and a true flag, using the context field
        // rather than requireActivity().
        HometownListActivity.start(context, "baidu", true);
    }

    private void on720yunClick(View view) {
        // Each panorama button passes a different source key string to the same list screen.
        PanoramaListActivity.start(requireActivity(), "720yun");
    }

    private void onBaiduPanoramaClick(View view) {
        PanoramaListActivity.start(requireActivity(), "baidu");
    }

    private void onGooglePanoramaClick(View view) {
        PanoramaListActivity.start(requireActivity(), "google");
    }

    /**
     * Maps each menu id to a container index from 0 to 4 and returns true. Any other id returns
     * false and switches nothing.
     */
    private boolean onNavigationItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_map:
                switchFragment(0);
                return true;
            case R.id.navigation_compass:
                switchFragment(1);
                return true;
            case R.id.navigation_radar:
                switchFragment(2);
                return true;
            case R.id.navigation_magnetic:
                switchFragment(3);
                return true;
            case R.id.navigation_person:
                switchFragment(4);
                return true;
        }
        return false;
    }

    /**
     * 切换Fragment
     */
    private void switchFragment(int showIndex) {
        // Hiding the old child and showing or adding the new one happen in a single transaction,
        // so they take effect together.
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        hideAllFragments(transaction);
        // For example, choosing the compass tab for the first time from the map tab hides the map
        // fragment and adds a new CompassFragment tagged with its class name. Choosing it again
        // later only shows the existing instance. An index outside 0 to 4 leaves every child
        // hidden.
        switch (showIndex) {
            case 0:
                if (baiduMapFragment == null) {
                    baiduMapFragment = new BaiduMapFragment();
                    transaction.add(R.id.fragments_container, baiduMapFragment, BaiduMapFragment.class.getSimpleName());
                } else {
                    transaction.show(baiduMapFragment);
                }
                break;
            case 1:
                if (compassFragment == null) {
                    compassFragment = new CompassFragment();
                    transaction.add(R.id.fragments_container, compassFragment, CompassFragment.class.getSimpleName());
                } else {
                    transaction.show(compassFragment);
                }
                break;
            case 2:
                if (radarFragment == null) {
                    radarFragment = new RadarFragment();
                    transaction.add(R.id.fragments_container, radarFragment, RadarFragment.class.getSimpleName());
                } else {
                    transaction.show(radarFragment);
                }
                break;
            case 3:
                if (magneticFragment == null) {
                    magneticFragment = new MagneticFragment();
                    transaction.add(R.id.fragments_container, magneticFragment, MagneticFragment.class.getSimpleName());
                } else {
                    transaction.show(magneticFragment);
                }
                break;
            case 4:
                if (meFragment == null) {
                    meFragment = new MeFragment();
                    transaction.add(R.id.fragments_container, meFragment, GPSSpeedFragment.class.getSimpleName());
                } else {
                    transaction.show(meFragment);
                }
                break;
        }
        // commitAllowingStateLoss does not throw if the host's state was already saved, but this
        // change may then be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 隐藏所有Fragment
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        // The null checks skip children that were never created.
        if (baiduMapFragment != null) {
            transaction.hide(baiduMapFragment);
        }
        if (compassFragment != null) {
            transaction.hide(compassFragment);
        }
        if (radarFragment != null) {
            transaction.hide(radarFragment);
        }
        if (magneticFragment != null) {
            transaction.hide(magneticFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
    }

    private void onBackClick(View v) {
        // Hands back handling to the host activity.
        requireActivity().onBackPressed();
    }

    @Override
    protected void initViews() {
        // navigation
        binding.bottomNav.setOnNavigationItemSelectedListener(navigationListener);
        { // 导航长按事件处理
            // 长按时不显示提示
            binding.bottomNav.findViewById(R.id.navigation_map).setOnLongClickListener(longClickListener);
            binding.bottomNav.findViewById(R.id.navigation_compass).setOnLongClickListener(longClickListener);
            binding.bottomNav.findViewById(R.id.navigation_radar).setOnLongClickListener(longClickListener);
            binding.bottomNav.findViewById(R.id.navigation_magnetic).setOnLongClickListener(longClickListener);
            binding.bottomNav.findViewById(R.id.navigation_person).setOnLongClickListener(longClickListener);
        }

        // back button
        binding.backButton.setOnClickListener(v -> onBackClick(v));

        // 获取 Fragment 管理器
        childFragmentManager = getChildFragmentManager();
        // Shows the map tab when the views are first set up.
        switchFragment(0);

        binding.hometownButton.setOnClickListener(v -> onHometownClick(v));
        binding.panorama720yunButton.setOnClickListener(v -> on720yunClick(v));
        binding.baiduPanoramaButton.setOnClickListener(v -> onBaiduPanoramaClick(v));
        binding.googlePanoramaButton.setOnClickListener(v -> onGooglePanoramaClick(v));
    }


}
