package listener;

/**
 * Asked for the next page of a list once it has been scrolled near its end.
 */
public interface NextRequestListener {
    void onNextRequestListener(int key, int page);
}
