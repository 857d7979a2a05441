/*
 * Builds the share binding from an inflated root. The static map sends btn_share to slot 1 and
 * tv_app_name to slot 2, and mapBindings fills a three-slot array. The private constructor casts
 * both slots to TextView, in that order, for the parent.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class ActivityShareBindingImpl extends ActivityShareBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_share, 1);
        sViewsWithIds.put(R.id.tv_app_name, 2);
    }

    public ActivityShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is the highest slot, 2, plus one. Index 0 is not read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
    }
}
