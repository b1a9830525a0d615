package com.renrito.eventbus;

import de.greenrobot.event.EventBus;

/**
 * Eventbus 사용을 위한 Helper Class.
 */
public class EventBusHelper {

    public static final String TAG = EventBusHelper.class.getSimpleName();

    private static final EventBusHelper sInst = new EventBusHelper();

    private EventBusHelper() { }   // NOSONAR

    /**
     * With greenrobot EventBus 2 naming, a registered subscriber gets every posted event here,
     * because the parameter type is Object.
     */
    public void onEvent(Object ev) {
        new StringBuilder("onEvent: ").append(ev);
    }

    /**
     * Register Object
     */
    public synchronized static void register(Object subscriber) {
        // This is checked first because EventBus throws when the same subscriber is registered
        // twice, so a repeat call here does nothing. synchronized keeps the check and the register
        // call atomic across these helper methods.
        if(!EventBus.getDefault().isRegistered(subscriber)) {
            new StringBuilder("  registered ").append(subscriber);
            EventBus.getDefault().register(subscriber);
        }
        else {
            new StringBuilder("  !already registered ").append(subscriber);
        }
    }

    /**
     * Register Sticky Object
     */
    public synchronized static void registerSticky(Object subscriber) {
        // registerSticky also delivers the latest sticky event of each subscribed type at once. It
        // has the same duplicate guard as register.
        if(!EventBus.getDefault().isRegistered(subscriber)) {
            new StringBuilder("  registered Sticky ").append(subscriber);
            EventBus.getDefault().registerSticky(subscriber);
        }
        else {
            new StringBuilder("  !already registered Sticky ").append(subscriber);
        }
    }

    /**
     * Unregister Object
     */
    public synchronized static void unregister(Object subscriber) {
        // Repeated unregister calls for the same subscriber do nothing.
        if(EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
            new StringBuilder("  unregistered ").append(subscriber);
        }
        else {
            new StringBuilder("  !already unregistered ").append(subscriber);
        }
    }

    /**
     * Post Event Object 전달
     */
    public static void post(Object event) {
        new StringBuilder("  post ").append(event);
        EventBus.getDefault().post(event);
    }

    /**
     * Post Sticky Event 전달
     */
    public static void postSticky(Object event) {
        new StringBuilder("  postSticky ").append(event);
        // Only the latest event of each class is kept; it replaces the previous one.
        EventBus.getDefault().postSticky(event);
    }

    /**
     * 가장 최근에 postSticky() 된 이벤트를 반환.
     *
     * @param eventType postSticky()에서 사용했던 이벤트의 클래스
     */
    public static <T> Object getStickyEvent(Class<?> eventType) {
        new StringBuilder("   getStickyEvent ").append(eventType);
        // Null when no sticky event of exactly this class is held.
        return EventBus.getDefault().getStickyEvent(eventType);
    }

    /**
     * 가장 최근에 postSticky() 된 이벤트를 반환하고 Sticky Event에서 제거한다.
     *
     * @param eventType postSticky()에서 사용했던 이벤트의 클래스
     */
    public static <T> T removeStickyEvent(Class<T> eventType) {
        new StringBuilder("   removeStickyEvent ").append(eventType);
        return EventBus.getDefault().removeStickyEvent(eventType);
    }

    /**
     * 전달한 이벤트와 같은 Sticky Event를 제거할 때 사용한다.
     *
     * @param event postSticky()에서 사용했던 이벤트
     */
    public static boolean removeStickyEvent(Object event) {
        new StringBuilder("   removeStickyEvent ").append(event);
        return EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Register 여부 확인
     */
    public static boolean isRegistered(Object subscriber) {
        return EventBus.getDefault().isRegistered(subscriber);
    }
}
