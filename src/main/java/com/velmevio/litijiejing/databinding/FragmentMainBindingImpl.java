/*
 * Turns an inflated root into a FragmentMainBinding: the ids in sViewsWithIds are mapped to array
 * slots 1 to 6, mapBindings fills those slots with the matching views, and the private constructor
 * casts them in the superclass's parameter order before the root is tagged with this binding.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class FragmentMainBindingImpl extends FragmentMainBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.baidu_panorama_button, 2);
        // bottom_nav sits at slot 3, which the constructor casts to BottomNavigationView; any
        // other view there throws ClassCastException.
        sViewsWithIds.put(R.id.bottom_nav, 3);
        sViewsWithIds.put(R.id.google_panorama_button, 4);
        sViewsWithIds.put(R.id.hometown_button, 5);
        sViewsWithIds.put(R.id.panorama_720yun_button, 6);
    }

    public FragmentMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 = slot 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which matches LayoutBinding.onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.bottomnavigation.BottomNavigationView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]);
        root.setTag(null);
        setRootTag(root);
    }
}
