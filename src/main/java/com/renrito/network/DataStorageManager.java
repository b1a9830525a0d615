package com.renrito.network;

/**
 * The two caches of the ApiWizard layer: the main one and the one of the category lists.
 */
public class DataStorageManager {
    private final DataStorage mainStorage = new DataStorage();
    private final DataStorage categoryStorage = new DataStorage();

    public DataStorage getMainStorage() {
        return mainStorage;
    }

    public DataStorage getCategoryStorage() {
        return categoryStorage;
    }

    public void clearAllStroage() {
        mainStorage.clear();
        categoryStorage.clear();
    }
}
