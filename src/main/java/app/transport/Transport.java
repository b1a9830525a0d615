/*
 * Accepts events of payload type T by send, or by schedule with a callback.
 */
package app.transport;

public interface Transport<T> {

    void send(TransportEvent<T> event);

    void schedule(TransportEvent<T> event, ScheduleCallback callback);
}
