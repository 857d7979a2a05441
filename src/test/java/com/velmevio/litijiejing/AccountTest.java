/*
 * Robolectric tests that drive HomeActivity and its dialogs with clicks and typed text. Each test
 * then checks the texts, visibility, toasts and started activities that follow. startHome gives
 * every test a fresh home screen, and most flows begin by registering PHONE with PW through
 * signUp, which leaves the account logged in. Helpers find views in the newest dialog or on the
 * home screen, and await polls for results that arrive asynchronously. assertStarted reads started
 * intents one by one, so its checks must follow the order in which screens open.
 */
package com.velmevio.litijiejing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.superpanorama.net.net.event.ConfigEvent;
import com.superpanorama.net.net.util.SharePreferenceUtils;
import com.velmevio.litijiejing.dialog.LoginPromptDialog;
import com.velmevio.litijiejing.ui.activity.AboutActivity;
import com.velmevio.litijiejing.ui.activity.HomeActivity;
import com.velmevio.litijiejing.ui.activity.OpinionActivity;
import com.velmevio.litijiejing.ui.activity.PayVipActivity;
import com.velmevio.litijiejing.ui.activity.PrivacyPolicyActivity;
import com.velmevio.litijiejing.ui.activity.ShareActivity;
import com.velmevio.litijiejing.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drawer account area, login, register, account cancel, VIP gate, Me tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends TestSupport {
    /**
     * AGREE is the message shown while the agreement box is unticked. It is the last check on both
     * the login and the register dialog.
     */
    private static final String PHONE = "13800138000", PW = "pw1234", AGREE = "请阅读并同意《用户协议》《隐私政策》";
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void startHome() {
        // setup takes the activity through create, start and resume, so its views are ready for
        // clicks.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        idle();
    }

    @Test
    public void drawerShowsTheAccountAndItsItems() throws Exception {
        openDrawer();
        assertEquals("点击登录...", text(R.id.name));
        assertEquals("普通用户", text(R.id.vip_status));
        assertFalse(shown(R.id.item_logout) || shown(R.id.item_cancel));
        signUp(openLogin());
        assertEquals(PHONE, text(R.id.name));
        assertTrue(shown(R.id.item_logout) && shown(R.id.item_cancel));
        tap(R.id.vip_status_badge);
        // A tap on the badge by a non-VIP user opens the pay page with no type extra.
        assertStarted(home, PayVipActivity.class, -1);

        // Granting the feature in CacheUtils makes the account VIP. Closing and reopening the
        // drawer refreshes its texts.
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, true);
        home.binding.drawerLayout.closeDrawer(GravityCompat.END, false);
        openDrawer();
        assertEquals("VIP会员", text(R.id.vip_status));
        tap(R.id.vip_status_badge);
        assertEquals("尊敬的用户，您当前已是会员!", toast());

        tap(R.id.item_logout);
        confirm();
        assertEquals("点击登录...", text(R.id.name));
        assertFalse(shown(R.id.item_logout));

        // Page types 2 and 1 select the privacy page and the user page of PrivacyPolicyActivity.
        // These are the same values the consent dialog sends.
        opens(R.id.item_privacy, 2);
        opens(R.id.item_user, 1);
        opens(R.id.item_about, AboutActivity.class);
    }

    @Test
    public void registersWithTheSmsCodeThatWasSent() throws Exception {
        Dialog login = openLogin();
        click(login, R.id.text_switch);
        Dialog register = latest();
        // Without a ConfigEvent(true), the SMS row stays hidden. That is why signUp can register
        // without a code.
        assertFalse(register.findViewById(R.id.layout_sms).isShown());
        // ConfigEvent(true) on the default EventBus shows the SMS row. idle lets the dialog handle
        // the event before any input.
        EventBus.getDefault().post(new ConfigEvent(true));
        idle();
        set(register, R.id.edit_verification_code, "1234");
        fill(register, PHONE, PW);
        // A made-up code is rejected with the one message that covers both a taken name and a
        // wrong code.
        awaitToast("用户已存在或验证码错误");
        click(register, R.id.btn_send_code);
        // Sending starts a countdown on the button. The sent code is stored in preferences under
        // sms_code_ plus the number, and the next line reads it back from there.
        await(() -> ((TextView) register.findViewById(R.id.btn_send_code)).getText().toString().endsWith("秒后重发"));
        set(register, R.id.edit_verification_code, (String) SharePreferenceUtils.get("sms_code_" + PHONE, null));
        click(register, R.id.btn_login);
        // Success closes the register dialog and also the login dialog beneath it.
        await(() -> !login.isShowing() && !register.isShowing());
        assertEquals("登录成功", toast());
        assertEquals(PHONE, text(R.id.name));
    }

    @Test
    public void everyValidationMessageShows() {
        Dialog login = openLogin();
        assertPrimaryButton(login);
        // Each expect clicks once and reads the toast. Fields are therefore filled in the order
        // the dialog checks them; a field filled out of order would show a different message.
        expect(login, R.id.btn_login, "用户名不能为空");
        set(login, R.id.edit_username, PHONE);
        expect(login, R.id.btn_login, "密码不能为空");
        set(login, R.id.edit_password, PW);
        expect(login, R.id.btn_login, AGREE);

        click(login, R.id.text_switch);
        Dialog register = latest();
        assertPrimaryButton(register);
        EventBus.getDefault().post(new ConfigEvent(true));
        idle();
        expect(register, R.id.btn_login, "用户名不能为空");
        expect(register, R.id.btn_send_code, "请输入手机号码");
        set(register, R.id.edit_username, "23800138000");
        expect(register, R.id.btn_send_code, "用户名只能输入手机号码");
        expect(register, R.id.btn_login, "请输入验证码");
        set(register, R.id.edit_verification_code, "123");
        expect(register, R.id.btn_login, "验证码错误");
        set(register, R.id.edit_verification_code, "1234");
        expect(register, R.id.btn_login, "密码不能为空");
        set(register, R.id.edit_password, PW);
        expect(register, R.id.btn_login, "确认密码不能为空");
        set(register, R.id.edit_confirm_password, "pw12345");
        // A confirmation that differs from PW by one character trips the mismatch check.
        expect(register, R.id.btn_login, "两次输入的密码不一致");
        set(register, R.id.edit_confirm_password, PW);
        expect(register, R.id.btn_login, AGREE);
    }

    @Test
    public void cancellingTheAccountNeedsItsPassword() throws Exception {
        signUp(openLogin());
        // Account cancel asks for confirmation first, then opens a password dialog.
        tap(R.id.item_cancel);
        confirm();
        Dialog cancel = latest();
        expect(cancel, R.id.btn_confirm, "请输入登录密码");
        set(cancel, R.id.edit_password, "pw");
        click(cancel, R.id.btn_confirm);
        awaitToast("密码错误");
        assertTrue(cancel.isShowing() && CacheUtils.isLogin());

        set(cancel, R.id.edit_password, PW);
        click(cancel, R.id.btn_confirm);
        awaitToast("注销成功");
        assertFalse(cancel.isShowing());
        assertEquals("点击登录...", text(R.id.name));
        // The cancelled account no longer exists, so logging in again with its password reports an
        // unknown user.
        logIn(openLogin(), PW);
        awaitToast("用户不存在");
    }

    @Test
    public void vipPromptLeadsThroughLoginToAnUnpaidPurchase() throws Exception {
        SharePreferenceUtils.put("can_use_MAP_VR", true); // a stored value grants nothing
        Dialog prompt = acceptVipPrompt();
        // The prompt's confirm opens a second dialog. Confirming that one opens the login dialog
        // that signUp then uses.
        confirm();
        signUp(latest());
        assertFalse(prompt.isShowing());
        // After a non-VIP logs in, the prompt closes and the pay page opens.
        PayVipActivity pay = started(home, PayVipActivity.class);
        pay.findViewById(R.id.tv_agreement).performClick();
        assertStarted(pay, PrivacyPolicyActivity.class, 10);
        pay.findViewById(R.id.btn_pay).performClick();
        // Paying ends unpaid, and the feature stays locked.
        awaitToast("支付未完成，未开通会员");
        assertFalse(CacheUtils.canUse(FeatureEnum.MAP_VR));

        // Resets the toasts so that toast reads the entry activity's message and not the earlier
        // pay message.
        ShadowToast.reset();
        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertEquals("支付未完成，未开通会员", toast());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void vipPromptSkipsThePayPageForVipOnlyAfterLogin() throws Exception {
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, true);
        Dialog prompt = acceptVipPrompt();
        confirm();
        signUp(latest());
        assertFalse(prompt.isShowing());
        // A VIP who logs in from the prompt is sent to no other screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        // When already logged in, accepting the prompt closes it and opens the pay page, even for
        // a VIP.
        Dialog again = acceptVipPrompt();
        assertFalse(again.isShowing());
        assertStarted(home, PayVipActivity.class, -1);
    }

    @Test
    public void meTabShowsTheAccountAndItsItems() throws Exception {
        // The Me tab is reached by switching to the second page and then to its person tab. idle
        // lets each switch settle.
        tap(R.id.second_image);
        idle();
        tap(R.id.navigation_person);
        idle();
        assertEquals("当前未登录,去登录>", text(R.id.account_item));
        assertEquals("普通用户", text(R.id.member_type_text));
        assertTrue(shown(R.id.vip_card));
        assertFalse(shown(R.id.logout_item) || shown(R.id.cancel_account_item));
        // Tapping the VIP card while logged out asks for a login first. After signUp, the pay page
        // opens.
        tap(R.id.vip_card);
        confirm();
        signUp(latest());
        assertStarted(home, PayVipActivity.class, -1);
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, true);
        // Pausing and resuming makes the tab read the account again, so it picks up the VIP status
        // granted above.
        controller.pause().resume();
        assertEquals(PHONE, text(R.id.account_item));
        assertEquals("VIP会员", text(R.id.member_type_text));
        assertTrue(shown(R.id.logout_item) && shown(R.id.cancel_account_item));
        tap(R.id.vip_card);
        // This message on the Me tab differs from the drawer's, which lacks the word VIP.
        assertEquals("尊敬的用户，您当前已是VIP会员!", toast());

        opens(R.id.share_item, ShareActivity.class);
        opens(R.id.opinion_item, OpinionActivity.class);

        tap(R.id.logout_item);
        confirm();
        assertEquals("当前未登录,去登录>", text(R.id.account_item));
        // After logout, the tab offers a login button that opens the login dialog.
        tap(R.id.login_button);
        logIn(latest(), PW);
        awaitToast("登录成功");
        assertEquals(PHONE, text(R.id.account_item));
    }

    private void openDrawer() {
        // an animated open never ends under Robolectric
        home.binding.drawerLayout.openDrawer(GravityCompat.END, false);
        idle();
    }

    private Dialog acceptVipPrompt() {
        // The prompt is shown directly, without a screen's trigger, and its confirm button is
        // pressed.
        Dialog prompt = new LoginPromptDialog(home);
        prompt.show();
        click(prompt, R.id.btn_confirm);
        return prompt;
    }

    private Dialog openLogin() {
        // The newest dialog after this tap is the one the callers treat as the login dialog.
        tap(R.id.v1);
        return latest();
    }

    /** Registers PHONE without an SMS code from the open LoginDialog. */
    private static void signUp(Dialog login) throws InterruptedException {
        click(login, R.id.text_switch);
        Dialog register = latest();
        fill(register, PHONE, PW);
        // Both dialogs closing is the sign that registration and the login after it have finished.
        await(() -> !login.isShowing() && !register.isShowing());
    }

    private static void logIn(Dialog login, String password) {
        set(login, R.id.edit_username, PHONE);
        set(login, R.id.edit_password, password);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // The agreement box is ticked first; otherwise the click would stop at AGREE.
        click(login, R.id.btn_login);
    }

    private static void fill(Dialog register, String name, String password) {
        set(register, R.id.edit_username, name);
        set(register, R.id.edit_password, password);
        set(register, R.id.edit_confirm_password, password);
        ((CheckBox) register.findViewById(R.id.checkbox)).setChecked(true);
        click(register, R.id.btn_login);
    }

    private static void confirm() {
        // Presses confirm on whichever dialog is newest, then idles so the click's effects run.
        click(latest(), R.id.btn_confirm);
        idle();
    }

    private static void expect(Dialog dialog, int button, String message) {
        click(dialog, button);
        assertEquals(message, toast());
    }

    /** The enabled 登录/注册 button shows bg_button's blue, untinted, under its white label. */
    private static void assertPrimaryButton(Dialog dialog) {
        TextView button = dialog.findViewById(R.id.btn_login);
        assertTrue(button.isEnabled());
        // getCurrent picks the drawable for the button's present state, here the enabled one. Its
        // solid colour must be 0xFF1E88E5.
        assertEquals(0xFF1E88E5, ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor());
        // No tint list is set, so nothing recolours that background.
        assertNull(button.getBackgroundTintList());
        assertEquals(Color.WHITE, button.getCurrentTextColor());
    }

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    private static void set(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private void tap(int id) {
        home.findViewById(id).performClick();
    }

    private static void awaitToast(String message) throws InterruptedException {
        // Polls until the latest toast equals the message, for replies that arrive after the click
        // returns.
        await(() -> message.equals(toast()));
    }

    private boolean shown(int id) {
        return home.findViewById(id).isShown();
    }

    private void opens(int item, Class<?> type) {
        tap(item);
        assertStarted(home, type, -1);
    }

    private void opens(int item, int pageType) {
        tap(item);
        assertStarted(home, PrivacyPolicyActivity.class, pageType);
    }

    private static void assertStarted(Activity from, Class<?> type, int pageType) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so successive checks see
        // activities in the order they were started.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // -1, the default, is what a start with no type extra is expected to give.
        assertEquals(pageType, intent.getIntExtra("type", -1));
    }
}
