/*
 * Adds a key, fixed at construction, to the category list view model.
 */
package app.keyed;

import viewmodel.CategoryListViewModel;

public abstract class KeyedHolder<K, T> extends CategoryListViewModel<T> {
    final K key;

    protected KeyedHolder(K key) {
        this.key = key;
    }

    public K getKey() {
        return key;
    }
}
