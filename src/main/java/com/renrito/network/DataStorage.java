package com.renrito.network;

import java.util.concurrent.ConcurrentHashMap;

/**
 * In-memory cache of parsed API results under the Api classes' data keys. The response threads
 * write it and the screens read it, so the map is concurrent; a null key or value is ignored.
 */
public class DataStorage {
    private final ConcurrentHashMap<String, Object> store = new ConcurrentHashMap<>();

    public Object getData(String key) {
        return key == null ? null : store.get(key);
    }

    public void addData(String key, Object data) {
        if (key != null && data != null) {
            store.put(key, data);
        }
    }

    public void remove(String key) {
        if (key != null) {
            store.remove(key);
        }
    }

    public void clear() {
        store.clear();
    }
}
