// Stands in for Kelin Banner's GalleryTransformer: the side pages of a ViewPager shrink towards the centre one.
package com.kelin.banner.transformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class GalleryTransformer implements ViewPager.PageTransformer {
    private static final float SIDE_SCALE = 0.85f;

    /**
     * ViewPager counts the position from its left padding, so the centre page is moved back to 0.
     * Each side page scales about its edge nearest the centre, so the edge that shows stays put.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        ViewPager pager = (ViewPager) page.getParent();
        int clientWidth = pager.getMeasuredWidth() - pager.getPaddingLeft() - pager.getPaddingRight();
        if (clientWidth > 0) {
            position -= (float) pager.getPaddingLeft() / clientWidth;
        }
        float offset = Math.max(-1f, Math.min(1f, position));
        float scale = 1 - (1 - SIDE_SCALE) * Math.abs(offset);
        page.setPivotX(page.getWidth() * (1 - offset) / 2);
        page.setPivotY(page.getHeight() / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
