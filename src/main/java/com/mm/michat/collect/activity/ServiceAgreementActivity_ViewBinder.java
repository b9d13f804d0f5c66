/*
 * Hands ButterKnife's binding of ServiceAgreementActivity to AgreementBinding, passing it the
 * target, finder and source.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AgreementBinding;

public final class ServiceAgreementActivity_ViewBinder implements ViewBinder<ServiceAgreementActivity> {
  @Override
  public Unbinder bind(Finder finder, ServiceAgreementActivity target, Object source) {
    return new AgreementBinding<>(target, finder, source);
  }
}
