/*
 * ViewPager that ignores swipe gestures unless allowScroll is turned on, while page changes made
 * through setCurrentItem still work. setCurrentItem asks the scroller obtained from ScrollerHelper
 * to drop its scroll duration for jumps of more than one page, and restores it afterwards.
 */
package com.mm.framework.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import unnamed.InstantScroller;
import unnamed.ScrollerHelper;

public class NoScrollViewPager extends ViewPager {
	
	private boolean allowScroll = false;
	
	private ScrollerHelper scrollHelper = new ScrollerHelper(this);

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
    	this(context, null);
    }

    @Override
    public void setCurrentItem(int item) {
    	// The one-argument form always requests a smooth scroll.
    	this.setCurrentItem(item, true);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
    	InstantScroller scroller = scrollHelper.getScroller();
		// Example: from page 0 to page 3 the distance is 3, so the jump runs without duration;
		// from page 2 to page 3 it animates normally.
		if (Math.abs(getCurrentItem() - item) > 1) {
			// Jumps over more than one page happen without scroll duration
			scroller.setNoDuration(true);
			super.setCurrentItem(item,smoothScroll);
			scroller.setNoDuration(false);
		} else {
			// Neighbouring pages use the normal scroll duration
			scroller.setNoDuration(false);
			super.setCurrentItem(item,smoothScroll);
		}
    }
    
    public boolean getAllowScroll() {
		return allowScroll;
	}

	public void setAllowScroll(boolean allowScroll) {
		this.allowScroll = allowScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// While scrolling is off, returning false from both touch methods means the pager never
		// starts a drag and swipes do not change pages.
		if(allowScroll){
			return super.onInterceptTouchEvent(event);
		}else{
			return false;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if(allowScroll){
			return super.onTouchEvent(ev);
		}else{
			return false;
		}
	}
	
}
