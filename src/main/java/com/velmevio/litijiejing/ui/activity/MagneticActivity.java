/*
 * Hosts MagneticFragment in the white content layout under a fixed title, and shows a banner ad in
 * adContainer on every resume.
 */
package com.velmevio.litijiejing.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivityContentWhiteBinding;
import com.velmevio.litijiejing.ui.fragment.MagneticFragment;

public class MagneticActivity extends BaseActivity<ActivityContentWhiteBinding>
    implements View.OnClickListener {

  @Override
  public void onClick(View v) {
    // There are no cases, so a click on any view using this listener does nothing.
    switch (v.getId()) {
      default:
        break;
    }
  }

  @Override
  protected int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_content_white;
  }

  @Override
  protected void onResume() {
    super.onResume();
    adManager.showAd(binding.adContainer, this);
  }

  @Override
  public void initData() {
    super.initData();
    binding.tvTitle.setText("电磁探测");
    // Replace, rather than add, keeps only one fragment in the container if initData runs again.
    getSupportFragmentManager().beginTransaction().replace(R.id.content, new MagneticFragment())
        .commit();
  }

  @Override
  public boolean hasAd() {
    return true;
  }
}
