/*
 * Decides the first screen. A stored "isReadPrivacy" flag skips straight to enterApp; otherwise
 * PrivacyPolicyDialog asks for consent. Agreeing stores the flag before calling enterApp, so the
 * dialog appears only until the first agreement, and disagreeing finishes the activity. enterApp
 * starts the map SDK and UMConfigure with the UMENG_APPKEY and UMENG_CHANNEL manifest metadata,
 * then opens HomeActivity and finishes.
 */
package com.velmevio.litijiejing.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.superpanorama.net.net.util.PublicUtil;
import com.superpanorama.net.net.util.SharePreferenceUtils;
import com.umeng.commonsdk.UMConfigure;
import com.velmevio.litijiejing.MyApplication;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivitySplashBinding;
import com.velmevio.litijiejing.dialog.PrivacyPolicyDialog;

/**
 * Launcher. Until the user has agreed to the privacy policy ("isReadPrivacy") it shows the consent
 * dialog; after agreeing, the SDKs are initialised and the home screen opens.
 */
public class SplashActivity extends BaseActivity<ActivitySplashBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        super.initData();
        // The cast relies on get returning the stored Boolean, or the false default when nothing
        // has been saved.
        if ((boolean) SharePreferenceUtils.get("isReadPrivacy", false)) {
            enterApp();
            return;
        }
        new PrivacyPolicyDialog(this).setListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
            @Override
            public void onAgree() {
                SharePreferenceUtils.put("isReadPrivacy", true);
                enterApp();
            }

            @Override
            public void onDisagree() {
                // 不同意则退出应用
                finish();
            }
        }).show();
    }

    /**
     * 初始化地图与统计SDK，进入首页
     */
    private void enterApp() {
        // SDK setup happens only here, so it only ever runs after consent has been recorded or
        // given.
        MyApplication.getInstance().initMapSdk();
        UMConfigure.init(getApplicationContext(),
                PublicUtil.metadata(this, "UMENG_APPKEY"),
                PublicUtil.metadata(this, "UMENG_CHANNEL"),
                UMConfigure.DEVICE_TYPE_PHONE, "");
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the splash from the back stack, so pressing Back on the home screen
        // does not return here.
        finish();
    }
}
