/*
 * Builds the scenic web page binding from an inflated root. The static map sends tv_title to slot
 * 1 and web_view to slot 2, and mapBindings fills a three-slot array from the root. The private
 * constructor casts those two slots to the parent's field types.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class ActivityScenicWebviewBindingImpl extends ActivityScenicWebviewBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.web_view, 2);
    }

    public ActivityScenicWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityScenicWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.velmevio.litijiejing.ui.view.LollipopFixedWebView) bindings[2]);
        root.setTag(null);
        setRootTag(root);
    }
}
