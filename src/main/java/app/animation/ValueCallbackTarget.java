/*
 * Contract for objects that accept a value callback for a property and take part in resolving
 * DialogShowListener key paths, given a depth and a list.
 */
package app.animation;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import app.value.ValueCallback;

import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ValueCallbackTarget {

    <T> void addValueCallback(T t, @Nullable ValueCallback<T> callback);

    void resolveKeyPath(DialogShowListener keyPath, int depth, List<DialogShowListener> list, DialogShowListener resolvedKeyPath);

}
