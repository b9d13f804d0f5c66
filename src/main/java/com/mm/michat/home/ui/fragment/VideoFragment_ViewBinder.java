/*
 * Supplies ButterKnife's binder for VideoFragment: bind passes the finder, target and source to
 * createUnbinder, which wraps them in a VideoFragmentBinder returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VideoFragmentBinder;

public final class VideoFragment_ViewBinder implements ViewBinder<VideoFragment> {
    @Override
    public Unbinder bind(Finder finder, VideoFragment target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, VideoFragment target, Object source) {
        return new VideoFragmentBinder<>(target, finder, source);
    }
}
