/*
 * Hosts the GPS speed tool. It puts the page title in tvTitle, fills the content container of the
 * shared layout with a new GPSSpeedFragment, and shows an ad on each resume; onClick is empty.
 */
package com.velmevio.litijiejing.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivityContentWhiteBinding;
import com.velmevio.litijiejing.ui.fragment.GPSSpeedFragment;

public class GPSSpeedActivity extends BaseActivity<ActivityContentWhiteBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_content_white;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on hasAd being true, since only then does BaseActivity.onCreate build adManager.
        adManager.showAd(binding.adContainer, this);
    }

    @Override
    public boolean hasAd() {
        return true;
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvTitle.setText("GPS测速工具");
        GPSSpeedFragment gpsSpeedFragment = new GPSSpeedFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Because BaseActivity strips restored fragments, this transaction adds the only speed
        // fragment after a restart as well.
        transaction.replace(R.id.content, gpsSpeedFragment).commit();
    }

    @Override
    public void onClick(View v) {
    }

}
