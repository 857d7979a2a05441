/*
 * Builds FragmentScenicListBinding from an inflated root: sViewsWithIds gives empty_view,
 * recycler_view and refresh_layout slots 1 to 3, mapBindings fills a 4-slot array, and the private
 * constructor casts each slot before the root is tagged with this binding.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class FragmentScenicListBindingImpl extends FragmentScenicListBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.empty_view, 1);
        // An index changed here must also change in the matching cast below, or construction
        // throws ClassCastException.
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.refresh_layout, 3);
    }

    public FragmentScenicListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentScenicListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]);
        root.setTag(null);
        setRootTag(root);
    }
}
