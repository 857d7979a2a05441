/*
 * Robolectric tests that build the home, tab and exit-prompt activities, click their views and
 * assert on the intents they start, the fragments their managers show, the drawer state, dialogs
 * and toasts. start() builds an activity through setup() and drains the main looper, opens()
 * clicks a view and takes the next started intent from the activity's shadow, and tabs() walks a
 * bottom bar through two full rounds. idle() and toast() are inherited from TestSupport. Started
 * intents queue per activity, so each test must check its clicks in the order it makes them.
 */
package com.velmevio.litijiejing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.kelin.banner.view.BannerView;
import com.superpanorama.net.net.util.PublicUtil;
import com.velmevio.litijiejing.ui.activity.HomeActivity;
import com.velmevio.litijiejing.ui.activity.HometownListActivity;
import com.velmevio.litijiejing.ui.activity.Main2Activity;
import com.velmevio.litijiejing.ui.activity.MainActivity;
import com.velmevio.litijiejing.ui.activity.PanoramaListActivity;
import com.velmevio.litijiejing.ui.activity.SearchAddressActivity;
import com.velmevio.litijiejing.ui.fragment.BaiduMapFragment;
import com.velmevio.litijiejing.ui.fragment.ImageFragment;
import com.velmevio.litijiejing.ui.fragment.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The home screen with its drawer and Back order, the two tab screens, and ImageFragment.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends TestSupport {

    /**
     * Drawable ids in banner position order. page() finds a page by the resource its ImageView was
     * created from, so BANNERS[i] must line up with tags[i] in eachBannerPageOpensItsList.
     */
    private static final int[] BANNERS = {R.drawable.banner_01, R.drawable.banner_02,
            R.drawable.banner_03, R.drawable.banner_04};

    /** The name, the banner at its centre page, the menu entries and the search bar. */
    @Test
    public void homeScreenOpensItsScreens() {
        HomeActivity home = start(HomeActivity.class);
        // The pay-entry check finds WXPayEntryActivity: no 还未添加微信支付 notice.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(PublicUtil.getAppName(home),
                ((TextView) home.findViewById(R.id.app_name_text)).getText().toString());
        BannerView banner = home.findViewById(R.id.banner);
        // The adapter holds one page per BANNERS entry, and the banner opens on index 2 rather
        // than 0.
        assertEquals(4, banner.getAdapter().getCount());
        assertEquals(2, banner.getCurrentItem());

        // Each opens() call consumes exactly one started intent. A click that starts nothing fails
        // with "nothing started" instead of reading an intent meant for a later click.
        assertEquals("baidu", opens(home, home.findViewById(R.id.home_first_menu_layout), PanoramaListActivity.class).getStringExtra("tag"));
        Intent hometown = opens(home, home.findViewById(R.id.home_second_menu_layout), HometownListActivity.class);
        assertEquals("baidu", hometown.getStringExtra("searchTag"));
        assertTrue(hometown.getBooleanExtra("isHometown", false));
        assertEquals("720yun", opens(home, home.findViewById(R.id.home_third_menu_layout), PanoramaListActivity.class).getStringExtra("tag"));
        assertEquals("google", opens(home, home.findViewById(R.id.home_fourth_menu_layout), PanoramaListActivity.class).getStringExtra("tag"));
        // The search bar passes an empty nearKeyword rather than leaving it out, since
        // getStringExtra returns null for an absent key.
        assertEquals("", opens(home, home.findViewById(R.id.address_title_layout), SearchAddressActivity.class).getStringExtra("nearKeyword"));
    }

    /** Each banner page reaches onBannerClick with its own position: hometown, 720yun, baidu, google. */
    @Test
    public void eachBannerPageOpensItsList() {
        HomeActivity home = start(HomeActivity.class);
        BannerView banner = home.findViewById(R.id.banner);
        // tags[0] is null because page 0 opens HometownListActivity, which gets no "tag" extra.
        String[] tags = {null, "720yun", "baidu", "google"};
        for (int i = 0; i < 4; i++) {
            // The page is moved to the centre and the looper drained before the lookup, so the
            // click lands on page i's own view.
            banner.selectCenterPage(i);
            idle();
            Intent intent = opens(home, page(banner, i), i == 0 ? HometownListActivity.class : PanoramaListActivity.class);
            assertEquals(tags[i], intent.getStringExtra("tag"));
        }
    }

    /** Back pops MainFragment, then closes the drawer, then wants a second press to exit. */
    @Test
    public void backPopsMainFragmentThenClosesTheDrawerThenExitsOnASecondPress() {
        HomeActivity home = start(HomeActivity.class);
        FragmentManager fragments = home.getSupportFragmentManager();
        // The drawer is read through the activity's binding so its open state can be asserted
        // directly.
        DrawerLayout drawer = home.binding.drawerLayout;

        // second_image shows MainFragment and first_image opens the END drawer, so both are up
        // before the first Back press.
        home.findViewById(R.id.second_image).performClick();
        idle();
        assertTrue(fragments.findFragmentByTag("MainFragment").isVisible());
        home.findViewById(R.id.first_image).performClick();
        // settle() is used rather than idle() because the drawer only moves when computeScroll is
        // driven.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));

        // The first Back removes MainFragment while the drawer stays open, which shows that the
        // fragment is handled before the drawer.
        home.onBackPressed();
        idle();
        assertNull(fragments.findFragmentByTag("MainFragment"));
        assertTrue(drawer.isDrawerOpen(Gravity.END));

        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        // Closing the drawer shows no toast, so that press does not count toward the two-press
        // exit.
        assertNull(toast());

        // The third press only shows the prompt toast and keeps the activity; the fourth press
        // finishes it.
        home.onBackPressed();
        assertEquals("再按一次返回退出", toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    /** Map, the three scenic lists and Me, each created once, then shown and hidden. */
    @Test
    public void mainActivityTabsShowTheirFragments() {
        MainActivity main = start(MainActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // items and tags pair up by index: navigation_map with BaiduMapFragment, through
        // navigation_explore with MeFragment.
        tabs(main.getWindow().getDecorView(), R.id.navigation, main.getSupportFragmentManager(), R.id.fl_container_content,
                new int[]{R.id.navigation_map, R.id.navigation_house, R.id.navigation_world, R.id.navigation_vr, R.id.navigation_explore},
                "BaiduMapFragment", "chinaListFragment", "worldListFragment", "vrListFragment", "MeFragment");
    }

    /** A turned phone rebuilds each screen with one copy of its fragments, the tab bar on the tab shown. */
    @Test
    public void turningThePhoneKeepsOneCopyOfEachFragment() {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        // After recreate the home activity holds one fragment, so restoring state does not leave a
        // second copy beside the rebuilt one.
        home.recreate();
        assertEquals(1, home.get().getSupportFragmentManager().getFragments().size());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab is switched to explore before recreate, so the test checks that the rebuilt
        // screen returns to the map tab with only BaiduMapFragment, not the restored Me fragment
        // as well.
        main.get().findViewById(R.id.navigation_explore).performClick();
        idle();
        main.recreate();
        idle();
        List<Fragment> fragments = main.get().getSupportFragmentManager().getFragments();
        assertEquals(1, fragments.size());
        assertTrue(fragments.get(0) instanceof BaiduMapFragment);
        assertEquals(R.id.navigation_map, ((BottomNavigationView) main.get().findViewById(R.id.navigation)).getSelectedItemId());
    }

    /** Main2Activity shows MainFragment, its five tabs and its four list buttons. */
    @Test
    public void mainFragmentTabsAndListButtons() {
        Main2Activity main2 = start(Main2Activity.class);
        // MainFragment is found in the activity's manager, while its tab fragments live in its
        // child manager.
        Fragment mainFragment = main2.getSupportFragmentManager().findFragmentByTag("MainFragment");
        assertTrue(mainFragment.isVisible());
        View root = mainFragment.requireView();
        FragmentManager tabs = mainFragment.getChildFragmentManager();
        tabs(root, R.id.bottom_nav, tabs, R.id.fragments_container,
                new int[]{R.id.navigation_map, R.id.navigation_compass, R.id.navigation_radar, R.id.navigation_magnetic, R.id.navigation_person},
                "BaiduMapFragment", "CompassFragment", "RadarFragment", "MagneticFragment", "GPSSpeedFragment");
        // The person tab is tagged GPSSpeedFragment yet holds a MeFragment, so the class is
        // checked apart from the tag.
        assertTrue(tabs.findFragmentByTag("GPSSpeedFragment") instanceof MeFragment);

        Intent hometown = opens(main2, root.findViewById(R.id.hometown_button), HometownListActivity.class);
        assertEquals("baidu", hometown.getStringExtra("searchTag"));
        assertTrue(hometown.getBooleanExtra("isHometown", false));
        assertEquals("720yun", opens(main2, root.findViewById(R.id.panorama_720yun_button), PanoramaListActivity.class).getStringExtra("tag"));
        assertEquals("baidu", opens(main2, root.findViewById(R.id.baidu_panorama_button), PanoramaListActivity.class).getStringExtra("tag"));
        assertEquals("google", opens(main2, root.findViewById(R.id.google_panorama_button), PanoramaListActivity.class).getStringExtra("tag"));
    }

    /** MainFragment's back button and Back open the exit prompt: 取消 stays, 退出 exits. */
    @Test
    public void main2ExitPromptStaysOrExits() {
        Main2Activity main2 = start(Main2Activity.class);
        Fragment mainFragment = main2.getSupportFragmentManager().findFragmentByTag("MainFragment");
        mainFragment.requireView().findViewById(R.id.back_button).performClick();
        // getLatestAlertDialog returns the prompt opened by the back button click just above.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("确定要退出应用吗？", shadowOf(prompt).getMessage().toString());
        // The negative button dismisses the prompt and leaves both the activity and MainFragment
        // in place.
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(prompt.isShowing());
        assertFalse(main2.isFinishing());
        assertTrue(mainFragment.isVisible());

        main2.onBackPressed();
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        // Back builds a new dialog instead of showing the dismissed one again.
        assertNotSame(prompt, again);
        assertTrue(again.isShowing());
        again.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(main2.isFinishing());
    }

    /** ImageFragment shows the drawable of its "res" argument, banner_01 without one. */
    @Test
    public void imageFragmentShowsItsResArgument() {
        // A bare FragmentActivity hosts the fragments, so ImageFragment is tested apart from the
        // app's screens.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageFragment given = new ImageFragment();
        Bundle args = new Bundle();
        args.putInt("res", R.drawable.banner_04);
        given.setArguments(args);
        ImageFragment plain = new ImageFragment();
        // commitNow attaches both fragments at once, so their views exist before requireView is
        // called.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, given).add(android.R.id.content, plain).commitNow();

        assertEquals(R.drawable.banner_04, shownRes(given.requireView().findViewById(R.id.image)));
        // A fragment with no arguments falls back to banner_01.
        assertEquals(R.drawable.banner_01, shownRes(plain.requireView().findViewById(R.id.image)));
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup() runs create, start and resume; the idle() that follows runs any posted work
        // those steps queued.
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** Clicks the view and returns the intent it started, which must open TYPE. */
    private static Intent opens(Activity from, View view, Class<?> type) {
        view.performClick();
        // getNextStartedActivity removes the intent from the queue, so the next opens() call sees
        // the next click's intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The banner's page that shows BANNERS[index]. */
    private static View page(BannerView banner, int index) {
        // Only the banner's current children are searched; a page that is not laid out gives the
        // AssertionError below.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (shownRes((ImageView) banner.getChildAt(i)) == BANNERS[index]) {
                return banner.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + index);
    }

    private static int shownRes(ImageView image) {
        // Reads the resource id Robolectric recorded when the drawable was created, so pages are
        // compared by resource and not by drawable instance.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Lets the drawer's animation run: time passes and each frame settles it further. */
    private static void settle(DrawerLayout drawer) {
        // Twenty 50 ms steps give one second of looper time. computeScroll advances the drawer
        // each step; idling alone moves the clock but does not move the drawer.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawer.computeScroll();
        }
    }

    /**
     * Selects each tab twice, the first one last: its fragment (by tag) is the one shown, the same
     * instance both times, and the five are all that the container holds.
     */
    private static void tabs(View root, int navigation, FragmentManager fragments, int container, int[] items, String... tags) {
        // first[] keeps the instance first seen under each tag. Tag 0 is read before any click
        // because that tab is already shown.
        Fragment[] first = new Fragment[tags.length];
        first[0] = fragments.findFragmentByTag(tags[0]);
        // With five tags, step runs from 0 to 10 and tab goes 0,1,2,3,4,0,1,2,3,4,0. Step 0 only
        // checks the starting state, so tab 0 is selected twice by clicks and checked last.
        for (int step = 0; step <= 2 * tags.length; step++) {
            int tab = step % tags.length;
            if (step > 0) {
                root.findViewById(navigation).findViewById(items[tab]).performClick();
                idle();
            }
            for (int j = 0; j < tags.length; j++) {
                Fragment fragment = fragments.findFragmentByTag(tags[j]);
                if (fragment != null) {
                    // Fragments not yet created are skipped, since each is added only when its tab
                    // is first chosen. The tag is the failure message.
                    assertEquals(tags[j], j == tab, fragment.isVisible());
                }
            }
            if (first[tab] == null) {
                first[tab] = fragments.findFragmentByTag(tags[tab]);
            }
            // The second round must find the very same instance, so switching tabs hides and shows
            // fragments rather than replacing them.
            assertSame(first[tab], fragments.findFragmentByTag(tags[tab]));
        }
        // After both rounds the container holds one view per tag: each fragment was added once and
        // never removed.
        assertEquals(tags.length, ((ViewGroup) root.findViewById(container)).getChildCount());
    }
}
