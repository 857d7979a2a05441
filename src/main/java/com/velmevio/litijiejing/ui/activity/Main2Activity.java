/*
 * Hosts MainFragment in fl_container and catches Back with a confirmation dialog that cannot be
 * dismissed by Back or an outside touch. The exit button finishes the activity, and the cancel
 * button just closes the dialog. exitDialog holds the open dialog so that repeated Back presses
 * don't stack further dialogs. Both button handlers clear it, so the next Back builds a new one.
 */
package com.velmevio.litijiejing.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivityMain2Binding;
import com.velmevio.litijiejing.ui.fragment.MainFragment;

public class Main2Activity extends BaseActivity<ActivityMain2Binding> {

  AlertDialog exitDialog = null;

  @Override
  protected int getLayoutId(Bundle savedInstanceState) {
    return R.layout.activity_main2;
  }

  private void onExitConfirmed(DialogInterface dialog, int which) {
    dialog.dismiss();
    exitDialog = null;
    finish();
  }

  private void onExitCancelled(DialogInterface dialog, int which) {
    dialog.dismiss();
    exitDialog = null;
  }

  public void showMainFragment() {
    // Allowing state loss lets the commit go through even if it happens after state has been
    // saved.
    getSupportFragmentManager().beginTransaction()
        .add(R.id.fl_container, new MainFragment(), MainFragment.class.getSimpleName())
        .addToBackStack("mainFragment").commitAllowingStateLoss();
  }

  @Override
  public void onBackPressed() {
    // super is never called, so this activity can only be left through the dialog's exit button.
    if (exitDialog == null) {
      exitDialog = new AlertDialog.Builder(this)
          .setTitle("提示")
          .setMessage("确定要退出应用吗？")
          .setCancelable(false)
          .setPositiveButton("退出",
              (dialog, which) -> onExitConfirmed(dialog, which))
          .setNegativeButton("取消",
              (dialog, which) -> onExitCancelled(dialog, which))
          .show();
    }
  }

  @Override
  public void initData() {
    super.initData();
    showMainFragment();
  }
}
