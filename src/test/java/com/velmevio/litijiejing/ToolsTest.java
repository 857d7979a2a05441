/*
 * Robolectric tests for the compass, radar, speed, level and magnetic screens, run with native
 * graphics so views really draw into bitmaps. Each test starts a screen, feeds it events through
 * the shadow SensorManager or LocationManager, idles the looper, and then reads text views or
 * finds a colour in a drawn view with spot. spot turns the matching pixels into a bearing
 * clockwise from up and a distance relative to half the view width. The fixes counter spaces fix
 * times eleven seconds apart. Permission flows go through the app's confirm dialog before the
 * runtime request is answered by hand.
 */
package com.velmevio.litijiejing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.velmevio.litijiejing.ui.activity.CompassActivity;
import com.velmevio.litijiejing.ui.activity.GPSRadarActivity;
import com.velmevio.litijiejing.ui.activity.GPSSpeedActivity;
import com.velmevio.litijiejing.ui.activity.GradienterActivity;
import com.velmevio.litijiejing.ui.activity.MagneticActivity;
import com.velmevio.litijiejing.ui.activity.Main2Activity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * The compass, GPS radar, GPS speed, level and magnetic screens in their host activities, fed
 * through Robolectric's sensor and location managers; their views are drawn and read by colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolsTest extends TestSupport {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The managers come from the test application, so events sent through their shadows reach
     * listeners registered by any screen.
     */
    private final SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    private final LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Number of fixes sent so far in this test; multiplied by 11 s it gives each fix a later
     * elapsed time.
     */
    private long fixes;
    private Activity screen;

    private void start(Class<? extends Activity> type) {
        screen = Robolectric.buildActivity(type).setup().get();
        idle();
    }

    @Before
    public void addSensors() {
        // Orientation and magnetic sensors are added before any screen starts, so getDefaultSensor
        // finds them when the screen registers.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
    }

    private void send(int type, float... values) {
        // Events go to listeners of the sensor that getDefaultSensor returns for the type, one of
        // the two added above.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensorManager.getDefaultSensor(type)).setValues(values).build());
        idle();
    }

    private void grantLocation() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Confirms the permission dialog and grants what the screen then asks for. */
    private void confirmAndGrant() {
        dialogClick(R.id.btn_confirm);
        // Confirming is expected to issue a runtime permission request. Its code and permissions
        // are replayed below as the result.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        grantLocation();
        // Both results are 0, PERMISSION_GRANTED, one for each of the two permissions asked for.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, 0});
        idle();
    }

    private static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    /** A GPS fix, 25.4 m accurate at 12.5 m high, spaced from the last by more than the 10 s scan span. */
    private void fix(double latitude, double longitude, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(25.4f);
        location.setSpeed(speed);
        location.setAltitude(12.5);
        // Fix n gets elapsed time n × 11 s, e.g. 11 s, 22 s, 33 s.
        location.setElapsedRealtimeNanos(++fixes * 11_000_000_000L);
        shadowOf(locationManager).simulateLocation(location);
        idle();
    }

    /** Satellites given as {azimuth, elevation, 1 when used in the fix}. */
    private void gnss(float[]... satellites) {
        GnssStatus.Builder builder = new GnssStatus.Builder();
        for (int i = 0; i < satellites.length; i++) {
            float[] s = satellites[i];
            // Each satellite gets svid i + 1 and carrier-to-noise 30. Elevation comes from s[1]
            // and azimuth from s[0], matching the builder's order, and only s[2] == 1 marks it
            // used in the fix.
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, i + 1, 30, s[1], s[0], true, true, s[2] == 1, false, 0, false, 0);
        }
        shadowOf(locationManager).simulateGnssStatus(builder.build());
        idle();
    }

    private void tab(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Where a square view draws a colour within a share of its half size: bearing (0 up), distance. */
    private static double[] spot(View view, int color, double within) {
        // The bitmap is width by width, so the view must be square. draw renders it into the
        // bitmap through native graphics.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getWidth(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        double half = view.getWidth() / 2.0, sx = 0, sy = 0;
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                double dx = x - half, dy = y - half;
                // Only exact colour matches closer to the centre than within × half count, so a
                // caller can ignore matching pixels near the edge.
                if (bitmap.getPixel(x, y) == color && Math.hypot(dx, dy) < within * half) {
                    sx += dx;
                    sy += dy;
                    n++;
                }
            }
        }
        assertTrue("nothing drawn in that colour", n > 0);
        // atan2(sx, -sy) measures clockwise from up, since screen y grows downward. A centroid
        // straight right gives 90. One straight left gives -90, which + 360 and % 360 turns into
        // 270. The distance is the centroid's offset over half the width, so 1 is the rim.
        return new double[]{(Math.toDegrees(Math.atan2(sx, -sy)) + 360) % 360, Math.hypot(sx / n, sy / n) / half};
    }

    @Test
    public void compassTurnsTheDialAndLocatesThroughThePermissionDialog() {
        start(CompassActivity.class);
        // Orientation values are azimuth 90, pitch 0, roll 0.
        send(Sensor.TYPE_ORIENTATION, 90, 0, 0);
        // facing east, the dial's 北 stands to the left
        assertEquals(270, spot(screen.findViewById(R.id.compass_view), Color.RED, 0.8)[0], 3);

        // The location button goes through the app's dialog. Cancel must request no permission;
        // the second press confirms and grants.
        View button = screen.findViewById(R.id.location_button);
        button.performClick();
        dialogClick(R.id.btn_cancel);
        assertNull(shadowOf(screen).getLastRequestedPermission());
        button.performClick();
        confirmAndGrant();
        // 39.9° is 39°54'0" and 116.396° is 116°23'45.6", shown rounded to 46". Accuracy 25.4
        // shows as 25M, and the button hides once a fix arrives.
        fix(39.9, 116.396, 0);
        assertEquals("北纬 39°54'0\"", text(R.id.latitude_text));
        assertEquals("东经 116°23'46\"", text(R.id.longitude_text));
        assertEquals("25M", text(R.id.radius_text));
        assertEquals(View.INVISIBLE, button.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the permission is polled each second
        // Three satellites with two used in the fix are expected to show as 3 and 2.
        gnss(new float[]{90, 30, 1}, new float[]{180, 60, 0}, new float[]{0, 10, 1});
        assertEquals("3", text(R.id.satellite_count_text));
        assertEquals("2", text(R.id.used_satellite_text));
    }

    @Test
    public void compassShowsSouthAndWestAndIgnoresAZeroCoordinate() {
        grantLocation();
        start(CompassActivity.class);
        // A latitude of exactly 0 leaves the latitude text empty.
        fix(0, 116.396, 0);
        assertEquals("", text(R.id.latitude_text));
        // 33.8568° gives 0.8568 × 60 = 51.408' and 0.408 × 60 = 24.48", hence 33°51'24" south.
        // 0.99999999° has seconds of almost 60 that carry into a whole degree, 1°0'0" west, not
        // 0°59'60".
        fix(-33.8568, -0.99999999, 0);
        assertEquals("南纬 33°51'24\"", text(R.id.latitude_text));
        assertEquals("西经 1°0'0\"", text(R.id.longitude_text));
    }

    @Test
    public void radarAsksForThePermissionThenDrawsTheSatellites() {
        start(GPSRadarActivity.class);
        // Before the grant, the radar is expected to ignore GNSS status and keep showing 0.
        gnss(new float[]{90, 30, 1});
        assertEquals("0", text(R.id.satellite_count_text));

        // The radar is expected to show its permission dialog on start, so confirmAndGrant needs
        // no button press first.
        confirmAndGrant();
        // Three satellites with one used in the fix. A green centroid at bearing 90 means only the
        // used satellite, at azimuth 90, is drawn green.
        gnss(new float[]{90, 30, 1}, new float[]{180, 60, 0}, new float[]{180, 60, 0});
        assertEquals("3", text(R.id.satellite_count_text));
        assertEquals("1", text(R.id.used_satellite_text));
        View radar = screen.findViewById(R.id.radar_view);
        double[] used = spot(radar, Color.GREEN, 1);
        // elevation 0 at the rim (132 of 140 dp), 90 at the centre
        assertEquals(90, used[0], 2);
        // Elevation 30 lies two thirds of the way from the centre to the rim, and the rim is at
        // 132/140 of the half width: 132/140 × 2/3 ≈ 0.629.
        assertEquals(132 / 140.0 * 2 / 3, used[1], 0.02);
    }

    @Test
    public void radarTabListensWhenShownAgainAfterAGrantOnTheCompassTab() {
        start(Main2Activity.class);
        tab(R.id.navigation_radar);
        // Cancelling the radar's dialog leaves it without updates. The grant made while the
        // compass tab shows must take effect when the radar tab is shown again, seen as a count of
        // 1.
        dialogClick(R.id.btn_cancel);
        tab(R.id.navigation_compass);
        grantLocation();
        tab(R.id.navigation_radar);
        gnss(new float[]{90, 30, 1});
        // The radar fragment is nested in MainFragment's child fragment manager, so it is found in
        // two steps.
        Fragment radar = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag("MainFragment")
                .getChildFragmentManager().findFragmentByTag("RadarFragment");
        assertEquals("1", ((TextView) radar.requireView().findViewById(R.id.satellite_count_text)).getText().toString());
    }

    @Test
    public void toolTabsHiddenWhileTheAppWasAwayListenWhenShown() {
        ActivityController<Main2Activity> main = Robolectric.buildActivity(Main2Activity.class).setup();
        screen = main.get();
        tab(R.id.navigation_compass);
        tab(R.id.navigation_magnetic);
        main.pause().resume(); // the compass tab resumes hidden
        tab(R.id.navigation_compass);
        // The event is sent only after the compass tab is shown again, so the dial turns only if
        // showing the tab registers its listener once more.
        send(Sensor.TYPE_ORIENTATION, 90, 0, 0);
        assertEquals(270, spot(screen.findViewById(R.id.compass_view), Color.RED, 0.8)[0], 3);
        main.pause().resume(); // now the magnetic tab
        tab(R.id.navigation_magnetic);
        // The x value reads 30.0uT only if the magnetic tab listens again when shown after the
        // second pause.
        send(Sensor.TYPE_MAGNETIC_FIELD, 30, 40, 0);
        assertEquals("30.0uT", text(R.id.x_value));
    }

    @Test
    public void speedFillsTheFixTheGaugeAndTheHighest() {
        grantLocation();
        start(GPSSpeedActivity.class);

        // Speed 4.96 m/s is shown as 5.0 and altitude 12.5 as 13; coordinates are written with six
        // decimals.
        fix(-33.8568, 116.396, 4.96f);
        assertEquals("-33.856800", text(R.id.latitude_text));
        assertEquals("116.396000", text(R.id.longitude_text));
        assertEquals("13米", text(R.id.altitude_text));
        // 4.96 m/s × 3.6 = 17.856 km/h, about 18, which is 9% of 200. The arc's midpoint then sits
        // near 225 + 0.09 × 270 / 2 ≈ 237.2 degrees.
        assertEquals("当前速度：5.0米/秒", text(R.id.current_speed_text));
        // 18 of 200 km/h: an arc from 225 degrees clockwise by 9% of 270
        assertEquals(225 + 0.09 * 270 / 2, spot(screen.findViewById(R.id.speed_gauge), Color.GREEN, 1)[0], 1.5);

        fix(-33.8568, 116.396, 3.04f);
        assertEquals("当前速度：3.0米/秒", text(R.id.current_speed_text));
        // The highest stays 5.0 when the speed drops to 3.04, and 7.25 is shown as 7.3 once it is
        // exceeded.
        assertEquals("最高速度：5.0米/秒", text(R.id.max_speed_text));
        fix(-33.8568, 116.396, 7.25f);
        assertEquals("最高速度：7.3米/秒", text(R.id.max_speed_text));
    }

    @Test
    public void speedWithGpsOffOffersTheLocationSettings() {
        grantLocation();
        // With GPS disabled, the screen is expected to show a dialog at start whose confirm opens
        // the location source settings for a result.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        start(GPSSpeedActivity.class);
        dialogClick(R.id.btn_confirm);
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Coming back from settings, even cancelled, with GPS now enabled must start updates, as
        // the next fix's speed shows.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_CANCELED, null);
        idle();
        fix(39.9, 116.396, 5);
        assertEquals("当前速度：5.0米/秒", text(R.id.current_speed_text));
    }

    @Test
    public void levelMovesTheBubbleByRollAndPitchAndRoundsTheAngles() {
        start(GradienterActivity.class);
        View level = screen.findViewById(R.id.level_view);

        // Values are azimuth 0, pitch 10.4 and roll -20.5. angle_text shows 21 from the roll's
        // magnitude 20.5, and value_text shows 10 from pitch 10.4.
        send(Sensor.TYPE_ORIENTATION, 0, 10.4f, -20.5f);
        assertEquals("21°", text(R.id.angle_text));
        assertEquals("10°", text(R.id.value_text));
        // right by roll/90 and down by pitch/90 of the bubble's range (110.4 of 140 dp)
        double[] bubble = spot(level, Color.YELLOW, 1);
        // atan2(20.5, -10.4) ≈ 116.9 degrees, right and down in spot's convention. The distance is
        // hypot ≈ 22.99, / 90 × 110.4 / 140 ≈ 0.201.
        assertEquals(Math.toDegrees(Math.atan2(20.5, -10.4)), bubble[0], 2);
        assertEquals(Math.hypot(20.5, 10.4) / 90 * 110.4 / 140, bubble[1], 0.02);
    }

    @Test
    public void magneticFillsTheValuesGaugeNeedleHighestAndLowest() {
        start(MagneticActivity.class);

        // Field (30, 40, 0) has magnitude 50, which becomes the highest. The status shows 检测中 and
        // the needle is expected at -40 degrees.
        send(Sensor.TYPE_MAGNETIC_FIELD, 30, 40, 0);
        assertEquals("30.0uT", text(R.id.x_value));
        assertEquals("0.0uT", text(R.id.z_value));
        assertEquals("检测中", text(R.id.status_text));
        assertEquals("最大磁场:50.0uT", text(R.id.max_value));
        // 50 of 500 is 10%, so the arc's midpoint lies at 225 + 0.1 × 270 / 2 = 238.5 degrees.
        assertEquals(-40, screen.findViewById(R.id.needle).getRotation(), 0);
        // 50 of the gauge's 500 uT
        assertEquals(225 + 0.1 * 270 / 2, spot(screen.findViewById(R.id.gauge), Color.GREEN, 1)[0], 1.5);

        send(Sensor.TYPE_MAGNETIC_FIELD, 60.456f, 0, 0);
        // Magnitudes 60.456 and 40.127 become the highest and lowest, shown with two decimals as
        // 60.46 and 40.13. The z text for this event is expected as -40.0uT.
        send(Sensor.TYPE_MAGNETIC_FIELD, 0, 0, -40.127f);
        assertEquals("-40.0uT", text(R.id.z_value));
        assertEquals("最大磁场:60.46uT", text(R.id.max_value));
        assertEquals("最小磁场:40.13uT", text(R.id.min_value));
    }
}
