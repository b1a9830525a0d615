package metrics;

import com.google.firebase.encoders.proto.Protobuf;

public final class StorageMetrics {
  /**
   * Both sizes are 0 in the default instance.
   */
  private static final StorageMetrics defaultInstance =
      newBuilder().build();

  private final long currentCacheSizeBytes;

  private final long maxCacheSizeBytes;

  /**
   * No check that currentCacheSizeBytes stays within maxCacheSizeBytes; negative values are stored
   * as given.
   */
  StorageMetrics(long currentCacheSizeBytes, long maxCacheSizeBytes) {
    this.currentCacheSizeBytes = currentCacheSizeBytes;
    this.maxCacheSizeBytes = maxCacheSizeBytes;
  }

  /**
   * @return StorageMetrics default instance with all fields set to their default values.
   */
  public static StorageMetrics getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Returns a new StorageMetrics Builder.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Protobuf fields are identified by tag number, so changing tags 1 and 2 breaks reading of data
   * already encoded.
   */
  @Protobuf(tag = 1)
  public long getCurrentCacheSizeBytes() {
    return currentCacheSizeBytes;
  }

  @Protobuf(tag = 2)
  public long getMaxCacheSizeBytes() {
    return maxCacheSizeBytes;
  }

  /**
   * Builder for StorageMetrics.
   */
  public static final class Builder {
    private long currentCacheSizeBytes = 0L;
    private long maxCacheSizeBytes = 0L;

    Builder() {
    }

    /**
     * Returns an instance of StorageMetrics based on the values set on this Builder.
     */
    public StorageMetrics build() {
      return new StorageMetrics(
          currentCacheSizeBytes,
          maxCacheSizeBytes
      );

    }

    public Builder setCurrentCacheSizeBytes(long currentCacheSizeBytes) {
      this.currentCacheSizeBytes = currentCacheSizeBytes;
      return this;
    }

    public Builder setMaxCacheSizeBytes(long maxCacheSizeBytes) {
      this.maxCacheSizeBytes = maxCacheSizeBytes;
      return this;
    }

  }
}
