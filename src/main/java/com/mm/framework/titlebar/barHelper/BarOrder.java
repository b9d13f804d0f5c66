package com.mm.framework.titlebar.barHelper;

/** Which slot of its side a title bar item takes, counted from the outer edge. */
public enum BarOrder {
    First, Second, Third
}
