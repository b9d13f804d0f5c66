package com.mm.framework.titlebar.barHelper;

/** Where a title bar item sits. */
public enum BarPosition {
    Left, Center, Right
}
