/*
 * Offers the VIP membership: the agreement link opens the privacy page with code 10, and the pay
 * button shows loading and starts a MAP_VR payment. The result comes back on the main thread as a
 * PayResultEvent, and usesEventBus returns true for that subscription. onPayResult closes the
 * progress, shows the message in a toast and finishes on success.
 */
package com.velmevio.litijiejing.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.superpanorama.net.net.InterfaceManager.PayInterface;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.superpanorama.net.net.event.PayResultEvent;
import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivityPayVipBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * VIP offer. The pay button asks for MAP_VR through the pay service, and its answer arrives as a
 * PayResultEvent.
 */
public class PayVipActivity extends BaseActivity<ActivityPayVipBinding> implements View.OnClickListener {

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_pay_vip;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.btnPay.setOnClickListener(this);
        binding.tvAgreement.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_agreement) {
            // 会员服务协议
            PrivacyPolicyActivity.start(this, 10);
        } else if (v.getId() == R.id.btn_pay) {
            showLoading();
            PayInterface.pay(FeatureEnum.MAP_VR);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEvent event) {
        dismissProgressDialog();
        if (event == null) return;
        // Concatenating "" turns a null message into the text "null" instead of passing null to
        // makeText.
        Toast.makeText(this, event.getMsg() + "", Toast.LENGTH_SHORT).show();
        // 开通成功后返回，会员状态由调用页面刷新
        if (event.isSuccess()) {
            // A failed payment keeps the screen open so that the pay button can be pressed again.
            finish();
        }
    }

    @Override
    public boolean usesEventBus() {
        return true;
    }
}
