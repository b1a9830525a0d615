package com.renrito;

import androidx.fragment.app.Fragment;

public abstract class FragmentComponentEntryPoint implements k7.c, o7.a_2.b,
    dagger.hilt.android.internal.managers.l_2, r7.a_2 {
  @Override
  public abstract o7.a_2.c getHiltInternalFactoryFactory();

  @Override
  public abstract n7.g_2 viewWithFragmentComponentBuilder();

  /**
   * The Fragment must be supplied through fragment() before build() is called.
   */
  interface FragmentComponentBuilder extends n7.c {
    @Override
    k7.c build();

    @Override
    n7.c fragment(Fragment fragment);
  }
}
