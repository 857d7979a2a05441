/*
 * Shows the app name from PublicUtil.getAppName. On the share tap it sends a plain-text
 * ACTION_SEND, with the name as subject and a market link built from the package name in the body,
 * through a chooser titled 分享到.
 */
package com.velmevio.litijiejing.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.superpanorama.net.net.util.PublicUtil;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivityShareBinding;

/**
 * Shares the app's name and a download link through the system share sheet.
 */
public class ShareActivity extends BaseActivity<ActivityShareBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    public void initData() {
        super.initData();
        String appName = PublicUtil.getAppName(this);
        binding.tvAppName.setText(appName);
        binding.btnShare.setOnClickListener(v -> {
            // 应用市场的详情页链接，由包名生成
            String link = "market://details?id=" + getPackageName();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, appName);
            intent.putExtra(Intent.EXTRA_TEXT, "推荐你使用「" + appName + "」，下载地址：" + link);
            // createChooser makes the system show the app picker every time instead of reusing a
            // default share target.
            startActivity(Intent.createChooser(intent, "分享到"));
        });
    }
}
