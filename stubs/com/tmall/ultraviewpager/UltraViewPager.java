package com.tmall.ultraviewpager;

/** Stand-in for the unserved UltraViewPager library: the enums that the app names. */
public class UltraViewPager {
    public enum ScrollMode { HORIZONTAL }

    public enum Orientation { HORIZONTAL, VERTICAL }
}
