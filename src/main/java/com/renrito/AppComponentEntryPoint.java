package com.renrito;

import dagger.hilt.android.internal.managers.h_2;

import java.util.Set;

import javax.inject.Singleton;

/**
 * Singleton root component. It injects the application and builds the retained and service child
 * components.
 */
@Singleton
public abstract class AppComponentEntryPoint implements ApplicationInjector,
    l7.a_2,
    h_2,
    dagger.hilt.android.internal.managers.j_2,
    r7.a_2 {
  @Override
  public abstract Set<Boolean> getDisableFragmentGetContextFix();

  @Override
  public abstract void injectRenritoApplication(RenritoApplication renritoApplication);

  @Override
  public abstract n7.b retainedComponentBuilder();

  @Override
  public abstract n7.d_2 serviceComponentBuilder();
}
