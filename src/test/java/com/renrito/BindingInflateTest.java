package com.renrito;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Every layout that a data-binding mapper of the app names inflates through DataBindingUtil into its binding (its views are the classes and ids the binding looks up). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BindingInflateTest {
    static final String[] MAPPERS = {"com.renrito.DataBinderMapperImpl", "com.renrito.android.DataBinderMapperImpl",
            "com.renrito.lib.countdowntimer.DataBinderMapperImpl", "com.renrito.wmpwebmanager.DataBinderMapperImpl",
            "com.renrito.webview.DataBinderMapperImpl"};

    @Test
    public void everyMappedLayoutInflatesIntoItsBindingAndBinds() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_BaseWmpAppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String mapper : MAPPERS) {
            Field lookupField = Class.forName(mapper).getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP");
            lookupField.setAccessible(true);
            SparseIntArray lookup = (SparseIntArray) lookupField.get(null);
            for (int i = 0; i < lookup.size(); i++, count++) {
                String name = context.getResources().getResourceEntryName(lookup.keyAt(i));
                try {
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, lookup.keyAt(i), new FrameLayout(context), false);
                    if (binding == null) failed.add(name + ": no binding");
                } catch (Throwable t) {
                    failed.add(name + ": " + t);
                }
            }
        }
        assertTrue(failed.size() + " of " + count + " layouts: " + failed, failed.isEmpty());
    }
}
