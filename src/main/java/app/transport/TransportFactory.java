/*
 * Supplies a named Transport for payload type T, using a Transformer that turns each payload into
 * bytes.
 */
package app.transport;

public interface TransportFactory {

    <T> Transport<T> getTransport(String name, Class<T> payloadType,
                                  Encoding payloadEncoding, Transformer<T, byte[]> payloadTransform);

    @Deprecated
    <T> Transport<T> getTransport(String name, Class<T> payloadType,
                                  Transformer<T, byte[]> payloadTransform);

}
