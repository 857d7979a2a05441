/*
 * Shows a full-screen login dialog anchored to the top of the window. It checks the username, the
 * password and the agreement box locally, then starts a login request through LoginInterface and
 * handles the results, which arrive as events. The dialog registers with the default EventBus
 * while it is built in the constructor and unregisters when it leaves its window, so its
 * subscriber methods run on the main thread only in between. Each request shows the wait dialog
 * first, and the subscribers close it again. Registration happens in a separate RegisterDialog
 * opened on top, whose success callback runs this dialog's own success path and closes it as well.
 */
package com.velmevio.litijiejing.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.superpanorama.net.net.InterfaceManager.LoginInterface;
import com.superpanorama.net.net.InterfaceManager.RegisterInterface;
import com.superpanorama.net.net.event.AutoLoginEvent;
import com.superpanorama.net.net.event.ConfigEvent;
import com.superpanorama.net.net.event.RegisterLoginEvent;
import com.superpanorama.net.net.event.SendSMSEvent;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.ui.activity.PrivacyPolicyActivity;
import com.velmevio.litijiejing.utils.DeviceHelper;
import com.yingyongduoduo.ad.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginDialog extends AppBaseDialog implements View.OnClickListener {
    /**
     * Optional success callback. Every call site checks it for null first, so an unset listener
     * just skips the notification.
     */
    private LoginSuccessListener listener;
    private Context context;
    /**
     * Decides in onClick whether the main button logs in or runs the registration checks. It
     * starts as true.
     */
    private boolean loginMode = true;
    private Button loginButton;

    // 添加控件
    private AppCompatEditText usernameEdit;  // 用户名输入框
    private AppCompatEditText passwordEdit;  // 登录页密码输入框
    private CheckBox agreementCheckBox;     // 协议勾选框
    private AppCompatEditText confirmPasswordEdit; // 注册页确认密码框

    private String smsCode;
    /**
     * Set from ConfigEvent and false until one arrives, so by default registerUser calls
     * registerLogin2 rather than the SMS-code endpoint.
     */
    private boolean needVerificationCode;


    // 计时器
    CountDownTimer countDownTimer = new CountDownTimer(90000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {

        }
    };


    /**
     * Called after a successful login, before the dialog dismisses itself.
     */
    public interface LoginSuccessListener {
        void onSuccess();
    }

    public LoginDialog(@NonNull Context context) {
        super(context, R.style.GeneralDialog);

        this.context = context;
        // Runs in the constructor, so the EventBus subscription is active from construction,
        // before show is called.
        this.initView();
    }

    // 初始化控件
    private void initView() {
        // 登记事件
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus rejects a second registration of the same subscriber, so the isRegistered
            // check keeps a repeated registration from failing.
            EventBus.getDefault().register(this);
        }

        // Only taps outside the dialog are blocked. Closing happens through the close button, a
        // successful login or the dialog's default back-key cancelling.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_login);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = null;
        // params stays null when there is no window, so the second block only runs with a non-null
        // dialogWindow.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.TOP);
            params = dialogWindow.getAttributes(); // 获取对话框当前的参值
        }
        if (params != null) {
            // Width and height are set to the full screen size, so together with top gravity the
            // dialog covers the whole screen.
            params.width = ScreenUtils.getScreenWidth(context);
            params.height= ScreenUtils.getScreenHeight(context);
            dialogWindow.setAttributes(params);
        }


        // 初始化申明
        usernameEdit = findViewById(R.id.edit_username);
        passwordEdit = findViewById(R.id.edit_password);
        loginButton = findViewById(R.id.btn_login);
        // The agreement checkbox is looked up by the appcompat library's checkbox id, so the
        // layout must give it exactly that id.
        agreementCheckBox = findViewById(androidx.appcompat.R.id.checkbox);

        // 登录事件
        loginButton.setOnClickListener(this);


        // 注册事件
        findViewById(R.id.text_switch).setOnClickListener(this);
        // 关闭弹窗
        findViewById(R.id.btn_close).setOnClickListener(this);

        // 跳转隐私政策
        findViewById(R.id.text_privacy).setOnClickListener(this);
        // 跳转用户协议
        findViewById(R.id.btn_user_protocol).setOnClickListener(this);
    }


    /**
     * Closes the soft keyboard. loginUser calls it before each of its validation toasts.
     */
    private void hideKeyboard() {
        DeviceHelper.hideSoftInput(getWindow());
    }

    // 回调成功
    private void onLoginSuccess() {
        // Uses the same order as the AutoLoginEvent success branch: toast, then listener, then
        // dismiss. RegisterDialog receives this method as its success callback.
        Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onSuccess();
        }
        dismiss();
    }

    // 注册用户
    private void registerUser(String name, String pwd) {
        // The request goes to one of two endpoints depending on needVerificationCode, and smsCode
        // is sent only on the SMS path. The wait dialog is closed by an event subscriber.
        showWaitDialog();
        if (needVerificationCode) {
            RegisterInterface.registerBySmsCode(name, pwd, smsCode);
        } else {
            LoginInterface.registerLogin2(name, pwd);
        }
    }

    // 登录用户
    private void loginUser(String name, String pwd) {
        // The checks run in a fixed order and stop at the first failure. With an empty name and an
        // unchecked box, only the empty-name toast appears. The caller passes trimmed text, so a
        // name made only of spaces counts as empty.
        if (TextUtils.isEmpty(name)) {
            hideKeyboard();
            Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(pwd)) {
            hideKeyboard();
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!agreementCheckBox.isChecked()) {
            hideKeyboard();
            Toast.makeText(context, "请阅读并同意《用户协议》《隐私政策》", Toast.LENGTH_SHORT).show();
            return;
        }

        // Reached only when all three checks pass. The wait dialog stays up until an event handler
        // calls closeWaitDialog.
        showWaitDialog();
        LoginInterface.Login(name, pwd);
    }

    // 用户注册验证
    private void validateRegister(String username, String password, String confirmPassword) {
        // The checks run in this order: username, SMS code (only when needVerificationCode is
        // set), password, confirmation, equality and agreement. The method returns on the first
        // failure. The code must be exactly 4 characters, so "123" and "12345" both get the
        // wrong-code toast.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (needVerificationCode) {
            if (TextUtils.isEmpty(smsCode)) {
                Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (smsCode.length() != 4) {
                    Toast.makeText(context, "验证码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
        }


        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(context, "确认密码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both strings were trimmed by the caller, so "abc " and "abc" count as equal.
        if (!password.equals(confirmPassword)) {
            Toast.makeText(context, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!agreementCheckBox.isChecked()) {
            Toast.makeText(context, "请阅读并同意《用户协议》《隐私政策》", Toast.LENGTH_SHORT).show();
            return;
        }

        registerUser(username, password);
    }


    /**
     * Returns this so the call can be chained, e.g. new LoginDialog(ctx).setListener(...).show().
     */
    public LoginDialog setListener(LoginSuccessListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * A null event leaves needVerificationCode unchanged. The wait dialog is closed either way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadConfigsEvent(ConfigEvent event) {
        closeWaitDialog();
        if (event != null) {
            needVerificationCode = event.isNeedVerificationCode();
        }
    }

    /**
     * EventBus dispatches by parameter type, so this method and the RegisterLoginEvent overload of
     * loginEvent receive different events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(AutoLoginEvent event) {
        closeWaitDialog();
        if (event != null) {
            // 失败
            if(!event.isSuccess()) {
                // Appending "" turns a null message into the text "null" instead of passing null
                // to makeText.
                Toast.makeText(context,  event.getMsg() + "", Toast.LENGTH_SHORT).show();
                return;
            }
            // 成功
            Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onSuccess();
            }
            dismiss();
        }
    }


    /**
     * Ids are compared in a switch, which needs constant resource ids. The annotation silences
     * that lint check.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_switch:{
                // The register dialog opens on top while this one stays open. Its success callback
                // runs onLoginSuccess, which dismisses this dialog too.
                RegisterDialog registerDialog = new RegisterDialog(context);
                registerDialog.setListener(() -> onLoginSuccess());
                registerDialog.show();
                break;
            }
            case R.id.btn_close:
                // 关闭弹窗
                dismiss();
                break;
            case R.id.btn_login:
                if (loginMode) {
                    // Both fields are trimmed before they are checked.
                    loginUser(usernameEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
                } else {
                    // 注册验证
                    validateRegister(usernameEdit.getText().toString().trim(),
                            passwordEdit.getText().toString().trim(),
                            confirmPasswordEdit.getText().toString().trim());
                }
                break;
            case R.id.text_privacy:
                PrivacyPolicyActivity.start(context, 2);
                break;
            case R.id.btn_user_protocol:
                PrivacyPolicyActivity.start(context, 1);
                break;
            default:

                break;
        }
    }


    /**
     * Unregisters once the dialog leaves its window, so no further events reach it. The
     * isRegistered check avoids a second unregister.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A successful send starts the countdown timer, which runs 90000 ms with 1000 ms ticks, about
     * 90 in all. On failure, the server message is shown only if it is non-empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendSMSEvent(SendSMSEvent event) {
        if (event == null) return;
        if (event.isSuccess()) {
            countDownTimer.start();
        } else {
            if (!TextUtils.isEmpty(event.getMsg())) {
                Toast.makeText(context, event.getMsg() + "", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * While a RegisterDialog opened from here is showing, both dialogs are registered, so a
     * registration result reaches this handler as well as RegisterDialog's.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(RegisterLoginEvent event) {
        closeWaitDialog();
        if (event != null) {
            if (!event.isSuccess()) {
                Toast.makeText(context, event.getMsg() + "", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
                // On success only the password fields are cleared. The username stays in place.
                passwordEdit.setText("");
                // 登录弹窗没有确认密码框
                if (confirmPasswordEdit != null) {
                    confirmPasswordEdit.setText("");
                }
            }
        }
    }
}
