/*
 * Robolectric tests that drive the scenic-spot screens from launch to result. Each test builds a
 * screen, waits until its list adapter reaches an expected item count as background loads post
 * back to the main looper, and then pages, searches or taps rows. A screen started by another is
 * rebuilt from the intent its launcher recorded, through TestSupport.started, so each tap that
 * opens a page must be followed by that call before the same launcher starts anything else. The
 * paged counts expect a first page of 20 rows and a second of 6, after which load-more is refused.
 * VIP access is switched through CacheUtils, and the base class resets it to no grant before every
 * test.
 */
package com.velmevio.litijiejing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.superpanorama.net.net.CacheUtils;
import com.superpanorama.net.net.constants.FeatureEnum;
import com.velmevio.litijiejing.dialog.LoginPromptDialog;
import com.velmevio.litijiejing.ui.activity.HomeActivity;
import com.velmevio.litijiejing.ui.activity.HometownListActivity;
import com.velmevio.litijiejing.ui.activity.MainActivity;
import com.velmevio.litijiejing.ui.activity.PanoramaListActivity;
import com.velmevio.litijiejing.ui.activity.ScenicWebViewActivity;
import com.velmevio.litijiejing.ui.activity.SearchStreetActivity;
import com.velmevio.litijiejing.ui.adapter.HometownListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Scenic-spot lists, their search rules and VIP gate, and the scenic web page. */
@RunWith(RobolectricTestRunner.class)
public class ScenicTest extends TestSupport {

    /** Opens the home screen and taps one of its menu entries. */
    private static <T extends Activity> T open(int menu, Class<T> type) {
        // setup() takes the home screen through create, start and resume. Idling then runs what it
        // posted to the main looper before the menu is tapped.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        home.findViewById(menu).performClick();
        // The tapped menu must have started exactly the requested type; started fails the test
        // otherwise and returns the new screen already resumed.
        return started(home, type);
    }

    private static HometownListAdapter adapter(Activity screen) {
        // Every list screen here must host a RecyclerView with id recycler_view backed by a
        // HometownListAdapter, otherwise the cast throws ClassCastException.
        return (HometownListAdapter) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter();
    }

    private static void awaitCount(Activity screen, int count) throws InterruptedException {
        // Polls through TestSupport.await, so a count that never arrives fails with timed out
        // after about five seconds instead of hanging.
        await(() -> adapter(screen).getItemCount() == count);
    }

    private static String name(Activity screen, int position) {
        // Reads the data item behind the position rather than a bound row view, so it also works
        // for rows that are not laid out.
        return adapter(screen).getData().get(position).getName();
    }

    /** Pulls up to load more as the user does, animations run out; false when no more pages. */
    private static boolean loadMore(Activity screen) {
        // Idling one second before and after lets the layout's animations run out, so the returned
        // flag reflects whether a page remains and not a busy layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        boolean started = ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoLoadMore();
        // The second idle carries the load-more animation through to the screen's load request
        // before the caller waits on the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return started;
    }

    private static void clickItem(Activity screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // scrollToPosition lays the row out first. Without it, findViewHolderForAdapterPosition
        // returns null for an off-screen position and the click below throws.
        list.scrollToPosition(position);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Idling after the click runs the row's handler, whether it starts a page or shows a
        // dialog.
        idle();
    }

    private static EditText box(Activity screen) {
        return screen.findViewById(R.id.et_search);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static HometownListActivity hometownList(String tag) {
        // A bare Activity acts as launcher so the intent that start records can be read back from
        // its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HometownListActivity.start(host, tag, false);
        return started(host, HometownListActivity.class);
    }

    private static SearchStreetActivity searchStreet(String tag) {
        return searchStreetController(tag).get();
    }

    private static ActivityController<SearchStreetActivity> searchStreetController(String tag) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // launch records the intent on the host. startedController then builds the search screen
        // from it and returns the controller, so a test can drive its lifecycle later.
        SearchStreetActivity.launch(host, tag);
        return startedController(host, SearchStreetActivity.class);
    }

    @Test
    public void homeOpensTheScenicListOfATagThatPages() throws Exception {
        // The first home menu is expected to open the domestic scenic list: 20 rows, then 26 after
        // one load more, then no further page.
        PanoramaListActivity list = open(R.id.home_first_menu_layout, PanoramaListActivity.class);

        assertEquals("国内景点列表", text(list, R.id.tv_title));
        awaitCount(list, 20);
        assertTrue(loadMore(list));
        awaitCount(list, 26);
        // A refused load-more here marks the end of the pages after 20 + 6 rows.
        assertFalse(loadMore(list));
    }

    @Test
    public void searchStreetSearchesTheSourceOfItsTagAndKeepsTheLocation() throws Exception {
        // Location is granted before the screen is created, so the screen can receive the
        // simulated fix below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<SearchStreetActivity> controller = searchStreetController("720yun");
        SearchStreetActivity search = controller.get();
        // With the 720yun tag, the type spinner is expected to preselect position 1 and show the
        // matching search hint.
        assertEquals(1, ((Spinner) search.findViewById(R.id.spinner_type)).getSelectedItemPosition());
        assertEquals("搜索VR景点", box(search).getHint().toString());

        box(search).setText("四川");
        search.findViewById(R.id.tv_search).performClick();
        // Searching 四川 is expected to return four spots, 九寨沟 first, and to switch the tip text to
        // the found message.
        awaitCount(search, 4);
        assertEquals("九寨沟", name(search, 0));
        assertEquals("检索到以下信息", text(search, R.id.tv_search_tip));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.66);
        fix.setLongitude(104.06);
        // The fix is expected to land in the shared MyApplication.poi, compared to within 1e-9
        // degrees.
        shadowOf((LocationManager) search.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        assertEquals(30.66, MyApplication.poi.getLatitude(), 1e-9);
        assertEquals(104.06, MyApplication.poi.getLongitude(), 1e-9);

        controller.pause().stop().destroy(); // no more fixes once closed
        fix.setLatitude(31.23);
        // The elapsed time moves on by 60 s (60,000,000,000 ns), so the second fix is newer. A
        // latitude still at 30.66 then shows that the destroyed screen no longer updates poi.
        fix.setElapsedRealtimeNanos(fix.getElapsedRealtimeNanos() + 60_000_000_000L);
        shadowOf((LocationManager) search.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        idle();
        assertEquals(30.66, MyApplication.poi.getLatitude(), 1e-9);
    }

    @Test
    public void aSpotOpensItsPageAndAPointItsStreetView() throws Exception {
        // The second home menu opens the hometown list: five rows and no second page.
        HometownListActivity list = open(R.id.home_second_menu_layout, HometownListActivity.class);
        awaitCount(list, 5);
        assertEquals("网友家乡街景列表", text(list, R.id.tv_title));
        assertFalse(loadMore(list));
        // Tapping the first row must start the web page titled with the row's name and loading the
        // row's own url.
        clickItem(list, 0);
        ScenicWebViewActivity page = started(list, ScenicWebViewActivity.class);

        assertEquals("篁岭", text(page, R.id.tv_title));
        assertEquals(adapter(list).getData().get(0).getUrl(), loadedUrl(page));
        page.findViewById(R.id.back_btn).performClick();
        // The back button only finishes the page; no new screen is checked.
        assertTrue(page.isFinishing());

        // Opening by coordinates builds a street-view url instead, whose viewpoint is latitude and
        // longitude joined by a URL-encoded comma, %2C.
        ScenicWebViewActivity.start(list, 48.8584, 2.2945, "埃菲尔铁塔");
        page = started(list, ScenicWebViewActivity.class);
        assertEquals("埃菲尔铁塔", text(page, R.id.tv_title));
        assertTrue(loadedUrl(page).endsWith("map_action=pano&viewpoint=48.8584%2C2.2945"));
    }

    private static String loadedUrl(ScenicWebViewActivity page) {
        // The WebView shadow records the last url passed to loadUrl, so nothing has to be fetched
        // for the check.
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    /** MainActivity's three list tabs live side by side; each keeps the answers of its own source. */
    @Test
    public void mainListTabsEachKeepTheirOwnSource() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView tabs = main.findViewById(R.id.navigation);
        // Tabs are shown left to right and the counts grow to 12, then 12 8, then 12 8 20. An
        // earlier tab whose count changed after a later tab loaded would show that sources were
        // shared.
        tabs.setSelectedItemId(R.id.navigation_world);
        await(() -> tabCounts(main).equals("12 - - "));
        tabs.setSelectedItemId(R.id.navigation_vr);
        await(() -> tabCounts(main).equals("12 8 - "));
        tabs.setSelectedItemId(R.id.navigation_house);
        await(() -> tabCounts(main).equals("12 8 20 "));
    }

    /** The item counts of the world, VR and domestic tabs; - when not created. */
    private static String tabCounts(MainActivity main) {
        // Each entry is followed by a space, e.g. "12 8 - ", which is why every awaited string
        // ends in a space.
        StringBuilder counts = new StringBuilder();
        for (String tag : new String[]{"worldListFragment", "vrListFragment", "chinaListFragment"}) {
            // Looks up each fragment by the tag it is added under; null means the tab has not been
            // shown yet and is written as -.
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag(tag);
            // requireView throws for a fragment without a view, so a found tab is expected to have
            // its view created.
            counts.append(tab == null ? "-" : ((RecyclerView) tab.requireView().findViewById(R.id.recycler_view))
                    .getAdapter().getItemCount()).append(' ');
        }
        return counts.toString();
    }

    /** Keyword (name or address), its paging, nothing found, and the way back to the street list. */
    @Test
    public void hometownSearchReplacesTheStreetListUntilTheBoxIsEmptied() throws Exception {
        // With the baidu tag, the hometown list carries the domestic title and pages 20 + 6 before
        // any search.
        HometownListActivity list = hometownList("baidu");
        assertEquals("国内景点列表", text(list, R.id.tv_title));
        awaitCount(list, 20);
        assertTrue(loadMore(list));
        awaitCount(list, 26);
        assertFalse(loadMore(list));

        // The search button is the first trigger. 北京 is expected to match five spots by name or
        // address, the fifth being 布达拉宫, and these replace the street rows.
        box(list).setText("北京");
        list.findViewById(R.id.btn_search).performClick();
        awaitCount(list, 5);
        assertEquals("布达拉宫", name(list, 4));

        box(list).setText("市");
        // The keyboard search action is the second trigger. A broad keyword pages like the street
        // list, 20 then 26.
        box(list).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        awaitCount(list, 20);
        assertTrue(loadMore(list));
        awaitCount(list, 26);

        box(list).setText("不存在的景点");
        list.findViewById(R.id.btn_search).performClick();
        // An unmatched keyword empties the list and shows empty_view.
        awaitCount(list, 0);
        assertTrue(shown(list, R.id.empty_view));

        // Closing the search must restore the 26 street rows at once, without waiting, and hide
        // the empty view. The paging stays exhausted, so loadMore returns false.
        list.findViewById(R.id.iv_search_close).performClick();
        assertEquals(26, adapter(list).getItemCount());
        assertFalse(shown(list, R.id.empty_view));
        assertFalse(loadMore(list));
    }

    /** Paging, the keyboard action, nothing found and the emptied box. */
    @Test
    public void searchStreetPagesFollowsTheSpinnerAndSaysWhenNothingIsFound() throws Exception {
        SearchStreetActivity search = searchStreet("baidu");
        box(search).setText("市");
        box(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        search.onLoadMore(search.findViewById(R.id.refresh_layout)); // pulled while the first page loads: dropped
        // Only one first page of 20 arrives, so the pull during the first load adds no page of its
        // own; the real pull then brings 26.
        awaitCount(search, 20);
        assertTrue(loadMore(search));
        awaitCount(search, 26);
        assertFalse(loadMore(search));

        box(search).setText("不存在的景点");
        search.findViewById(R.id.tv_search).performClick();
        awaitCount(search, 0);
        // Nothing found sets the tip text and shows layout_empty.
        assertEquals("没有检索到信息", text(search, R.id.tv_search_tip));
        assertTrue(shown(search, R.id.layout_empty));

        // The clear icon resets the tip to its not-yet-entered text.
        search.findViewById(R.id.iv_clear).performClick();
        assertEquals("还未输入信息", text(search, R.id.tv_search_tip));
    }

    /** A VIP spot opens the pay prompt without VIP and its page with it, on each list. */
    @Test
    public void aVipSpotOpensThePayPromptUntilVipIsGranted() throws Exception {
        // The same gate is checked on three lists. Row 3 of the first page and the single 八达岭
        // result are expected to be VIP spots.
        PanoramaListActivity panoramaList = open(R.id.home_first_menu_layout, PanoramaListActivity.class);
        awaitCount(panoramaList, 20);
        assertVipGate(panoramaList, 3);

        HometownListActivity hometownList = hometownList("baidu");
        awaitCount(hometownList, 20);
        assertVipGate(hometownList, 3);

        SearchStreetActivity search = searchStreet("baidu");
        box(search).setText("八达岭");
        search.findViewById(R.id.tv_search).performClick();
        awaitCount(search, 1);
        assertVipGate(search, 0);
    }

    private static void assertVipGate(Activity screen, int position) {
        // Without the MAP_VR grant, a tap must show a LoginPromptDialog and start nothing.
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, false);
        clickItem(screen, position);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof LoginPromptDialog && prompt.isShowing());
        // getNextStartedActivity removes the intent it returns, so null proves this tap started no
        // screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Dismissing closes the prompt before the granted tap is tried.
        prompt.dismiss();

        // With the grant, the same tap opens the page titled with the spot's name.
        CacheUtils.setCanUse(FeatureEnum.MAP_VR, true);
        clickItem(screen, position);
        assertEquals(name(screen, position), text(started(screen, ScenicWebViewActivity.class), R.id.tv_title));
    }
}
