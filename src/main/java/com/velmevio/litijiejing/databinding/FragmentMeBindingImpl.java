/*
 * Creates FragmentMeBinding from an inflated root. A static id-to-index table drives mapBindings,
 * which returns an array whose slots 1 to 14 hold the views with those ids; the private
 * constructor casts each slot in the superclass's parameter order, then the root's tag is cleared
 * and this binding is stored on it.
 */
package com.velmevio.litijiejing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velmevio.litijiejing.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.about_item, 1);
        sViewsWithIds.put(R.id.account_item, 2);
        sViewsWithIds.put(R.id.cancel_account_item, 3);
        // Slot 4 is cast to LinearLayout and slot 13 to ImageView; every other slot is cast to
        // TextView.
        sViewsWithIds.put(R.id.login_button, 4);
        sViewsWithIds.put(R.id.logout_item, 5);
        sViewsWithIds.put(R.id.member_type_text, 6);
        sViewsWithIds.put(R.id.opinion_item, 7);
        sViewsWithIds.put(R.id.policy_item, 8);
        sViewsWithIds.put(R.id.privacy_2_item, 9);
        sViewsWithIds.put(R.id.share_item, 10);
        sViewsWithIds.put(R.id.user_agreement_item, 11);
        sViewsWithIds.put(R.id.vip_card, 12);
        sViewsWithIds.put(R.id.vip_icon, 13);
        sViewsWithIds.put(R.id.vip_upgrade_item, 14);
    }

    public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 = slot 0, which is not read here, plus the fourteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Adding a view takes a new id entry, a larger array size and a new argument in the
        // matching position, all three together.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]);
        root.setTag(null);
        setRootTag(root);
    }
}
