package com.tmall.ultraviewpager;

/** Stand-in for the UltraViewPager library, which no registry serves: the enums the app names. */
public class UltraViewPager {
    public enum ScrollMode { HORIZONTAL }

    public enum Orientation { HORIZONTAL, VERTICAL }
}
