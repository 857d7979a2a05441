/*
 * When created, shows the pay service's last result message as a toast and finishes at once,
 * without a layout. Appending "" makes a null message read "null".
 */
package com.velmevio.litijiejing.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.superpanorama.net.net.InterfaceManager.PayInterface;

/**
 * Payment result entry. It reports the last answer of the pay service and closes.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, PayInterface.getLastResult().getMsg() + "", Toast.LENGTH_SHORT).show();
        finish();
    }
}
