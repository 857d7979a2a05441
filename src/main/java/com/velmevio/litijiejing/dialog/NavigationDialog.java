package com.velmevio.litijiejing.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.bean.PoiBean;

/**
 * Offers navigation to a place: hands its coordinates and name to the map apps installed on the
 * device through a geo: intent.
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

    public void setPoi(PoiBean poi) {
        this.poi = poi;
        titleText.setText(poi.getName());
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_navigate && poi != null) {
            String point = poi.getLatitude() + "," + poi.getLongitude();
            Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(poi.getName()) + ")");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // Without any map app the user is told so instead of a crash.
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(Intent.createChooser(intent, "选择导航应用"));
            } else {
                Toast.makeText(activity, "未找到可用的地图应用", Toast.LENGTH_SHORT).show();
            }
        }
        dismiss();
    }
}
