package com.mm.framework.titlebar.barHelper;

/** Kind of view a title bar item is shown with. */
public enum BarType {
    TImageView, TTextView, TBackText, TMainSubText, TCustomView
}
