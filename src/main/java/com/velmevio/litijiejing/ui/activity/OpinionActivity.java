/*
 * Feedback screen. Submit requires the trimmed text to be non-empty and shows a Snackbar
 * otherwise. A valid submit shows a loading indicator for two seconds, then a thank-you toast, and
 * finishes the activity. A banner ad is shown on each resume.
 */
package com.velmevio.litijiejing.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivityOpinionBinding;

public class OpinionActivity extends BaseActivity<ActivityOpinionBinding>
    implements View.OnClickListener {

  public OpinionActivity() {
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_submit:
        // Trimming means text made only of whitespace counts as empty.
        if (TextUtils.isEmpty(binding.etContent.getEditableText().toString().trim())) {
          Snackbar.make(binding.etContent, "请输入反馈内容", Snackbar.LENGTH_SHORT).show();
          return;
        }
        submitOpinion();
        break;
      default:
        break;
    }
  }

  private void submitOpinion() {
    showLoading();
    // A 2000 ms timer that ticks every 1000 ms, with the ticks ignored. Only onFinish acts, after
    // about two seconds.
    new CountDownTimer(2000, 1000) {
      @Override
      public void onTick(long millisUntilFinished) {
      }

      @Override
      public void onFinish() {
        dismissProgressDialog();
        Toast.makeText(OpinionActivity.this, "提交成功，谢谢您的反馈！", Toast.LENGTH_SHORT).show();
        // Finishes the screen once the thank-you toast has been shown.
        finish();
      }
    }.start();
  }

  @Override
  protected int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_opinion;
  }

  @Override
  protected void onResume() {
    super.onResume();
    adManager.showAd(binding.bannerContainer, this);
  }

  @Override
  public void initData() {
    super.initData();
    binding.btnSubmit.setOnClickListener(this);
  }

  @Override
  public boolean hasAd() {
    return true;
  }
}
