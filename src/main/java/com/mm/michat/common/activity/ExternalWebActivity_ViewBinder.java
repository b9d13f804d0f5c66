/*
 * Binds the views of an ExternalWebActivity by returning an ExternalWebActivityBinder built from
 * the target, the finder and the source object.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ExternalWebActivityBinder;

public final class ExternalWebActivity_ViewBinder implements ViewBinder<ExternalWebActivity> {
    @Override
    public Unbinder bind(Finder finder, final ExternalWebActivity target, Object source) {
        return new ExternalWebActivityBinder<>(target, finder, source);
    }
}
