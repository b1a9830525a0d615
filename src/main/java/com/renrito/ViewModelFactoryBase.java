package com.renrito;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * Subclasses must supply the ViewModel provider map keyed by string. Builder re-declares each
 * setter's return type.
 */
public abstract class ViewModelFactoryBase implements k7.f, o7.d_2.c, r7.a_2 {

    @Override
    public abstract Map<String, Provider<ViewModel>> getHiltViewModelMap();

    interface Builder extends n7.f {
        @Override
        n7.f viewModelLifecycle(j7.c lifecycle);

        @Override
        n7.f savedStateHandle(SavedStateHandle handle);

        @Override
        k7.f build();
    }
}
