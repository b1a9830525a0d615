package com.renrito;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBinding;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;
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

    /** Every view-binding class of the app (a ViewBinding that no mapper names) inflates its layout through its own inflate and binds. */
    @Test
    public void everyViewBindingClassInflatesItsLayoutAndBinds() throws Exception {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_BaseWmpAppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        Path classes = Paths.get(ClassLoader.getSystemClassLoader().getResource("com/renrito/R.class").toURI()).getParent().getParent().getParent();
        byte[] marker = "androidx/viewbinding/ViewBinding".getBytes(StandardCharsets.UTF_8);
        List<String> failed = new ArrayList<>();
        int count = 0;
        List<Path> files;
        try (Stream<Path> walk = Files.walk(classes)) {
            files = walk.filter(f -> f.toString().matches(".*Binding\\d*\\.class")).toList();
        }
        for (Path file : files) {
            if (indexOf(Files.readAllBytes(file), marker) < 0) continue;
            String name = classes.relativize(file).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
            Class<?> type = Class.forName(name, false, getClass().getClassLoader());
            if (!ViewBinding.class.isAssignableFrom(type) || ViewDataBinding.class.isAssignableFrom(type)
                    || Modifier.isAbstract(type.getModifiers())) continue;
            count++;
            try {
                Method inflate;
                try {
                    inflate = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    inflate.invoke(null, inflater, new FrameLayout(context), false);
                } catch (NoSuchMethodException mergeRoot) {
                    type.getMethod("inflate", LayoutInflater.class, ViewGroup.class).invoke(null, inflater, new FrameLayout(context));
                }
            } catch (InvocationTargetException e) {
                failed.add(type.getSimpleName() + ": " + e.getCause());
            }
        }
        assertTrue(failed.size() + " of " + count + " view bindings: " + failed, count > 0 && failed.isEmpty());
    }

    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }
}
