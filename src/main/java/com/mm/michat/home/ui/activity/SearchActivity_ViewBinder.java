/*
 * Lets ButterKnife bind SearchActivity's views: the generic bind casts its target to
 * SearchActivity and delegates to bindSearchActivity, which returns a new SearchActivityBinding as
 * the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SearchActivityBinding;

public final class SearchActivity_ViewBinder implements ViewBinder {
    public Unbinder bindSearchActivity(Finder finder, SearchActivity searchActivity, Object obj) {
        return new SearchActivityBinding(searchActivity, finder, obj);
    }

    @Override
    public Unbinder bind(Finder finder, Object target, Object obj) {
        return bindSearchActivity(finder, (SearchActivity) target, obj);
    }
}
