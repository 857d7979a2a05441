/*
 * Shows a place's name and two buttons. The navigate button turns the place's coordinates into a
 * geo: URI and opens a chooser from the activity, and every click closes the dialog. setPoi must
 * be called before a navigate click does anything.
 */
package com.velmevio.litijiejing.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.bean.PoiBean;
import com.velmevio.litijiejing.utils.GeoUtils;

/**
 * Offers navigation to a place: hands its WGS-84 coordinates and name to the map apps installed
 * on the device through a geo: intent.
 */
public class NavigationDialog extends AppBaseDialog implements View.OnClickListener {
    private Activity activity;
    private PoiBean poi;
    private TextView titleText;

    public NavigationDialog(@NonNull Activity activity) {
        super(activity, R.style.GeneralDialog);
        this.activity = activity;

        setContentView(R.layout.dialog_navigation);

        titleText = findViewById(R.id.tv_title);
        findViewById(R.id.btn_navigate).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    /**
     * poi must be non-null, because its name is read at once.
     */
    public void setPoi(PoiBean poi) {
        this.poi = poi;
        titleText.setText(poi.getName());
    }

    @Override
    public void onClick(View view) {
        // Without a place, navigate only closes the dialog, like cancel.
        if (view.getId() == R.id.btn_navigate && poi != null) {
            double lat = poi.getLatitude();
            double lng = poi.getLongitude();
            // geo: is read as WGS-84; a place in China is BD-09, so it goes through GCJ-02 first.
            if (!poi.isWorld()) {
                GeoUtils.GeoPoint gcj = GeoUtils.convert(lat, lng);
                GeoUtils.GeoPoint wgs = GeoUtils.gcjToWgs(gcj.latitude, gcj.longitude);
                lat = wgs.latitude;
                lng = wgs.longitude;
            }
            // Worked example: lat 31.2 and lng 121.5 give "geo:31.2,121.5?q=31.2,121.5(name)";
            // Uri.encode escapes the name so spaces or parentheses in it do not break the query.
            String point = lat + "," + lng;
            Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(poi.getName()) + ")");
            // The chooser lets the user pick a map app each time rather than going to a default.
            activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, uri), "选择导航应用"));
        }
        dismiss();
    }
}
