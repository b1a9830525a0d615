package renrito.com.wondershoplib.stylepart.interfaces;

/**
 * Receives the events that {@link app.priredor.EventBus} fires; the event may carry a passenger,
 * such as the script of SCRIPT_EXECUTE.
 */
public interface IEventListener {

    void onEventMessageRecevied(EventType eventType);

    enum EventType {
        SCRIPT_EXECUTE;

        private Object passenger;

        public Object getPassenger() {
            return passenger;
        }

        public void setPassenger(Object passenger) {
            this.passenger = passenger;
        }
    }
}
