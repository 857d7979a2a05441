/*
 * Builds the GPS speed fragment binding from an inflated root. The static map gives six view ids
 * slots 1 through 6, and mapBindings fills a seven-slot array. The private constructor casts slots
 * 1 through 5 to TextView and slot 6 to GaugeView.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class FragmentGpsSpeedBindingImpl extends FragmentGpsSpeedBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.altitude_text, 1);
        sViewsWithIds.put(R.id.current_speed_text, 2);
        sViewsWithIds.put(R.id.latitude_text, 3);
        sViewsWithIds.put(R.id.longitude_text, 4);
        sViewsWithIds.put(R.id.max_speed_text, 5);
        // speed_gauge is the last slot, 6, which matches the final constructor argument.
        sViewsWithIds.put(R.id.speed_gauge, 6);
    }

    public FragmentGpsSpeedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 is slot 6 plus one. Index 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentGpsSpeedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.velmevio.litijiejing.ui.view.GaugeView) bindings[6]);
        root.setTag(null);
        setRootTag(root);
    }
}
