/*
 * Builds the Baidu map fragment binding from an inflated root. The static map gives the twelve
 * view ids slots 1 through 12, and mapBindings fills a thirteen-slot array from the view tree. The
 * private constructor casts each slot to the type its parent parameter expects, so the put order,
 * the count and the argument order must stay in step.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class FragmentBaiduMapBindingImpl extends FragmentBaiduMapBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.zoom_in, 1);
        sViewsWithIds.put(R.id.zoom_out, 2);
        sViewsWithIds.put(R.id.location, 3);
        sViewsWithIds.put(R.id.panorama, 4);
        sViewsWithIds.put(R.id.change_type, 5);
        sViewsWithIds.put(R.id.ad_layout, 6);
        sViewsWithIds.put(R.id.panorama_layout, 7);
        // map_view takes slot 8 and is cast to com.baidu.mapapi.map.MapView. Any other view type
        // under that id makes construction throw ClassCastException.
        sViewsWithIds.put(R.id.map_view, 8);
        sViewsWithIds.put(R.id.search_layout, 9);
        sViewsWithIds.put(R.id.zoom_layout, 10);
        sViewsWithIds.put(R.id.open_search_address_page, 11);
        sViewsWithIds.put(R.id.tv_app_name, 12);
    }

    public FragmentBaiduMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 13 is the highest slot, 12, plus one. The constructor never reads index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private FragmentBaiduMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (com.baidu.mapapi.map.MapView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]);
        root.setTag(null);
        setRootTag(root);
    }
}
