/*
 * Builds the about screen. initData fills in the app name, the support QQ and the filing number
 * from values PublicUtil reads, a fixed version label, and a rounded app icon. onResume shows an
 * ad in the page's container.
 */
package com.velmevio.litijiejing.ui.activity;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.superpanorama.net.net.util.PublicUtil;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivityAboutBinding;
import com.yingyongduoduo.ad.interfaceimpl.RoundCornerTransform;

public class AboutActivity extends BaseActivity<ActivityAboutBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_about;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adManager is not null here because hasAd returns true, so BaseActivity.onCreate creates
        // it before any onResume.
        adManager.showAd(binding.adContainer, this);
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvAppName.setText(PublicUtil.getAppName(this));
        binding.tvServiceQq.setText("客服QQ：" + PublicUtil.metadata(this, "KEFU_QQ"));
        binding.tvVersion.setText("v3.0.7");
        binding.tvRecordNumber.setText("备案号：" + PublicUtil.metadata(this, "BEIAN_NO"));
        int iconDrawable = PublicUtil.getIconDrawable(this);
        // A zero id means no icon resource was returned, so Glide gets no load request and the
        // icon view keeps its layout default.
        if (iconDrawable != 0) {
            RequestOptions options =
                    new RequestOptions()
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(new RoundCornerTransform(10));
            Glide.with(this).load(iconDrawable).apply(options).into(binding.ivIcon);
        }
    }

    @Override
    public boolean hasAd() {
        return true;
    }
}
