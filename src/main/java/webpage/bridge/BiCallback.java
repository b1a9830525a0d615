package webpage.bridge;

/**
 * Receives the two results of an asynchronous step, such as a server answer and the item it was
 * asked for.
 */
public interface BiCallback<A, B> {
    void run(A first, B second);
}
