/*
 * Runs the app's main screen. initData adds HomeFragment to the content container and sets up a
 * full-width side drawer whose header views are cached in fields and routed to onClick.
 * refreshUserInfo redraws that header from CacheUtils login and membership state, and runs after
 * setup, when the drawer opens, and after login, logout or account cancellation. onBackPressed
 * pops pushed fragments first, then closes the drawer, before a double press exits.
 */
package com.velmevio.litijiejing.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivityHomeBinding;
import com.velmevio.litijiejing.sensor.OrientationSensor;
import com.velmevio.litijiejing.ui.fragment.HomeFragment;
import com.velmevio.litijiejing.ui.fragment.MainFragment;
import com.velmevio.litijiejing.dialog.CancelAccountDialog;
import com.velmevio.litijiejing.dialog.ConfirmDialog;
import com.velmevio.litijiejing.dialog.LoginDialog;

public class HomeActivity extends BaseActivity<ActivityHomeBinding> implements View.OnClickListener, OrientationSensor.OrientationListener {

    // 上次按返回键的时间，用于再按一次退出
    long lastBackPressTime;
    private FragmentManager fragmentManager;
    private TextView nameText;
    private ImageView avatarView;
    private TextView vipText;
    private ImageView vipBadge;
    private View loginEntry;
    private View cancelAccountItem;
    private View logoutItem;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_home;
    }

    /**
     * Reads all state from CacheUtils on each call, so it can be rerun after any login change. It
     * needs the header views that initData looks up first.
     */
    private void refreshUserInfo(){
        nameText.setText(CacheUtils.isLogin() ? CacheUtils.getLoginData().getUserName() : "点击登录...");
        // The ic_user_second avatar and VIP label appear only when payment is required and MAP_VR
        // is usable. The badge below shows whenever payment is required, whether or not the user
        // is a member.
        if (CacheUtils.isNeedPay() && CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            avatarView.setImageResource(R.mipmap.ic_user_second);
            vipText.setText("VIP会员");
        }else{
            avatarView.setImageResource(R.mipmap.ic_user);
            vipText.setText("普通用户");
        }
        // Disabling the entry once logged in stops it from opening another login dialog, and
        // onClick checks the login state again.
        loginEntry.setEnabled(!CacheUtils.isLogin());
        cancelAccountItem.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);
        logoutItem.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);
        vipBadge.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE: View.GONE);
    }

    /**
     * Adds MainFragment on top of HomeFragment and records it on the back stack, so the next back
     * press pops it instead of leaving.
     */
    public void showMainFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content, new MainFragment(), MainFragment.class.getSimpleName()).addToBackStack("mainFragment").commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() >= 1) { //表示内部有子弹出页，先处理这个弹出页
            fragmentManager.popBackStack();
        } else if (binding.drawerLayout.isDrawerOpen(Gravity.END)) { //判断抽屉是否开启
            binding.drawerLayout.closeDrawer(Gravity.END);
        } else if (System.currentTimeMillis() - lastBackPressTime > 1500) {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(HomeActivity.this, "再按一次返回退出", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.v1) {
            if(!CacheUtils.isLogin()){
                LoginDialog loginDialog = new LoginDialog(this);
                loginDialog.setListener(this::refreshUserInfo);
                loginDialog.show();
            }
        } else if (viewId == R.id.back_btn) {
            if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
                binding.drawerLayout.closeDrawer(Gravity.END);
            }
        } else if (viewId == R.id.item_feedback) {
            startActivity(new Intent(this, OpinionActivity.class));
        } else if (viewId == R.id.item_privacy) {
            PrivacyPolicyActivity.start(this, 2);
        } else if (viewId == R.id.item_user) {
            PrivacyPolicyActivity.start(this, 1);
        } else if (viewId == R.id.item_share) {
            startActivity(new Intent(this, ShareActivity.class));
        } else if (viewId == R.id.item_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (viewId == R.id.item_logout){
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setMessage("是否退出登录状态？");
            confirmDialog.setCallback(new ConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    Toast.makeText(HomeActivity.this, "已退出登录状态", Toast.LENGTH_SHORT).show();
                    // Login state is cleared before refreshUserInfo so the header redraws as
                    // logged out.
                    CacheUtils.exitLogin();
                    refreshUserInfo();
                }

                @Override
                public void onCancel() {

                }
            });
            confirmDialog.show();
        } else if (viewId == R.id.item_cancel){
            // Cancelling an account takes two steps: this confirmation, then CancelAccountDialog,
            // whose listener refreshes the header once it reports success.
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitle("输入登录密码注销此账号");
            confirmDialog.setMessage("是否确定注销该账号？\n注销后将会清除该账号所有数据！");
            confirmDialog.setCallback(new ConfirmDialog.Callback() {
                @Override
                public void onConfirm() {
                    CancelAccountDialog cancelAccountDialog = new CancelAccountDialog(HomeActivity.this);
                    cancelAccountDialog.setListener(()->{
                        Toast.makeText(HomeActivity.this, "注销成功", Toast.LENGTH_SHORT).show();
                        refreshUserInfo();
                    });
                    cancelAccountDialog.show();
                }

                @Override
                public void onCancel() {

                }
            });
            confirmDialog.show();
        } else if (viewId == R.id.vip_status_badge) {
            // Logged in with MAP_VR usable gets a toast. Logged in without it opens
            // PayVipActivity. Logged out is asked to log in first.
            if (CacheUtils.isLogin()) {
                if (CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                    Toast.makeText(HomeActivity.this, "尊敬的用户，您当前已是会员!", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(HomeActivity.this, PayVipActivity.class));
                }
            }else{
                ConfirmDialog confirmDialog = new ConfirmDialog(this);
                confirmDialog.setTitle("登录享有更多体验");
                confirmDialog.setMessage("你还未登录，是否立即登录？");
                confirmDialog.setCallback(new ConfirmDialog.Callback() {
                    // Defined on the callback so it can be handed to LoginDialog as its listener,
                    // opening the purchase page only after a login.
                    private void startPayVipActivity(){
                        startActivity(new Intent(HomeActivity.this, PayVipActivity.class));
                    }

                    @Override
                    public void onConfirm() {
                        LoginDialog loginDialog = new LoginDialog(HomeActivity.this);
                        loginDialog.setListener(this::startPayVipActivity);
                        loginDialog.show();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                confirmDialog.show();
            }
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
    public void initData() {
        super.initData();
        try {
            // Looks up the payment entry activity by name through reflection. If the class is
            // missing, an alert that tapping outside cannot close is shown, and setup still
            // continues.
            Class.forName(getPackageName() + ".wxapi.WXPayEntryActivity");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setMessage("还未添加微信支付")
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
        // Must be set here, before showMainFragment or onBackPressed can use it.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.content, new HomeFragment(), HomeFragment.class.getSimpleName()).commitAllowingStateLoss();
        binding.drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Refreshing on every open keeps the header current each time it becomes visible.
                refreshUserInfo();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        ViewGroup.LayoutParams lps = binding.navigationView.getLayoutParams();
        lps.width = getResources().getDisplayMetrics().widthPixels; //让抽屉宽度和屏幕宽度一致
        binding.navigationView.setLayoutParams(lps);
        // Header index 0 holds every menu item, so all click targets are looked up inside it
        // rather than through binding.
        View headerView = binding.navigationView.getHeaderView(0);
        nameText = headerView.findViewById(R.id.name);
        avatarView = headerView.findViewById(R.id.iv_avatar);
        vipText = headerView.findViewById(R.id.vip_status);
        vipBadge = headerView.findViewById(R.id.vip_status_badge);
        loginEntry = headerView.findViewById(R.id.v1);
        View feedback = headerView.findViewById(R.id.item_feedback);
        View privacy = headerView.findViewById(R.id.item_privacy);
        View user = headerView.findViewById(R.id.item_user);
        View share = headerView.findViewById(R.id.item_share);
        View about = headerView.findViewById(R.id.item_about);
        View back = headerView.findViewById(R.id.back_btn);
        cancelAccountItem = headerView.findViewById(R.id.item_cancel);
        logoutItem = headerView.findViewById(R.id.item_logout);
        cancelAccountItem.setOnClickListener(this);
        logoutItem.setOnClickListener(this);
        feedback.setOnClickListener(this);
        privacy.setOnClickListener(this);
        user.setOnClickListener(this);
        share.setOnClickListener(this);
        about.setOnClickListener(this);
        back.setOnClickListener(this);
        vipBadge.setOnClickListener(this);
        loginEntry.setOnClickListener(this);
        // Fills the header now so it is correct before the drawer is first opened.
        refreshUserInfo();
    }

    @Override
    public void onOrientationChanged(float azimuth) {
    }

}
