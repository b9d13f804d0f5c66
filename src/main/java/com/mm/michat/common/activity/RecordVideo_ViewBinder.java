/*
 * Binds the annotated views of a RecordVideo by returning a RecordVideoBinder made from the
 * target, finder and source.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RecordVideoBinder;

public final class RecordVideo_ViewBinder implements ViewBinder<RecordVideo> {
  @Override
  public Unbinder bind(Finder finder, RecordVideo target, Object source) {
    return new RecordVideoBinder<>(target, finder, source);
  }
}
