package com.renrito;

import android.app.Activity;

import com.renrito.intro.repair.RepairActivity;
import com.renrito.intro.repair.RepairActivityInjector;

import java.util.Set;

/**
 * Activity-level Hilt component. It builds view, fragment and ViewModel components and injects
 * RepairActivity.
 */
public abstract class ActivityComponentEntryPoint implements RepairActivityInjector, k7.a_2, o7.a_2.a_3, o7.e,
    dagger.hilt.android.internal.managers.g_2, dagger.hilt.android.internal.managers.k_2, r7.a_2 {
  @Override
  public abstract n7.e viewComponentBuilder();

  @Override
  public abstract n7.f getViewModelComponentBuilder();

  @Override
  public abstract n7.c fragmentComponentBuilder();

  @Override
  public abstract Set<String> getViewModelKeys();

  @Override
  public abstract o7.a_2.c getHiltInternalFactoryFactory();

  @Override
  public abstract void injectRepairActivity(RepairActivity repairActivity);

  /**
   * The Activity must be supplied through activity() before build() creates the component.
   */
  interface ActivityComponentBuilder extends n7.a_2 {
    @Override
    k7.a_2 build();

    @Override
    n7.a_2 activity(Activity activity);
  }
}
