/*
 * Builds FragmentRadarBinding: mapBindings fills a 4-slot array from the three ids in
 * sViewsWithIds, the private constructor casts slot 1 to RadarView and slots 2 and 3 to TextView,
 * and the root is then tagged with this binding.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class FragmentRadarBindingImpl extends FragmentRadarBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radar_view, 1);
        sViewsWithIds.put(R.id.satellite_count_text, 2);
        sViewsWithIds.put(R.id.used_satellite_text, 3);
    }

    public FragmentRadarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots = slot 0 plus indexes 1 to 3; a new id needs a larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentRadarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.velmevio.litijiejing.ui.view.RadarView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }
}
