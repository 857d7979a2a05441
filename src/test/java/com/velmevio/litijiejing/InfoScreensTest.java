/*
 * Robolectric tests that reach the feedback, legal, about and share screens through the home
 * screen's drawer items or, via meTab(), the Me tab inside MainFragment. Each test then checks the
 * started activity's texts, web page, dialogs and intents. started() and await() come from
 * TestSupport: one turns the next started intent into a running activity of the given class, the
 * other polls a condition. QUERY is the query string the remote legal pages must carry, built from
 * the same app details the about and asset-page checks expect.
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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velmevio.litijiejing.ui.activity.AboutActivity;
import com.velmevio.litijiejing.ui.activity.HomeActivity;
import com.velmevio.litijiejing.ui.activity.OpinionActivity;
import com.velmevio.litijiejing.ui.activity.PrivacyPolicyActivity;
import com.velmevio.litijiejing.ui.activity.ShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

/**
 * Feedback, legal pages, about and share, each opened from the drawer of the home screen or from
 * the Me tab of its MainFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest extends TestSupport {

    /**
     * Appended after the page name in every remote legal URL. It carries the name, company, QQ,
     * package, market and version that AboutActivity and the asset bridge also show.
     */
    private static final String QUERY =
            "?n=立体街景&gs=立体街景开发团队&qq=12345678&pkg=com.velmevio.litijiejing&market=default&version=307";

    private HomeActivity home() {
        // Each call builds a fresh home screen; idle() drains work posted during setup before any
        // click.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return home;
    }

    /** Opens MainFragment from the home screen and selects its Me tab. */
    private HomeActivity meTab() {
        HomeActivity home = home();
        // MainFragment has to be opened first, since navigation_person exists only inside it.
        home.findViewById(R.id.second_image).performClick();
        idle();
        home.findViewById(R.id.navigation_person).performClick();
        idle();
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search of the view tree. The first TextView whose text matches decides the
     * answer through isShown, even when it is hidden.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void feedbackWaitsThenThanksAndCloses() {
        HomeActivity home = home();
        home.findViewById(R.id.item_feedback).performClick();
        OpinionActivity opinion = started(home, OpinionActivity.class);
        EditText content = opinion.findViewById(R.id.et_content);
        View submit = opinion.findViewById(R.id.btn_submit);

        // Text of only spaces counts as empty: the error text is shown in the screen and no wait
        // dialog appears.
        content.setText("  ");
        submit.performClick();
        idle();
        assertTrue(shows(opinion.getWindow().getDecorView(), "请输入反馈内容"));
        assertNull(ShadowDialog.getLatestDialog());

        content.setText("希望增加更多景点");
        submit.performClick();
        // Valid text shows a dialog, and the activity stays open until 2000 ms of looper time have
        // passed.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertFalse(opinion.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(wait.isShowing());
        assertEquals("提交成功，谢谢您的反馈！", toast());
        assertTrue(opinion.isFinishing());
    }

    @Test
    public void eachLegalPageTypeHasItsTitleAndPage() throws Exception {
        HomeActivity home = meTab();
        home.findViewById(R.id.user_agreement_item).performClick();
        // The user agreement is loaded from assets, while the next three types load remote pages.
        assertAssetPage(started(home, PrivacyPolicyActivity.class), "用户协议", "user_agreement.html");
        home.findViewById(R.id.policy_item).performClick();
        assertRemotePage(started(home, PrivacyPolicyActivity.class), "隐私政策", "earthdq.html");
        home.findViewById(R.id.vip_upgrade_item).performClick();
        assertRemotePage(started(home, PrivacyPolicyActivity.class), "已收集个人信息清单", "earthdq_personal.html");
        home.findViewById(R.id.privacy_2_item).performClick();
        assertRemotePage(started(home, PrivacyPolicyActivity.class), "SDK共享清单", "earthdq_other_sdk.html");
        // No screen opens types 10 and other values: started the way start() starts every type.
        PrivacyPolicyActivity.start(home, 10);
        assertRemotePage(started(home, PrivacyPolicyActivity.class), "会员服务协议", "vip_agreement.html");
        PrivacyPolicyActivity.start(home, 3);
        assertAssetPage(started(home, PrivacyPolicyActivity.class), "用户协议和隐私政策",
                "user_agreement_and_privacy.html");
    }

    private static WebView page(PrivacyPolicyActivity activity, String title) {
        // Every legal type shares one layout, so the title text is the only thing that tells the
        // pages apart before the URL is checked.
        assertEquals(title, text(activity, R.id.tv_title));
        return activity.findViewById(R.id.wb_content);
    }

    private static void assertRemotePage(PrivacyPolicyActivity activity, String title, String page) {
        assertEquals("http://legal.example/" + page + QUERY,
                shadowOf(page(activity, title)).getLastLoadedUrl());
    }

    /** The asset page exists and fills the app name, company and QQ from the bridge, which holds them. */
    private static void assertAssetPage(PrivacyPolicyActivity activity, String title, String asset)
            throws Exception {
        WebView webView = page(activity, title);
        assertEquals("file:///android_asset/" + asset, shadowOf(webView).getLastLoadedUrl());
        String html;
        // The \A delimiter makes Scanner return the whole stream as one token. try-with-resources
        // closes the asset stream.
        try (InputStream in = activity.getAssets().open(asset)) {
            html = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
        // The page script calls the bridge under the name DuanZiObject, so the HTML and the
        // registered interface must use the same name.
        PrivacyPolicyActivity.PrivacyJsBridge bridge = (PrivacyPolicyActivity.PrivacyJsBridge)
                shadowOf(webView).getJavascriptInterface("DuanZiObject");
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(html.contains("DuanZiObject.getAppName()") && html.contains("DuanZiObject.getCompany()")
                && html.contains("DuanZiObject.getKefuQQ()"));
        assertEquals("立体街景", bridge.getAppName());
        assertEquals("立体街景开发团队", bridge.getCompany());
        assertEquals("12345678", bridge.getKefuQQ());
    }

    @Test
    public void aboutShowsTheAppDetailsAndLoadsTheIcon() throws Exception {
        HomeActivity home = meTab();
        home.findViewById(R.id.about_item).performClick();
        AboutActivity about = started(home, AboutActivity.class);

        assertEquals("立体街景", text(about, R.id.tv_app_name));
        assertEquals("客服QQ：12345678", text(about, R.id.tv_service_qq));
        assertEquals("v3.0.7", text(about, R.id.tv_version));
        assertEquals("备案号：京ICP备00000000号", text(about, R.id.tv_record_number));
        ImageView icon = about.findViewById(R.id.iv_icon);
        // The icon arrives asynchronously, so await polls until the ImageView has a drawable.
        await(() -> icon.getDrawable() != null);
    }

    @Test
    public void shareOffersTheAppThroughTheShareSheet() {
        HomeActivity home = home();
        home.findViewById(R.id.item_share).performClick();
        ShareActivity share = started(home, ShareActivity.class);
        assertEquals("立体街景", text(share, R.id.tv_app_name));

        share.findViewById(R.id.btn_share).performClick();
        // The share button starts a chooser that wraps the real ACTION_SEND intent in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("立体街景", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("推荐你使用「立体街景」，下载地址：market://details?id=com.velmevio.litijiejing",
                send.getStringExtra(Intent.EXTRA_TEXT));

        // back_btn finishes ShareActivity without starting another screen.
        share.findViewById(R.id.back_btn).performClick();
        assertTrue(share.isFinishing());
    }
}
