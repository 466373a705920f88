package com.amsen.par.searchview;

import android.content.Context;
import android.support.v7.widget.SearchView;
import android.util.AttributeSet;

/** Stand-in for the unserved searchview library: a support SearchView. */
public class AutoCompleteSearchView extends SearchView {
    public AutoCompleteSearchView(Context context, AttributeSet attrs) { super(context, attrs); }
}
