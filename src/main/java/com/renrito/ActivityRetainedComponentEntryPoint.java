/*
 * Declares the Hilt component that lasts across activity recreation. It exposes the retained
 * lifecycle and the builder for per-activity components, so each activity component is made as a
 * child of this one. Its builder needs no arguments before build.
 */
package com.renrito;

public abstract class ActivityRetainedComponentEntryPoint implements dagger.hilt.android.components.ActivityRetainedComponent,
    dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, dagger.hilt.internal.GeneratedComponent {
  @Override
  public abstract dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle();

  @Override
  public abstract dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder();

  interface ActivityRetainedComponentBuilder extends dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    @Override
    dagger.hilt.android.components.ActivityRetainedComponent build();
  }
}
