package com.renrito;

import android.view.View;

/**
 * Hilt view component. Its nested Builder is given the View before build returns the
 * ViewComponent.
 */
public abstract class ViewComponentBuilderBase implements dagger.hilt.android.components.ViewComponent, dagger.hilt.internal.GeneratedComponent {
    interface Builder extends dagger.hilt.android.internal.builders.ViewComponentBuilder {
        @Override
        dagger.hilt.android.internal.builders.ViewComponentBuilder view(View view);

        @Override
        dagger.hilt.android.components.ViewComponent build();
    }
}
