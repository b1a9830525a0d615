/*
 * Declares the activity-scoped Hilt component as an abstract class. It combines the entry points
 * that build fragment, view and view-model components under an activity with the member injector
 * for RepairActivity. Its nested builder must receive the Activity through activity before build
 * is called, so each component made here is tied to one activity instance.
 */
package com.renrito;

import android.app.Activity;

import com.renrito.intro.repair.RepairActivity;
import com.renrito.intro.repair.RepairActivityInjector;

import java.util.Set;

public abstract class ActivityComponentEntryPoint implements RepairActivityInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    dagger.hilt.android.internal.managers.FragmentComponentManager.FragmentComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
  @Override
  public abstract dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder();

  @Override
  public abstract dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder();

  @Override
  public abstract dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder();

  /**
   * Keys of the view models that this activity's Hilt view-model factory can create.
   */
  @Override
  public abstract Set<String> getViewModelKeys();

  @Override
  public abstract dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory();

  /**
   * Sets the injected members of the given RepairActivity from this component.
   */
  @Override
  public abstract void injectRepairActivity(RepairActivity repairActivity);

  interface ActivityComponentBuilder extends dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    @Override
    dagger.hilt.android.components.ActivityComponent build();

    @Override
    dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity);
  }
}
