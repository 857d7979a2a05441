/*
 * Reads the "tag" extra set by start, picks the title from it and shows a ScenicListFragment for
 * that source in the content container. Only "google" counts as international, so any other tag,
 * or a missing one, lists domestic spots.
 */
package com.velmevio.litijiejing.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.ActivityPanoramaListBinding;
import com.velmevio.litijiejing.ui.fragment.ScenicListFragment;

/**
 * Hosts the scenic-spot list of one source: "baidu" (domestic), "720yun" (VR) or "google"
 * (international).
 */
public class PanoramaListActivity extends BaseActivity<ActivityPanoramaListBinding> {

    public static void start(Context context, String tag) {
        Intent intent = new Intent(context, PanoramaListActivity.class);
        intent.putExtra("tag", tag);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_panorama_list;
    }

    @Override
    public void initData() {
        super.initData();
        String tag = getIntent().getStringExtra("tag");
        // A null tag is fine here because equals is called on the literal, which gives false and
        // so the domestic title.
        boolean international = "google".equals(tag);
        if ("720yun".equals(tag)) {
            binding.tvTitle.setText("VR全景列表");
        } else {
            binding.tvTitle.setText(international ? "世界景点列表" : "国内景点列表");
        }
        // replace leaves a single list fragment in R.id.content, and the last argument false asks
        // for spots that are not user uploads.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, ScenicListFragment.newInstance(international, tag, false))
                .commit();
    }
}
