package webpage.bridge;

/**
 * Receives one result of an asynchronous step, such as a value the page script returned.
 */
public interface ActionCallback<T> {
    void run(T value);
}
