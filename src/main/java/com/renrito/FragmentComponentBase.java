package com.renrito;

import android.view.View;

public abstract class FragmentComponentBase implements k7.g_2, r7.a_2 {
    interface Builder extends n7.g_2 {
        @Override
        n7.g_2 view(View view);

        @Override
        k7.g_2 build();
    }
}
