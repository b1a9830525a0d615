/*
 * Declares the application-wide singleton component. It injects the application object, hands out
 * builders for retained-activity and service child components, and supplies the flag set read by
 * the fragment context fix.
 */
package com.renrito;

import java.util.Set;

import javax.inject.Singleton;

@Singleton
public abstract class AppComponentEntryPoint implements ApplicationInjector,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    dagger.hilt.internal.GeneratedComponent {
  /**
   * Flag values read by the fragment context fix to decide whether that fix is disabled.
   */
  @Override
  public abstract Set<Boolean> getDisableFragmentGetContextFix();

  @Override
  public abstract void injectRenritoApplication(RenritoApplication renritoApplication);

  @Override
  public abstract dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder();

  @Override
  public abstract dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder();
}
