/*
 * Static provider that passes the given AppInitInfo to the module singleton's
 * provideAppInitInfoUnderRepair and returns its result.
 */
package app.di;

import com.renrito.data.AppInitInfo;
import com.renrito.data.init.AppConfiguration;

import dagger.internal.Preconditions;

/**
 * The component's provider of AppInitModule.provideAppInitInfoUnderRepair (the form Dagger
 * generates).
 */
public final class AppInitModule_ProvideAppInitInfoUnderRepairFactory {
  private AppInitModule_ProvideAppInitInfoUnderRepairFactory() {
  }

  public static AppConfiguration.UnderRepair provideAppInitInfoUnderRepair(AppInitInfo appInitInfo) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(AppInitModule.INSTANCE.provideAppInitInfoUnderRepair(appInitInfo));
  }
}
