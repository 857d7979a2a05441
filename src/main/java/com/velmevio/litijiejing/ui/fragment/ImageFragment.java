/*
 * Displays one image, taken from the "res" argument, or banner_01 when the fragment has no
 * arguments.
 */
package com.velmevio.litijiejing.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.velmevio.litijiejing.R;
import com.velmevio.litijiejing.databinding.FragmentImageBinding;

public class ImageFragment extends BaseFragment<FragmentImageBinding> {

    @Override
    protected void initViews() {
        super.initViews();
        // 获取图片资源ID
        int imageRes = R.drawable.banner_01;
        if (getArguments() != null) {
            // With arguments present the "res" value replaces the default; Bundle.getInt returns 0
            // when that key is missing.
            imageRes = getArguments().getInt("res");
        }
        // 设置图片
        binding.image.setImageResource(imageRes);
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_image;
    }
}
