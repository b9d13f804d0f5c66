package com.mm.michat.collect.widget.more;

/**
 * Load-more state of a trend list item.
 */
public enum StatusType {
    NORMAL, LOADING, NO_MORE, ERROR
}
