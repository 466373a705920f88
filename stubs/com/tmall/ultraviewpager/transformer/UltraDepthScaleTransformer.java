package com.tmall.ultraviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Stand-in for the unserved UltraViewPager library: pages shrink off centre. */
public class UltraDepthScaleTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        float scale = Math.max(0.8f, 1 - 0.2f * Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
