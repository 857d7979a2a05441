/*
 * Account and settings page whose clickable items all go through one onClick that switches on the
 * view id. Login and VIP state are read from CacheUtils and copied into the views by
 * refreshLoginState. That method runs on every resume and again from the login, logout and
 * account-cancel callbacks. Several actions chain dialogs: a confirm dialog leads to a login or
 * cancel-account dialog, whose listener then opens the payment screen or refreshes this page.
 */
package com.velmevio.litijiejing.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.dialog.CancelAccountDialog;
import com.velmevio.litijiejing.dialog.ConfirmDialog;
import com.velmevio.litijiejing.dialog.LoginDialog;
import com.velmevio.litijiejing.databinding.FragmentMeBinding;
import com.velmevio.litijiejing.ui.activity.AboutActivity;
import com.velmevio.litijiejing.ui.activity.OpinionActivity;
import com.velmevio.litijiejing.ui.activity.PayVipActivity;
import com.velmevio.litijiejing.ui.activity.PrivacyPolicyActivity;
import com.velmevio.litijiejing.ui.activity.ShareActivity;

/**
 * Every item registered in initViews uses this fragment as its click listener.
 */
public class MeFragment extends BaseFragment<FragmentMeBinding> implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vip_card:
                // A logged-in user who already has MAP_VR access only gets a toast; any other
                // logged-in user is sent to the payment screen.
                if (CacheUtils.isLogin()) {
                    if (CacheUtils.canUse(FeatureEnum.MAP_VR)) { // 已是VIP
                        Toast.makeText(context, "尊敬的用户，您当前已是VIP会员!", Toast.LENGTH_SHORT).show();
                    } else { // 不是VIP
                        startActivity(new Intent(context, PayVipActivity.class));
                    }
                } else {
                    // A logged-out user is first asked to log in. After confirming and completing
                    // the login dialog, its listener opens the payment screen directly.
                    ConfirmDialog confirmDialog = new ConfirmDialog(context);
                    confirmDialog.setTitle("登录享有更多体验");
                    confirmDialog.setMessage("你还未登录，是否立即登录？");
                    confirmDialog.setCallback(new ConfirmDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            LoginDialog loginDialog = new LoginDialog(context);
                            loginDialog.setListener(() -> startActivity(new Intent(context, PayVipActivity.class)));
                            loginDialog.show();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    confirmDialog.show();
                }
                break;

            case R.id.login_button:
                // Does nothing when already logged in, which matches refreshLoginState disabling
                // this button in that state.
                if (!CacheUtils.isLogin()) {
                    final LoginDialog loginDialog = new LoginDialog(context);
                    loginDialog.setListener(() -> refreshLoginState());
                    loginDialog.show();
                }
                break;
            case R.id.vip_upgrade_item:
                // These items open the same policy screen, each with its own integer code.
                PrivacyPolicyActivity.start(context, 20);
                break;
            case R.id.share_item:
                startActivity(new Intent(context, ShareActivity.class));
                break;
            case R.id.about_item:
                startActivity(new Intent(context, AboutActivity.class));
                break;
            case R.id.opinion_item:
                startActivity(new Intent(context, OpinionActivity.class));
                break;
            case R.id.user_agreement_item:
                PrivacyPolicyActivity.start(context, 1);
                break;
            case R.id.policy_item:
                PrivacyPolicyActivity.start(context, 2);
                break;
            case R.id.privacy_2_item:
                PrivacyPolicyActivity.start(context, 30);
                break;
            case R.id.logout_item: {
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setMessage("是否退出登录状态？");
                confirmDialog.setCallback(new ConfirmDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        // The toast shows before CacheUtils.exitLogin(). refreshLoginState then
                        // hides the logout and cancel items and re-enables the login button.
                        Toast.makeText(context, "已退出登录状态", Toast.LENGTH_SHORT).show();
                        CacheUtils.exitLogin();
                        refreshLoginState();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                confirmDialog.show();

                break;
            }
            case R.id.cancel_account_item: {
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setMessage("是否确定注销该账号？\n注销后将会清除该账号所有数据！");

                confirmDialog.setCallback(new ConfirmDialog.Callback() {
                    // Runs only when CancelAccountDialog calls its listener; cancelling either
                    // dialog leaves the page unchanged.
                    private void showCancelSuccess() {
                        Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show();
                        refreshLoginState();
                    }

                    @Override
                    public void onConfirm() {
                        CancelAccountDialog cancelDialog = new CancelAccountDialog(context);
                        cancelDialog.setListener(() -> showCancelSuccess());
                        cancelDialog.show();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                confirmDialog.show();

                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume picks up login changes made while this fragment was not in
        // front.
        refreshLoginState();
    }

    private void refreshLoginState() {
        // Example: a logged-in user for whom isNeedPay() is false sees the user name, the no-VIP
        // icon and "普通用户", and the VIP card is hidden. The VIP look needs both isNeedPay() and
        // MAP_VR access.
        binding.accountItem.setText(CacheUtils.isLogin() ? CacheUtils.getLoginData().getUserName() : "当前未登录,去登录>");
        if (CacheUtils.isNeedPay() && CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            binding.vipIcon.setImageResource(R.mipmap.ic_vip);
            binding.memberTypeText.setText("VIP会员");
        } else {
            binding.vipIcon.setImageResource(R.mipmap.ic_no_vip);
            binding.memberTypeText.setText("普通用户");
        }
        // The login button is enabled only when logged out, while the logout and cancel items are
        // visible only when logged in.
        binding.loginButton.setEnabled(!CacheUtils.isLogin());
        binding.logoutItem.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);
        binding.cancelAccountItem.setVisibility(CacheUtils.isLogin() ? View.VISIBLE : View.GONE);
        binding.vipCard.setVisibility(CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initViews() {
        // The base class setup runs before the click listeners are attached.
        super.initViews();
        binding.policyItem.setOnClickListener(this);
        binding.userAgreementItem.setOnClickListener(this);
        binding.opinionItem.setOnClickListener(this);
        binding.vipUpgradeItem.setOnClickListener(this);
        binding.shareItem.setOnClickListener(this);
        binding.aboutItem.setOnClickListener(this);
        binding.privacy2Item.setOnClickListener(this);
        binding.logoutItem.setOnClickListener(this);
        binding.cancelAccountItem.setOnClickListener(this);
        binding.vipCard.setOnClickListener(this);
        binding.loginButton.setOnClickListener(this);
    }


    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_me;
    }

    @Override
    public boolean hasAds() {
        return true;
    }
}
