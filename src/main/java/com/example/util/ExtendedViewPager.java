/*
 * Adds only the two constructors to ViewPager, so turning pages and checking whether the page can
 * scroll before a drag are ViewPager's own behaviour.
 */
package com.example.util;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of activity_viewpager. Before it turns a page on a drag it asks the page whether it
 * can scroll horizontally, so a zoomed TouchImage_Activity pans instead.
 */
public class ExtendedViewPager extends ViewPager {

	public ExtendedViewPager(Context context) {
		super(context);
	}

	public ExtendedViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
