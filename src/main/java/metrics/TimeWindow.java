package metrics;

import com.google.firebase.encoders.proto.Protobuf;

public final class TimeWindow {
  private static final TimeWindow defaultInstance =
      newBuilder().build();

  private final long startMs;

  private final long endMs;

  /**
   * No check that startMs is at or before endMs; both are 0 in the default instance.
   */
  TimeWindow(long startMs, long endMs) {
    this.startMs = startMs;
    this.endMs = endMs;
  }

  /**
   * @return TimeWindow default instance with all fields set to their default values.
   */
  public static TimeWindow getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Returns a new TimeWindow Builder.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  /**
   * Declared before startMs but carries tag 2; fields are matched by tag, not by declaration
   * order.
   */
  @Protobuf(tag = 2)
  public long getEndMs() {
    return endMs;
  }

  @Protobuf(tag = 1)
  public long getStartMs() {
    return startMs;
  }

  /**
   * Builder for TimeWindow.
   */
  public static final class Builder {
    private long startMs = 0L;
    private long endMs = 0L;

    Builder() {
    }

    /**
     * Returns an instance of TimeWindow based on the values set on this Builder.
     */
    public TimeWindow build() {
      return new TimeWindow(
          startMs,
          endMs
      );

    }

    public Builder setEndMs(long endMs) {
      this.endMs = endMs;
      return this;
    }

    public Builder setStartMs(long startMs) {
      this.startMs = startMs;
      return this;
    }

  }
}
