package metrics;

import com.google.firebase.encoders.annotations.Encodable;
import com.google.firebase.encoders.proto.Protobuf;

public final class ClientMetrics {
  /**
   * Built with no storage metrics, so its field is null and getStorageMetrics falls back to the
   * StorageMetrics default.
   */
  private static final ClientMetrics defaultInstance =
      newBuilder().build();
  /**
   * Storage metrics.
   */

  private final StorageMetrics storageMetrics;

  ClientMetrics(StorageMetrics storageMetrics) {
    this.storageMetrics = storageMetrics;
  }

  /**
   * @return ClientMetrics default instance with all fields set to their default values.
   */
  public static ClientMetrics getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Returns a new ClientMetrics Builder.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Storage metrics.
   */
  @Encodable.Ignore
  public StorageMetrics getStorageMetrics() {
    // Never returns null; an unset field reads as the default instance. Ignored by the encoder so
    // only getStorageMetricsInternal, which can return null, is encoded as tag 1.
    return storageMetrics == null ? StorageMetrics.getDefaultInstance() : storageMetrics;
  }

  /**
   * Storage metrics.
   */
  @Encodable.Field(name = "storageMetrics")
  @Protobuf(tag = 1)
  public StorageMetrics getStorageMetricsInternal() {
    return storageMetrics;
  }

  /**
   * Builder for ClientMetrics.
   */
  public static final class Builder {
    private StorageMetrics storageMetrics = null;

    Builder() {
    }

    /**
     * Returns an instance of ClientMetrics based on the values set on this Builder.
     */
    public ClientMetrics build() {
      return new ClientMetrics(
          storageMetrics
      );

    }

    /**
     * Storage metrics.
     */
    public Builder setStorageMetrics(StorageMetrics storageMetrics) {
      this.storageMetrics = storageMetrics;
      return this;
    }

  }
}
