/*
 * Concrete home binding in which the drawer layout is taken from slot 0 and only the navigation
 * view is looked up by id.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class ActivityHomeBindingImpl extends ActivityHomeBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the navigation view needs an id; the drawer is read from slot 0.
        sViewsWithIds.put(R.id.navigation_view, 1);
    }

    public ActivityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the drawer at 0 and the navigation view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (com.google.android.material.navigation.NavigationView) bindings[1]);
        root.setTag(null);
        setRootTag(root);
    }
}
