/*
 * Implements the app's Hilt component tree. create() builds one AppComponentImpl, which hands out
 * builders for activity-retained and service components; a retained component builds activity
 * components, and these build fragment, view and ViewModel components, each builder being
 * constructed with its ancestor components. Only two bindings produce real objects, AppInitInfo
 * and AppConfiguration.UnderRepair, both memoized per root component through DoubleCheck-wrapped
 * SwitchingProviders, and UnderRepair is the only value injected anywhere, into RepairActivity.
 * Each child builder null-checks the instance it is seeded with and fails build() if that was
 * never set. The ViewModel maps and key sets are all empty.
 */
package com.renrito;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.renrito.data.AppInitInfo;
import com.renrito.data.init.AppConfiguration;
import com.renrito.intro.repair.RepairActivity;
import com.renrito.intro.repair.RepairActivity_MembersInjector;

import app.di.AppInitModule;
import app.di.AppInitModule_ProvideAppInitInfoFactory;
import app.di.AppInitModule_ProvideAppInitInfoUnderRepairFactory;
import app.inject.ApiModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class DaggerAppComponent {

  /**
   * Module setters on the returned Builder are optional, because build() never reads them.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call builds an independent graph with its own memoized AppInitInfo and UnderRepair, so
   * callers that want one shared instance must keep and reuse a single component.
   */
  public static AppComponentEntryPoint create() {
    return new Builder().build();
  }

  public static final class Builder {
    Builder() {
    }

    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // The module is only null-checked and then dropped: null throws, and any non-null module has
      // no effect on the built graph; the other three setters behave the same way.
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    @Deprecated
    public Builder hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule(
        HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule) {
      Preconditions.checkNotNull(hiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule);
      return this;
    }

    @Deprecated
    public Builder appInitInfoModule(AppInitModule appInitModule) {
      Preconditions.checkNotNull(appInitModule);
      return this;
    }

    @Deprecated
    public Builder apiServiceModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    public AppComponentEntryPoint build() {
      // The root starts with both providers unstarted, so nothing from AppInitModule runs until
      // the first get().
      return new AppComponentImpl();
    }
  }

  private static final class ViewWithFragmentComponentBuilder implements
      FragmentComponentBase.Builder {
    private View view;

    /**
     * The ancestors are not stored; the built component takes no arguments and has no bindings.
     */
    ViewWithFragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl,
        FragmentComponentImpl fragmentComponentImpl) {
    }

    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      // Throws if view(...) was never called, even though the view is not passed on to the built
      // component.
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentComponentImpl();
    }
  }

  private static final class ViewComponentBuilder implements
      ViewComponentBuilderBase.Builder {
    private View view;

    ViewComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
    }

    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ViewComponentBuilderBase build() {
      // Same rule as the fragment-view builder: view(...) must come before build().
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewComponentImpl();
    }
  }

  private static final class FragmentComponentBuilder implements
      FragmentComponentEntryPoint.FragmentComponentBuilder {
    private Fragment fragment;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Keeps all three ancestors so that build() can hand them to FragmentComponentImpl, which
     * needs the activity component for its ViewModel factory.
     */
    FragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentEntryPoint build() {
      // Requires fragment(...) to have been called; the fragment itself is not passed to the
      // component.
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }
  }

  private static final class ViewModelComponentBuilder implements
      ViewModelFactoryBase.Builder {
    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    ViewModelComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelFactoryBase build() {
      // Both the handle and the lifecycle must be set, in either order, before build(); neither
      // reaches ViewModelComponentImpl.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl();
    }
  }

  private static final class ActivityComponentBuilder implements
      ActivityComponentEntryPoint.ActivityComponentBuilder {
    private Activity activity;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentEntryPoint build() {
      // Fails unless activity(...) ran; the new component keeps only the app and retained
      // components.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl);
    }
  }

  private static final class ActivityRetainedComponentBuilder implements
      ActivityRetainedComponentEntryPoint.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ActivityRetainedComponentEntryPoint build() {
      // A holder must be supplied first, though only appComponentImpl is passed to the new
      // retained component.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }
  }

  private static final class ServiceComponentBuilder implements
      ServiceComponentEntryPoint.ServiceComponentBuilder {
    private Service service;

    ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
    }

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentEntryPoint build() {
      // Requires service(...) first; ServiceComponentImpl carries no bindings.
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl();
    }
  }

  private static final class ViewWithFragmentComponentImpl extends FragmentComponentBase {
    ViewWithFragmentComponentImpl() {
    }
  }

  private static final class ViewComponentImpl extends ViewComponentBuilderBase {
    ViewComponentImpl() {
    }
  }

  private static final class ViewModelComponentImpl extends ViewModelFactoryBase {
    ViewModelComponentImpl() {
    }

    /**
     * No ViewModel is registered here, so looking up any key yields null.
     */
    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.of();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
    }
  }

  private static final class ActivityComponentImpl extends ActivityComponentEntryPoint {
    private final ActivityComponentImpl self = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new factory and a new ViewModelComponentBuilder on each call; the empty key set
      // means no ViewModel class is routed through this component's maps.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ImmutableSet.<String>of(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Passes self so the fragment component can reach this activity component's ViewModel
      // factory.
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, self);
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewComponentBuilder viewComponentBuilder() {
      return new ViewComponentBuilder(appComponentImpl, activityRetainedComponentImpl, self);
    }

    @Override
    public Set<String> getViewModelKeys() {
      return ImmutableSet.of();
    }

    @Override
    public void injectRepairActivity(RepairActivity repairActivity) {
      // The first call runs provideAppInitInfo and then provideAppInitInfoUnderRepair; later
      // injections into any RepairActivity reuse the same memoized UnderRepair.
      RepairActivity_MembersInjector.injectRepairInfo(repairActivity, appComponentImpl.underRepairProvider.get());
    }
  }

  private static final class FragmentComponentImpl extends FragmentComponentEntryPoint {
    private final FragmentComponentImpl self = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates, so a fragment gets the same empty-key factory setup as its activity, built anew
      // on every call.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, self);
    }
  }

  private static final class ServiceComponentImpl extends ServiceComponentEntryPoint {
    ServiceComponentImpl() {
    }
  }

  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentEntryPoint {
    private final ActivityRetainedComponentImpl self = this;

    private final AppComponentImpl appComponentImpl;

    private Provider<ActivityRetainedLifecycle> lifecycleProvider;

    ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      // DoubleCheck makes the lifecycle lazy and limits it to one per retained component, created
      // on the first getActivityRetainedLifecycle() call.
      lifecycleProvider = DoubleCheck.provider(new LifecycleProvider<>());
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponentImpl, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Single-binding provider: id is always 0, so get() always takes the lifecycle branch.
     */
    private static final class LifecycleProvider<T> implements Provider<T> {
      private final int id;

      LifecycleProvider() {
        id = 0;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        int id = this.id;
        if (id != 0) {
          throw new AssertionError(id);
        }
        // Each raw call creates a new lifecycle; the DoubleCheck wrapper set up in the constructor
        // is what limits it to one.
        return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
      }
    }
  }

  private static final class AppComponentImpl extends AppComponentEntryPoint {
    /**
     * Lets the component's own methods hand this instance to the builders they create.
     */
    private final AppComponentImpl self = this;

    /**
     * Id 1 selects the AppInitInfo branch of SwitchingProvider, and DoubleCheck caches the first
     * result for this component.
     */
    private Provider<AppInitInfo> appInitInfoProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));

    /**
     * Id 0 builds UnderRepair from appInitInfoProvider, which is read inside get() rather than
     * here, so it is always set by the time it is used.
     */
    private Provider<AppConfiguration.UnderRepair> underRepairProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));

    private AppComponentImpl() {
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // No module contributes to this set, so it is always empty.
      return ImmutableSet.of();
    }

    /**
     * RenritoApplication has no injected members, so this does nothing.
     */
    @Override
    public void injectRenritoApplication(RenritoApplication renritoApplication) {
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Passes self so every retained component and its descendants share this component's
      // memoized providers.
      return new ActivityRetainedComponentBuilder(self);
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(self);
    }

    /**
     * One provider class serves both bindings, choosing a branch by the id fixed at construction.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // AppConfiguration.UnderRepair
          // Reads AppInitInfo through the memoized provider, so UnderRepair derives from the same
          // instance that every other consumer gets.
          return (T) AppInitModule_ProvideAppInitInfoUnderRepairFactory.provideAppInitInfoUnderRepair(appComponentImpl.appInitInfoProvider.get());

          case 1: // AppInitInfo
          return (T) AppInitModule_ProvideAppInitInfoFactory.provideAppInitInfo();

          // Only ids 0 and 1 are ever constructed, so this branch is reached only if an unknown id
          // is passed.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
