/*
 * The home screen uses bottom navigation to switch between five fragments in fl_container_content,
 * each created the first time it is chosen. Each switch runs one transaction that hides every
 * existing fragment, then adds the chosen one on first use or shows it again, so tabs keep their
 * state. initData must set fragmentManager before calling showFragment, which opens the map tab
 * first. Back needs two presses within 1500 ms to exit. Startup also checks that a WeChat pay
 * entry activity class exists and shows a warning dialog if it does not.
 */
package com.velmevio.litijiejing.ui.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.sensor.OrientationSensor;
import com.velmevio.litijiejing.databinding.ActivityMainBinding;
import com.velmevio.litijiejing.ui.fragment.BaiduMapFragment;
import com.velmevio.litijiejing.ui.fragment.MeFragment;
import com.velmevio.litijiejing.ui.fragment.ScenicListFragment;

/**
 * 首页
 */
public class MainActivity extends BaseActivity<ActivityMainBinding>
    implements View.OnClickListener, OrientationSensor.OrientationListener {

  private FragmentManager fragmentManager;
  private BaiduMapFragment baiduMapFragment;
  private ScenicListFragment chinaListFragment;
  private ScenicListFragment worldListFragment;
  private ScenicListFragment vrListFragment;
  private MeFragment meFragment;
  /**
   * Starts at 0, so the first Back press always shows the toast rather than exiting.
   */
  long lastBackPressTime;

  /**
   * 取消NavigationItem item的长按Toast
   */
  private View.OnLongClickListener longClickListener = v -> true;
  /**
   * 底部NavigationBar的监听
   */
  private BottomNavigationView.OnNavigationItemSelectedListener
      navigationListener = this::onNavigationItemSelected;

  @Override
  protected int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_main;
  }

  /**
   * 隐藏所有Fragment
   */
  private void hideAllFragments(FragmentTransaction transaction) {
    if (baiduMapFragment != null) {
      transaction.hide(baiduMapFragment);
    }
    if (chinaListFragment != null) {
      transaction.hide(chinaListFragment);
    }
    if (worldListFragment != null) {
      transaction.hide(worldListFragment);
    }
    if (vrListFragment != null) {
      transaction.hide(vrListFragment);
    }
    if (meFragment != null) {
      transaction.hide(meFragment);
    }
  }

  /**
   * 处理底部NavigationBar的点击事件
   */
  private boolean onNavigationItemSelected(MenuItem item) {
    // Each menu id maps to an index for showFragment. An unknown id returns false, and the item is
    // then not selected.
    switch (item.getItemId()) {
      case R.id.navigation_explore:
        showFragment(4);
        return true;
      case R.id.navigation_vr:
        showFragment(3);
        return true;
      case R.id.navigation_world:
        showFragment(2);
        return true;
      case R.id.navigation_house:
        showFragment(1);
        return true;
      case R.id.navigation_map:
        showFragment(0);
        return true;
    }
    return false;
  }

  /**
   * 切换Fragment：0 地图，1 国内景点，2 世界景点，3 VR，4 我的
   */
  private void showFragment(int fragmentIndex) {
    final FragmentTransaction transaction = fragmentManager.beginTransaction();
    // Every existing fragment is hidden first, so exactly one tab is visible after the commit.
    hideAllFragments(transaction);
    switch (fragmentIndex) {
      case 0:
        if (baiduMapFragment == null) {
          transaction.add(R.id.fl_container_content, baiduMapFragment = new BaiduMapFragment(),
              BaiduMapFragment.class.getSimpleName());
        } else {
          transaction.show(baiduMapFragment);
        }
        break;
      case 1:
        if (chinaListFragment == null) {
          // The three list tabs share one fragment class and differ only in their arguments: false
          // with "baidu", true with "google", and false with "720yun".
          transaction.add(R.id.fl_container_content,
              chinaListFragment = ScenicListFragment.newInstance(false,
                  "baidu", false),
              "chinaListFragment");
        } else {
          transaction.show(chinaListFragment);
        }
        break;
      case 2:
        if (worldListFragment == null) {
          transaction.add(R.id.fl_container_content,
              worldListFragment = ScenicListFragment.newInstance(true, "google",
                  false),
              "worldListFragment");
        } else {
          transaction.show(worldListFragment);
        }
        break;
      case 3:
        if (vrListFragment == null) {
          transaction
              .add(R.id.fl_container_content,
                  vrListFragment = ScenicListFragment
                      .newInstance(false, "720yun", false),
                  "vrListFragment");
        } else {
          transaction.show(vrListFragment);
        }
        break;
      case 4:
        if (meFragment == null) {
          transaction.add(R.id.fl_container_content, meFragment = new MeFragment(),
              MeFragment.class.getSimpleName());
        } else {
          transaction.show(meFragment);
        }
        break;
      default:
        break;
    }
    transaction.commitAllowingStateLoss();
  }

  @Override
  public void onBackPressed() {
    // For example, a press at time t shows the toast. A second press at t+1000 exits, while one at
    // t+2000 shows the toast again.
    if (System.currentTimeMillis() - lastBackPressTime > 1500) {
      Toast.makeText(MainActivity.this, "再按一次返回退出", Toast.LENGTH_SHORT).show();
      lastBackPressTime = System.currentTimeMillis();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onOrientationChanged(float orientation) {
  }

  @Override
  public void initData() {
    super.initData();
    try {
      // Looks up the pay entry class by name under this app's package. If it is not found, an
      // alert that does not close on an outside touch is shown, and startup then continues.
      Class.forName(getPackageName() + ".wxapi.WXPayEntryActivity");
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
      AlertDialog dialog = new AlertDialog.Builder(this)
          .setMessage("还未添加微信支付").create();
      dialog.setCanceledOnTouchOutside(false);
      dialog.show();
    }
    binding.navigation.setOnNavigationItemSelectedListener(navigationListener);
    // Each tab gets the consuming long-click listener.
    binding.navigation.findViewById(R.id.navigation_explore).setOnLongClickListener(longClickListener);
    binding.navigation.findViewById(R.id.navigation_map).setOnLongClickListener(longClickListener);
    binding.navigation.findViewById(R.id.navigation_house).setOnLongClickListener(longClickListener);
    binding.navigation.findViewById(R.id.navigation_vr).setOnLongClickListener(longClickListener);
    binding.navigation.findViewById(R.id.navigation_world).setOnLongClickListener(longClickListener);
    fragmentManager = getSupportFragmentManager();
    // Opens the map tab first, creating it.
    showFragment(0);
  }

}
