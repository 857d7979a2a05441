/*
 * Builds the compass fragment binding from an inflated root. The static map gives the nine view
 * ids slots 1 through 9, and mapBindings fills a ten-slot array. The private constructor casts
 * each slot to the type of its parent parameter. Slots, count and argument order must change
 * together.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class FragmentCompassBindingImpl extends FragmentCompassBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_text, 1);
        // compass_view takes slot 2, which the constructor casts to CompassView.
        sViewsWithIds.put(R.id.compass_view, 2);
        sViewsWithIds.put(R.id.latitude_text, 3);
        sViewsWithIds.put(R.id.location_button, 4);
        sViewsWithIds.put(R.id.longitude_text, 5);
        sViewsWithIds.put(R.id.radius_text, 6);
        sViewsWithIds.put(R.id.satellite_count_text, 7);
        sViewsWithIds.put(R.id.status_bar_view, 8);
        sViewsWithIds.put(R.id.used_satellite_text, 9);
    }

    public FragmentCompassBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the highest slot, 9, plus one. Index 0 is not read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentCompassBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.velmevio.litijiejing.ui.view.CompassView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[9]);
        root.setTag(null);
        setRootTag(root);
    }
}
