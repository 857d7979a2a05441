/*
 * Builds the home fragment binding from an inflated root. The static map gives nine view ids slots
 * 1 through 9, and mapBindings fills a ten-slot array. The private constructor casts each slot to
 * its parent parameter's type.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 1);
        sViewsWithIds.put(R.id.first_image, 2);
        // The menu ids carry a home_ prefix that the field names drop. home_first_menu_layout, for
        // example, ends up in firstMenuLayout through slot 3.
        sViewsWithIds.put(R.id.home_first_menu_layout, 3);
        sViewsWithIds.put(R.id.home_fourth_menu_layout, 4);
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.second_image, 6);
        sViewsWithIds.put(R.id.home_second_menu_layout, 7);
        sViewsWithIds.put(R.id.home_third_menu_layout, 8);
        // address_title_layout goes to slot 9, which becomes the titleLayout field, so the id and
        // the field name differ.
        sViewsWithIds.put(R.id.address_title_layout, 9);
    }

    public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is slot 9 plus one. Index 0 is never read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.kelin.banner.view.BannerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]);
        root.setTag(null);
        setRootTag(root);
    }
}
