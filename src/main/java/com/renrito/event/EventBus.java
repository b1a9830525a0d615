package com.renrito.event;

/**
 * The app's event bus: posts go to the default greenrobot EventBus, so its subscribers receive them.
 */
public final class EventBus {
    private static final EventBus instance = new EventBus();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        de.greenrobot.event.EventBus.getDefault().post(event);
    }
}
