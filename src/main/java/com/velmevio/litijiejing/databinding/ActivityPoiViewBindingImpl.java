/*
 * Concrete binding for the map screen. Twelve child views are resolved by id into an array, cast
 * to their widget types and passed to the base in index order.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class ActivityPoiViewBindingImpl extends ActivityPoiViewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Values 1 to 12 are the array slots read below; slot 9 must stay the MapView and slot 1
        // the FrameLayout, or their casts throw during construction.
        sViewsWithIds.put(R.id.ad_layout, 1);
        sViewsWithIds.put(R.id.ib_mapviewtype, 2);
        sViewsWithIds.put(R.id.ib_minus, 3);
        sViewsWithIds.put(R.id.ib_navo, 4);
        sViewsWithIds.put(R.id.ib_plus, 5);
        sViewsWithIds.put(R.id.ib_reset, 6);
        sViewsWithIds.put(R.id.ib_vr, 7);
        sViewsWithIds.put(R.id.iv_nav_back, 8);
        sViewsWithIds.put(R.id.map_view, 9);
        sViewsWithIds.put(R.id.tv_address, 10);
        sViewsWithIds.put(R.id.tv_app_name, 11);
        sViewsWithIds.put(R.id.tv_name, 12);
    }

    public ActivityPoiViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 is one past the highest index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private ActivityPoiViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order mirrors the base constructor; swapping two TextView slots would still
        // pass the casts and bind the wrong view without any error.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.baidu.mapapi.map.MapView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]);
        root.setTag(null);
        setRootTag(root);
    }
}
