package kotlin.intrinsics;

/**
 * Empty final subclass of BaseHolder that adds no fields or behavior of its own.
 */
public final class DefaultHolder extends BaseHolder {

}
