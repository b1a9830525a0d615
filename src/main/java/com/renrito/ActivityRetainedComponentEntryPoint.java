package com.renrito;

import dagger.hilt.android.internal.managers.i_2;

/**
 * Hilt component that outlives configuration changes and creates activity components.
 */
public abstract class ActivityRetainedComponentEntryPoint implements k7.b,
    dagger.hilt.android.internal.managers.a_2.a_3, i_2, r7.a_2 {
  @Override
  public abstract j7.a_2 getActivityRetainedLifecycle();

  @Override
  public abstract n7.a_2 activityComponentBuilder();

  interface ActivityRetainedComponentBuilder extends n7.b {
    @Override
    k7.b build();
  }
}
