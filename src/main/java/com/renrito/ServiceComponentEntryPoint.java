package com.renrito;

import android.app.Service;

public abstract class ServiceComponentEntryPoint implements k7.d_2, r7.a_2 {
  /**
   * Binds the Service instance before build() creates its component.
   */
  interface ServiceComponentBuilder extends n7.d_2 {
    @Override
    k7.d_2 build();

    @Override
    n7.d_2 service(Service service);
  }
}
