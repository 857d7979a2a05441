/*
 * Base for data-binding fragments: it inflates and binds the subclass's layout once and reuses
 * that same root view on later view creation. After the view exists, it calls initData,
 * initListeners and initViews in that order. It holds shared helpers, namely an Rx disposable bag,
 * a progress dialog, a loading dialog and a confirm dialog for permission prompts. In onDestroy it
 * releases these along with the ad manager and the EventBus registration.
 */
package com.velmevio.litijiejing.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.velmevio.litijiejing.dialog.ConfirmDialog;
import com.velmevio.litijiejing.dialog.LoginPromptDialog;
import com.yingyongduoduo.ad.AdManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<V extends ViewDataBinding> extends Fragment {

    /**
     * Created lazily by addDisposable, then disposed and nulled in onDestroy; a subscription added
     * after that starts a new bag.
     */
    public CompositeDisposable disposables;
    public AdManager adManager;
    public Context context;
    /**
     * Kept across view destruction, so binding and subclass view fields keep pointing at the first
     * inflated views.
     */
    public View rootView;
    public V binding;
    private ProgressDialog progressDialog;
    private LoginPromptDialog loadingDialog;


    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * 关闭进度框
     */
    protected void hideProgress() {
        // Also drops the dialog, so the next showProgress builds a new one.
        this.dismissProgress();
        progressDialog = null;
    }
    /**
     * 关闭进度框
     */
    protected void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a repeat call the cached root is first detached from its old parent, because a view
        // can have only one parent and adding it again would throw.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(getLayoutId(inflater, container, savedInstanceState), container, false);
            // Binding, ad manager creation and EventBus registration all happen only here, once
            // per inflated root. Registration is guarded so the fragment is never registered
            // twice.
            binding = DataBindingUtil.bind(rootView);
            if (hasAds()) {
                adManager=  new AdManager();
            }
            if (isEventBusEnabled()) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }
        }
        // Refreshed on every call, including when the cached root is reused.
        context = getActivity();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放网络资源链接
        hideProgress();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
        if (adManager!=null) {
            adManager.destroy();
            adManager= null;
        }
        // Mirrors the registration in onCreateView.
        if (isEventBusEnabled() && EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses can rely on binding being set here, and on data and listeners being set up
        // before initViews runs.
        initData(savedInstanceState);
        initListeners();
        initViews();
    }

    protected void showPermissionDialog(String title, String msg, String okStr, String cancelStr, ConfirmDialog.Callback callback) {
        ConfirmDialog promptDialog = new ConfirmDialog(context);
        if (!TextUtils.isEmpty(okStr)) {
            promptDialog.setConfirmText(okStr);
        }
        if (!TextUtils.isEmpty(cancelStr)) {
            promptDialog.setCancelText(cancelStr);
        }
        promptDialog.setTitle(title);
        promptDialog.setMessage(msg);
        promptDialog.setCallback(callback);
        promptDialog.show();
    }

    protected void showLoading() {
        showProgress("", "加载中...", false);
    }

    /**
     * 显示加载进度
     * @param title 标题
     * @param msg 提示内容
     * @param cancelable 是否可取消
     */
    protected synchronized void showProgress(String title,
                                             String msg,
                                             boolean cancelable) {
        // Reuses one dialog, updating its title, message and cancelability, and shows it only if
        // it is hidden, so repeated calls never stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(rootView.getContext());
        }
        progressDialog.setTitle(title);
        progressDialog.setMessage(msg);
        progressDialog.setCancelable(cancelable);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }
    protected void showLoadingDialog() {
        // Does nothing until onCreateView has set context; one loading dialog is reused after
        // that.
        if (context == null)return;
        if (loadingDialog == null) {
            loadingDialog = new LoginPromptDialog(context);
        }
        if (!loadingDialog.isShowing()){
            loadingDialog.show();
        }
    }


    /**
     * 初始化数据
     *
     * @param savedInstanceState 保存的状态
     */
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * 获取Fragment 布局文件
     *
     * @param inflater 布局加载器
     * @param container 父容器
     * @param savedInstanceState 保存的状态
     * @return 布局资源id
     */
    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    /**
     * 初始化 事件监听
     */
    protected void initListeners() { }
    /**
     * 初始化视图
     */
    protected void initViews() {}
    /**
     * 是否启用广告管理器
     *
     * @return 是否启用
     */
    public boolean hasAds() {
        return false;
    }

    public boolean isEventBusEnabled() {
        return false;
    }
}
