/*
 * Shows a password field with confirm and cancel buttons. Confirm sends the trimmed password to
 * LoginInterface.cancelAccount with the wait dialog up, and the answer arrives later as a
 * CancelAccountEvent on the EventBus. The dialog is subscribed only between onStart and onStop, so
 * results are handled only while it is shown.
 */
package com.velmevio.litijiejing.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.superpanorama.net.net.InterfaceManager.LoginInterface;
import com.superpanorama.net.net.event.CancelAccountEvent;
import com.velmevio.litijiejing.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Asks for the login password and cancels the account. The listener is called only after the
 * cancellation succeeded; a failure is shown and the dialog stays open.
 */
public class CancelAccountDialog extends AppBaseDialog implements View.OnClickListener {
    private CancelSuccessListener listener;
    private Context context;
    private EditText passwordEdit;

    public interface CancelSuccessListener {
        void onSuccess();
    }

    public CancelAccountDialog(@NonNull Context context) {
        super(context, R.style.GeneralDialog);
        this.context = context;

        // Touching outside does not close the dialog; the cancel button still does.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_cancel_account);

        passwordEdit = findViewById(R.id.edit_password);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public CancelAccountDialog setListener(CancelSuccessListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 显示期间接收注销结果
        if (!EventBus.getDefault().isRegistered(this)) {
            // EventBus throws if an object registers twice, so registration is guarded; onStop
            // undoes it.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hiding the dialog also hides the wait dialog and unregisters, so a result that arrives
        // later is not delivered here and the listener is not called.
        closeWaitDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            // Trimmed, so a password of only spaces counts as empty and is rejected.
            String password = passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(password)) {
                Toast.makeText(context, "请输入登录密码", Toast.LENGTH_SHORT).show();
                return;
            }
            // Closed again by cancelAccountEvent when the result arrives.
            showWaitDialog();
            LoginInterface.cancelAccount(password);
        } else if (view.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelAccountEvent(CancelAccountEvent event) {
        // Closed before the null check, so every delivered event ends the wait.
        closeWaitDialog();
        if (event == null) return;
        if (!event.isSuccess()) {
            // Appending "" turns a null message into the text "null".
            Toast.makeText(context, event.getMsg() + "", Toast.LENGTH_SHORT).show();
            return;
        }
        // dismiss stops the dialog, which unregisters it, before the listener runs.
        dismiss();
        if (listener != null) {
            listener.onSuccess();
        }
    }
}
