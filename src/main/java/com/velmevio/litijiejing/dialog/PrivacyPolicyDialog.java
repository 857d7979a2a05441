/*
 * Shows a centered consent dialog, 90% of the display wide, whose title names the app. Two buttons
 * open the user agreement page and the privacy policy page, and two answer agree or disagree. The
 * dialog cannot be cancelled, so within this class only the agree and disagree buttons dismiss it.
 * Each dismisses before notifying the optional listener.
 */
package com.velmevio.litijiejing.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.superpanorama.net.net.util.PublicUtil;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.ui.activity.PrivacyPolicyActivity;

public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {
    private PrivacyPolicyListener listener;
    private Context context;

    public interface PrivacyPolicyListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * The context must be an Activity, because initView casts it to read the display size.
     */
    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context, R.style.GeneralDialog);

        this.context = context;
        this.initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_privacy_policy);
        // The back key and outside taps are both ignored, so the user has to choose agree or
        // disagree.
        setCancelable(false);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = null;
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            params = dialogWindow.getAttributes(); // 获取对话框当前的参值
        }
        if (params != null) {
            // 宽度按比例缩放
            DisplayMetrics metrics = new DisplayMetrics(); // 获取屏幕尺寸
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // For a 1080-pixel-wide display this gives 972. The cast drops any fraction.
            params.width = (int) (metrics.widthPixels * 0.9); // 宽度设置为屏幕的0.9
            dialogWindow.setAttributes(params);
        }

        findViewById(R.id.btn_user_protocol).setOnClickListener(this);
        findViewById(R.id.btn_user_privacy).setOnClickListener(this);
        findViewById(R.id.btn_agree).setOnClickListener(this);
        findViewById(R.id.btn_disagree).setOnClickListener(this);

        TextView textTitle = findViewById(R.id.text_title);
        // The app name is read while the dialog is built and placed into the title text.
        textTitle.setText("欢迎您使用" + PublicUtil.getAppName(context) + "，请您充分阅读并理解");
    }

    /**
     * Returns this for chaining. With a null listener, agree and disagree only dismiss the dialog.
     */
    public PrivacyPolicyDialog setListener(PrivacyPolicyListener listener) {
        this.listener = listener;

        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_user_protocol:
                // 1 opens the user agreement and 2 the privacy policy, as PrivacyPolicyActivity
                // numbers them. The login and register dialogs use the same mapping.
                PrivacyPolicyActivity.start(context, 1);
                break;
            case R.id.btn_user_privacy:
                PrivacyPolicyActivity.start(context, 2);
                break;
            case R.id.btn_agree:
                // dismiss is called first, so the listener runs after the dialog has been told to
                // close.
                dismiss();
                if (listener != null) {
                    listener.onAgree();
                }
                break;
            case R.id.btn_disagree:
                dismiss();
                if (listener != null) {
                    listener.onDisagree();
                }
                break;
            default:

                break;
        }
    }
}
