/*
 * Setters write the caller's texts straight into the views of dialog_confirm, so they can be
 * called before or after show. Clicks end in onClick, the only place the Callback is used.
 */
package com.velmevio.litijiejing.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velmevio.litijiejing.R;

/**
 * Two-button confirmation. Either button reports to the callback (which may be null) and closes
 * the dialog.
 */
public class ConfirmDialog extends AppBaseDialog implements View.OnClickListener {
    private Callback callback;
    private TextView titleText;
    private TextView messageText;
    private TextView confirmButton;
    private TextView cancelButton;

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.GeneralDialog);
        // Tapping outside does nothing; a dismissal that does not come from a button calls neither
        // callback method.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_confirm);

        titleText = findViewById(R.id.tv_title);
        messageText = findViewById(R.id.tv_message);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.btn_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    /**
     * An empty title hides the title line.
     */
    public void setTitle(String title) {
        titleText.setText(title);
        // TextUtils.isEmpty treats null and "" alike: setTitle(null) and setTitle("") both give
        // GONE, while setTitle("Note") gives VISIBLE.
        titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String message) {
        messageText.setText(message);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the dialog is already closed when the callback runs, and it closes
        // even when no callback is set.
        dismiss();
        if (callback == null) return;
        if (view.getId() == R.id.btn_confirm) {
            callback.onConfirm();
        } else {
            callback.onCancel();
        }
    }
}
