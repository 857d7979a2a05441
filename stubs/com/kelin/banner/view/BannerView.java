// Stands in for Kelin Banner's BannerView: a ViewPager of BannerEntry pages that can show its neighbours' edges.
package com.kelin.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.kelin.banner.BannerEntry;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends ViewPager {
    private OnPageClickListener onPageClickListener;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the pages, one per entry in list order, and goes back to the first.
     */
    public void setEntries(List<? extends BannerEntry> entries) {
        List<BannerEntry> pages = new ArrayList<>(entries);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                BannerEntry entry = pages.get(position);
                View view = entry.onCreateView(container);
                view.setOnClickListener(v -> {
                    if (onPageClickListener != null) {
                        onPageClickListener.onPageClick(entry, position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /**
     * Shows the entry at this index (0-based, in the order given to setEntries) as the centre page.
     */
    public void selectCenterPage(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Lets the left and right pages show an edge of this many dp beside the current one.
     */
    public void setShowLeftAndRightPage(int showWidthDp) {
        int showWidth = Math.round(showWidthDp * getResources().getDisplayMetrics().density);
        int margin = showWidth / 2;
        setPageMargin(margin);
        setPadding(showWidth + margin, getPaddingTop(), showWidth + margin, getPaddingBottom());
        setClipToPadding(false);
        setOffscreenPageLimit(2);
    }

    public void setShowLeftAndRightPage(int showWidthDp, boolean reverseDrawingOrder, PageTransformer transformer) {
        setShowLeftAndRightPage(showWidthDp);
        setPageTransformer(reverseDrawingOrder, transformer);
    }

    public void setOnPageClickListener(OnPageClickListener onPageClickListener) {
        this.onPageClickListener = onPageClickListener;
    }

    public interface OnPageClickListener {
        void onPageClick(BannerEntry entry, int index);
    }
}
