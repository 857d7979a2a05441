/*
 * Turns one drawable resource id into the view for a single banner page.
 */
package com.velmevio.litijiejing.bean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.kelin.banner.BannerEntry;

/**
 * A banner page that shows one drawable, cropped to fill the page.
 */
public class ImageBannerEntry implements BannerEntry {

    private final int drawableRes;

    public ImageBannerEntry(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        // A fresh ImageView is created on every call, so each page owns its own view.
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Cropping keeps the image covering the whole page, and any overflow is cut off rather
        // than letterboxed.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(drawableRes);
        return imageView;
    }
}
