/*
 * Provides the shared setup and teardown for the app's data-bound screens. onCreate strips saved
 * fragment state and inflates the layout from getLayoutId into binding. It then creates adManager
 * when hasAd is true, wires the back button, registers with EventBus when usesEventBus is true,
 * and calls initListeners and then initData. onDestroy undoes the same steps. Subclasses override
 * these hooks rather than onCreate, and binding is already set when either hook runs.
 */
package com.velmevio.litijiejing.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.dialog.ConfirmDialog;
import com.velmevio.litijiejing.dialog.LoginPromptDialog;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<V extends ViewDataBinding> extends AppCompatActivity {
    /**
     * 管理该Activity内执行的异步操作，在onDestroy中取消
     */
    public CompositeDisposable disposables;
    /**
     * 该Activity使用的广告类，在onDestroy中销毁
     */
    public com.yingyongduoduo.ad.AdManager adManager;
    public V binding;
    private ProgressDialog progressDialog;
    private LoginPromptDialog loadingDialog;

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Keeps one ProgressDialog per activity and updates its title, message and cancelable flag on
     * every call, even while it is showing. It calls show only when the dialog is hidden and the
     * activity is not finishing.
     */
    synchronized protected void showProgressDialog(String title, String message, boolean cancelable) {
        if (this.progressDialog == null)
            this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setTitle(title);
        this.progressDialog.setMessage(message);
        this.progressDialog.setCancelable(cancelable);
        if (this.progressDialog.isShowing() || isFinishing()) return;
        this.progressDialog.show();
    }

    protected void showLoadingDialog() {
        if (this.loadingDialog == null)
            this.loadingDialog = new LoginPromptDialog(this);
        // A finishing activity is closing its window, so no dialog is shown on it.
        if (isFinishing() || this.loadingDialog.isShowing()) return;
        this.loadingDialog.show();
    }

    protected void hideProgress() {
        dismissProgressDialog();
        // Dropping the reference makes the next showProgressDialog build a new dialog instead of
        // reusing the dismissed one.
        this.progressDialog = null;
    }

    /**
     * 获取管理Rx异步类
     */
    public CompositeDisposable getDisposables() {
        if (disposables == null)
            disposables = new CompositeDisposable();
        return disposables;
    }

    protected void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing())
            this.progressDialog.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 禁止从state恢复fragment
        if (savedInstanceState != null) {
            Bundle components = savedInstanceState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (components != null) {
                components.remove("android:support:fragments");
            }
        }
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // The layout must be set before setupBackButton, because findViewById finds nothing until
        // a content view exists.
        binding = DataBindingUtil.setContentView(this, getLayoutId(savedInstanceState));
        if (hasAd()) {
            adManager = new com.yingyongduoduo.ad.AdManager();
        }
        setupBackButton();
        // 该Activity是否需要接收EventBus消息
        if (usesEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initListeners();
        initData();
    }

    /**
     * 如果该Activity内使用了广告类，则重写此方法返回true，广告类在onCreate中创建并在onDestroy中销毁
     *
     * @return 是否加载广告
     */
    public boolean hasAd() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // Cancels any Rx work still pending so its callbacks stop before the activity is gone.
        if (disposables != null)
            disposables.dispose();
        super.onDestroy();
        hideProgress();
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if (adManager != null)
            adManager.destroy();
        // 该Activity是否需要接收EventBus消息
        if (usesEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void setupBackButton() {
        // Only layouts that contain a back_btn view get the finish handler; other layouts are left
        // alone.
        View backButton = findViewById(R.id.back_btn);
        if (backButton != null) {
            backButton.setOnClickListener(this::onBackClick);
        }
    }

    protected void showConfirmDialog(String title, String msg, ConfirmDialog.Callback callback) {
        // Empty button texts fail the isEmpty checks below, so the dialog keeps its own confirm
        // and cancel labels.
        showDialogWithButtons(title, msg, "", "", callback);
    }

    protected void showDialogWithButtons(String title, String msg, String btn1, String btn2, ConfirmDialog.Callback callback) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        if (!TextUtils.isEmpty(btn1))
            dialog.setConfirmText(btn1);
        if (!TextUtils.isEmpty(btn2))
            dialog.setCancelText(btn2);
        dialog.setTitle(title);
        dialog.setMessage(msg);
        dialog.setCallback(callback);
        dialog.show();
    }

    protected void showLoading() {
        showProgressDialog("", "加载中...", false);
    }

    protected abstract int getLayoutId(Bundle savedInstanceState);

    public void initListeners() {

    }

    public void initData() {

    }

    /**
     * Calls to setTitle have no effect; subclasses put their title into a view of their own layout
     * instead.
     */
    @Override
    public void setTitle(CharSequence title) {
        // 忽略系统标题
    }

    public boolean usesEventBus() {
        return false;
    }
}
