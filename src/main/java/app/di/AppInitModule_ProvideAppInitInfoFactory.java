package app.di;

import com.renrito.data.AppInitInfo;

import dagger.internal.Preconditions;

/**
 * The component's provider of AppInitModule.provideAppInitInfo (the form Dagger generates).
 */
public final class AppInitModule_ProvideAppInitInfoFactory {
  private AppInitModule_ProvideAppInitInfoFactory() {
  }

  public static AppInitInfo provideAppInitInfo() {
    return Preconditions.checkNotNullFromProvides(AppInitModule.INSTANCE.provideAppInitInfo());
  }
}
