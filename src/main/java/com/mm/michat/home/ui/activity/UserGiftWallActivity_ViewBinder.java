/*
 * Butter Knife binder for UserGiftWallActivity. bind forwards to createUnbinder, which builds a
 * UserGiftWallBinding from the target, finder and source and returns it as the Unbinder used to
 * release those bindings.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserGiftWallBinding;

/**
 * 用户礼物墙
 */
public final class UserGiftWallActivity_ViewBinder implements ViewBinder<UserGiftWallActivity> {

    @Override
    public Unbinder bind(Finder finder, UserGiftWallActivity target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, UserGiftWallActivity target, Object source) {
        return new UserGiftWallBinding<>(target, finder, source);
    }
}
