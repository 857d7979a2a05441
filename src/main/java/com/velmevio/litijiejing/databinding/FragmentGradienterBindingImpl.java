/*
 * Builds the level fragment binding from an inflated root. The static map sends angle_text,
 * level_view and value_text to slots 1 through 3, and mapBindings fills a four-slot array. The
 * private constructor casts them in that order.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class FragmentGradienterBindingImpl extends FragmentGradienterBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.angle_text, 1);
        sViewsWithIds.put(R.id.level_view, 2);
        sViewsWithIds.put(R.id.value_text, 3);
    }

    public FragmentGradienterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 is slot 3 plus one. Index 0 is not read by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentGradienterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.velmevio.litijiejing.ui.view.LevelView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }
}
