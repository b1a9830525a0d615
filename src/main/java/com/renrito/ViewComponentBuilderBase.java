package com.renrito;

import android.view.View;

/**
 * Abstract base whose Builder re-declares view and build with these return types.
 */
public abstract class ViewComponentBuilderBase implements k7.e, r7.a_2 {
    interface Builder extends n7.e {
        @Override
        n7.e view(View view);

        @Override
        k7.e build();
    }
}
