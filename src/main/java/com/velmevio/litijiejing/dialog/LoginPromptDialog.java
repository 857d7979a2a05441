/*
 * Shows a centered prompt, 90% of the screen wide, with a close button and a confirm button. If
 * CacheUtils reports a login, confirm opens PayVipActivity at once. Otherwise it first asks
 * through a ConfirmDialog, whose confirm opens a LoginDialog. After that login succeeds, the VIP
 * page opens only if the MAP_VR feature is still not usable. Cancelling the question leaves this
 * prompt open.
 */
package com.velmevio.litijiejing.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.ui.activity.PayVipActivity;
import com.yingyongduoduo.ad.utils.ScreenUtils;

public class LoginPromptDialog extends AppBaseDialog implements View.OnClickListener {

    private Context context;

    public LoginPromptDialog(@NonNull Context context) {
        super(context, R.style.LoadDialog);

        this.context = context;
        this.initView();
    }

    private void initView() {

        // Taps outside the prompt do not close it.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_login_prompt);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = null;
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            params = dialogWindow.getAttributes(); // 获取对话框当前的参值
        }
        if (params != null) {
            int width = ScreenUtils.getScreenWidth(context);
            // 宽度按比例缩放
            params.width = (int) (width * 0.9);
            dialogWindow.setAttributes(params);
        }

        findViewById(R.id.btn_close).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_confirm) {
            // Logged-out path. The return below keeps it from falling through to the direct VIP
            // page.
            if (!CacheUtils.isLogin()) {
                ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.setTitle("登录享有更多体验");
                confirmDialog.setMessage("你还未登录，是否立即登录？");
                confirmDialog.setCallback(new ConfirmDialog.Callback() {
                    /**
                     * 无VR权限时打开vip页面，并关闭弹窗
                     */
                    private void openVipPage() {
                        // Checked after the login, so a user whose account already grants MAP_VR
                        // skips the VIP page.
                        if (!CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                            context.startActivity(new Intent(context, PayVipActivity.class));
                        }
                        dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        LoginDialog loginDialog = new LoginDialog(context);
                        loginDialog.setListener(() -> {

                            openVipPage();
                        });
                        loginDialog.show();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                confirmDialog.show();
                return;
            }

            // Logged-in path: the VIP page opens and then the prompt closes.
            context.startActivity(new Intent(context, PayVipActivity.class));
            dismiss();
        } else if (id == R.id.btn_close) {
            dismiss();
        }
    }
}
