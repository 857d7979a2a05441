/*
 * Shows the level tool screen. It titles the page, puts a new GradienterFragment into the content
 * container, and shows an ad on each resume; BaseActivity creates adManager because hasAd returns
 * true.
 */
package com.velmevio.litijiejing.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivityGradienterBinding;
import com.velmevio.litijiejing.ui.fragment.GradienterFragment;

/**
 * 水平仪页面
 */
@SuppressLint("MissingPermission")
public class GradienterActivity extends BaseActivity<ActivityGradienterBinding> {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_gradienter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        adManager.showAd(binding.adContainer, this);
    }

    @Override
    public boolean hasAd() {
        return true;
    }

    @Override
    public void initData() {
        binding.tvTitle.setText("水平仪");
        // commitAllowingStateLoss lets the transaction proceed even if the activity state has
        // already been saved, instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, new GradienterFragment()).commitAllowingStateLoss();
    }
}
