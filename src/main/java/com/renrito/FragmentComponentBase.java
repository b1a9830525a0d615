package com.renrito;

import android.view.View;

/**
 * Hilt component for views with a fragment. Its nested Builder takes a View through view and
 * returns a ViewWithFragmentComponent from build.
 */
public abstract class FragmentComponentBase implements dagger.hilt.android.components.ViewWithFragmentComponent, dagger.hilt.internal.GeneratedComponent {
    interface Builder extends dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder {
        @Override
        dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder view(View view);

        @Override
        dagger.hilt.android.components.ViewWithFragmentComponent build();
    }
}
