/*
 * Declares the service-scoped Hilt component; its nested builder takes the Service instance and
 * then builds the component for it.
 */
package com.renrito;

import android.app.Service;

public abstract class ServiceComponentEntryPoint implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent {
  interface ServiceComponentBuilder extends dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    @Override
    dagger.hilt.android.components.ServiceComponent build();

    @Override
    dagger.hilt.android.internal.builders.ServiceComponentBuilder service(Service service);
  }
}
