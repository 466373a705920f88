package com.tmall.ultraviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** Stand-in for the unserved UltraViewPager library; items count in the data while it loops. */
public class UltraViewPagerView extends ViewPager {
    private float multiScreen = 1;
    private double itemRatio;
    private int loops = 1;
    private int count;

    public UltraViewPagerView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setScrollMode(UltraViewPager.ScrollMode mode) {
    }

    public void setMultiScreen(float ratio) { multiScreen = ratio; }

    public void setEnableLoop(boolean enable) { loops = enable ? 100 : 1; }

    public void setItemRatio(double ratio) { itemRatio = ratio; }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        count = adapter.getCount();
        super.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() { return count * loops; }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return adapter.isViewFromObject(view, object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                return adapter.instantiateItem(container, position % count);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                adapter.destroyItem(container, position % count, object);
            }

            @Override
            public float getPageWidth(int position) { return multiScreen; }
        });
        setCurrentItem(count * (loops / 2), false);
    }

    @Override
    public int getCurrentItem() {
        return count == 0 ? super.getCurrentItem() : super.getCurrentItem() % count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * multiScreen * itemRatio);
        super.onMeasure(widthMeasureSpec, itemRatio > 0 ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : heightMeasureSpec);
    }
}
