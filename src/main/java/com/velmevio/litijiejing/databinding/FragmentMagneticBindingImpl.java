/*
 * Builds FragmentMagneticBinding from an inflated root. A static table gives each view id an array
 * index, mapBindings fills an array by that table, and the private constructor casts each slot in
 * the superclass's parameter order. The root's tag is then cleared and this binding is stored on
 * it.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class FragmentMagneticBindingImpl extends FragmentMagneticBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each index here must equal the slot the private constructor reads for the same view; a
        // mismatch casts the wrong view or throws ClassCastException.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.gauge, 2);
        sViewsWithIds.put(R.id.max_value, 3);
        sViewsWithIds.put(R.id.min_value, 4);
        sViewsWithIds.put(R.id.needle, 5);
        sViewsWithIds.put(R.id.status_text, 6);
        sViewsWithIds.put(R.id.x_value, 7);
        sViewsWithIds.put(R.id.y_value, 8);
        sViewsWithIds.put(R.id.z_value, 9);
    }

    public FragmentMagneticBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: slot 0 plus nine ids at indexes 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentMagneticBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (com.velmevio.litijiejing.ui.view.GaugeView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]);
        root.setTag(null);
        setRootTag(root);
    }
}
