package app.priredor;

import java.util.concurrent.CopyOnWriteArrayList;

import renrito.com.wondershoplib.stylepart.interfaces.IEventListener;

/**
 * Hands the events of the shop web screens (a script to run on every open page) to the listeners
 * that are registered.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final CopyOnWriteArrayList<IEventListener> listeners = new CopyOnWriteArrayList<>();

    public static EventBus get() {
        return INSTANCE;
    }

    public void addEventListener(IEventListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeEventListener(IEventListener listener) {
        listeners.remove(listener);
    }

    /** Fires the event to every listener. */
    public void fireEvent(IEventListener.EventType eventType) {
        for (IEventListener listener : listeners) {
            listener.onEventMessageRecevied(eventType);
        }
    }

    /** Fires the event to the given listener only, when it is registered. */
    public void fireEvent(IEventListener.EventType eventType, IEventListener target) {
        if (listeners.contains(target)) {
            target.onEventMessageRecevied(eventType);
        }
    }

    public void sendEventMessage(IEventListener.EventType eventType, Object passenger) {
        eventType.setPassenger(passenger);
        fireEvent(eventType);
    }
}
