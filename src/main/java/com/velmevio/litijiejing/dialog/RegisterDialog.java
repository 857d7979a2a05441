/*
 * Shows a full-screen, centered registration dialog. It asks for a phone number used as the
 * username, a password with confirmation and, when the NEED_SMS setting is on, an SMS code. It
 * registers with the default EventBus in the constructor and, when detached from its window,
 * cancels its countdown and unregisters. The send-code button checks the number, disables itself
 * and requests a code. A SendSMSEvent then either starts a 90-second countdown on the button or
 * re-enables it. Submitting validates locally, shows the wait dialog and starts registration. A
 * successful RegisterLoginEvent notifies the listener and closes the dialog.
 */
package com.velmevio.litijiejing.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.InterfaceManager.LoginInterface;
import com.superpanorama.net.net.InterfaceManager.RegisterInterface;
import com.superpanorama.net.net.common.dto.SendSmsCodeDto;
import com.superpanorama.net.net.constants.SysConfigEnum;
import com.superpanorama.net.net.event.ConfigEvent;
import com.superpanorama.net.net.event.RegisterLoginEvent;
import com.superpanorama.net.net.event.SendSMSEvent;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.ui.activity.PrivacyPolicyActivity;
import com.velmevio.litijiejing.utils.ValidatorUtils;
import com.yingyongduoduo.ad.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RegisterDialog extends AppBaseDialog implements View.OnClickListener {
    private RegisterSuccessListener listener;
    private Context context;
    // 添加控件
    private AppCompatEditText phoneEdit;  // 用户名输入框
    private AppCompatEditText passwordEdit;  // 密码输入框
    private CheckBox agreementCheckBox;     // 协议勾选框
    private AppCompatEditText confirmPasswordEdit; // 注册页确认密码框
    private EditText verificationCodeEdit;  // 验证码输入框
    /**
     * Its enabled state is driven by the send click, the countdown, and the SMS and config events.
     */
    private TextView sendCodeButton; // 发送验证码按钮

    /**
     * Kept equal to the code field by the TextWatcher. It is null until the field is first edited,
     * which validateRegister treats as empty.
     */
    private String smsCode; // 获取code 的值

    /**
     * Starts from the cached NEED_SMS setting and is replaced by any ConfigEvent. It decides both
     * whether the SMS row is visible and which registration endpoint is used.
     */
    private boolean needSms;

    // 计时器
    CountDownTimer countDownTimer = new CountDownTimer(90000, 1000) {
        // Called about once a second over the 90000 ms countdown, giving roughly 90 text updates
        // before onFinish restores the button.
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button off for the whole countdown. If
            // loadConfigsEvent re-enables it, the next tick disables it again within a second.
            sendCodeButton.setEnabled(false);
            // Integer division floors, so 89500 ms remaining shows as 89.
            String seconds = (millisUntilFinished / 1000) + "";
            sendCodeButton.setText(String.format("%s秒后重发", seconds));
        }

        @Override
        public void onFinish() {
            sendCodeButton.setEnabled(true);
            sendCodeButton.setText("获取验证码");
        }
    };


    public interface RegisterSuccessListener {
        void onSuccess();
    }

    /**
     * initView runs here, so the EventBus subscription exists from construction rather than from
     * show.
     */
    public RegisterDialog(@NonNull Context context) {
        super(context, R.style.GeneralDialog);

        this.context = context;
        this.initView();
    }

    // 初始化控件
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        // 登记事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_register);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = null;
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            params = dialogWindow.getAttributes(); // 获取对话框当前的参值
        }
        if (params != null) {
            // Full width and height with centered gravity make the dialog cover the screen.
            params.width = ScreenUtils.getScreenWidth(context);
            params.height= ScreenUtils.getScreenHeight(context);
            dialogWindow.setAttributes(params);
        }

        sendCodeButton = findViewById(R.id.btn_send_code);
        verificationCodeEdit = findViewById(R.id.edit_verification_code);
        // Found by the appcompat library's checkbox id, so the layout must use exactly that id.
        agreementCheckBox = findViewById(androidx.appcompat.R.id.checkbox);
        confirmPasswordEdit = findViewById(R.id.edit_confirm_password);
        passwordEdit = findViewById(R.id.edit_password);
        phoneEdit = findViewById(R.id.edit_username);
        // 点击事件
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        // onClick handles this id like the close button and just dismisses this dialog.
        findViewById(R.id.text_switch).setOnClickListener(this);
        findViewById(R.id.text_privacy).setOnClickListener(this);
        findViewById(R.id.btn_user_protocol).setOnClickListener(this);

        // Both checks use the trimmed text, and the first failure stops with a toast. The button
        // is disabled before the request, so it cannot be tapped again until a SendSMSEvent or the
        // end of the countdown re-enables it.
        sendCodeButton.setOnClickListener(view -> {
            if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
                return;
            }

            if(!ValidatorUtils.isPhoneNumber(phoneEdit.getText().toString().trim())) {
                Toast.makeText(context, "用户名只能输入手机号码", Toast.LENGTH_SHORT).show();
                return;
            }
            sendCodeButton.setEnabled(false);
            RegisterInterface.getVerificationCode(new SendSmsCodeDto(phoneEdit.getText().toString().trim()));
        });


        // onTextChanged receives the whole new text, so smsCode matches the trimmed field after
        // every edit; for example, " 1234" becomes "1234".
        verificationCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    smsCode = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Initial value from the cached config. A later ConfigEvent can replace it.
        needSms = CacheUtils.getConfigBoolean(SysConfigEnum.NEED_SMS);
        sendCodeButton.setEnabled(true);
        // Hides the SMS row entirely when codes are not needed. No code can then be entered, and
        // validateRegister skips the code check.
        findViewById(R.id.layout_sms).setVisibility(needSms ?View.VISIBLE:View.GONE);

    }


    // 注册用户
    private void registerUser(String name, String pwd) {
        // The SMS endpoint also receives smsCode. Otherwise registerLogin2 takes only the name and
        // the password.
        showWaitDialog();
        if (needSms) {
            RegisterInterface.registerBySmsCode(name, pwd, smsCode);
        } else {
            LoginInterface.registerLogin2(name, pwd);
        }
    }

    // 用户注册验证
    private void validateRegister(String username, String password, String confirmPassword) {
        // The checks run in a fixed order and stop at the first failure. The code check applies
        // only when needSms is set and requires exactly 4 characters, so "123" and "12345" are
        // rejected while "1234" is left for the server to judge.
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return;
        }

        if (needSms) {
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

        // Both strings arrive trimmed, so trailing spaces do not make them differ.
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


    public RegisterDialog setListener(RegisterSuccessListener listener) {
        this.listener = listener;
        return this;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadConfigsEvent(ConfigEvent event) {
        // A null event keeps the previous needSms, but the button and the SMS row are still reset.
        closeWaitDialog();
        if (event != null) {
            needSms = event.isNeedVerificationCode();
        }
        sendCodeButton.setEnabled(true);
        findViewById(R.id.layout_sms).setVisibility(needSms?View.VISIBLE:View.GONE);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(RegisterLoginEvent event) {
        closeWaitDialog();
        if (event != null) {
            // 失败
            if(!event.isSuccess()) {
                // The failure toast always starts with the user-exists text, followed by the
                // server message.
                Toast.makeText(context,  "用户已存在或" + event.getMsg(), Toast.LENGTH_SHORT).show();
                return;
            }
            // 成功
            if (listener != null) {
                // No toast is shown here. The listener, when set, runs before dismiss.
                listener.onSuccess();
            }
            dismiss();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids fall through to the same dismiss.
            case R.id.text_switch:
            case R.id.btn_close:
                // 关闭弹窗
                dismiss();
                break;
            case R.id.btn_login:
                // The trimmed phone field is the username. Only the send-code button requires a
                // phone-number format, while validateRegister only requires it to be non-empty.
                validateRegister(phoneEdit.getText().toString().trim(),
                        passwordEdit.getText().toString().trim(),
                        confirmPasswordEdit.getText().toString().trim());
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


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling first stops the ticks from touching the button once the dialog is gone, and
        // then the subscription is removed.
        countDownTimer.cancel();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendSMSEvent(SendSMSEvent event) {
        // A null event re-enables the button so the user can try again.
        if (event == null) {
            sendCodeButton.setEnabled(true);
            return;
        }
        if (event.isSuccess()) {
            // Success starts the countdown, which keeps the button disabled. Failure re-enables it
            // and shows the server message if it is non-empty.
            countDownTimer.start();
        } else {
            sendCodeButton.setEnabled(true);
            if (!TextUtils.isEmpty(event.getMsg())) {
                Toast.makeText(context, event.getMsg() + "", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
