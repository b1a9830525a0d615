/*
 * Three priority levels; ordinals follow declaration order, so VERY_LOW sits between DEFAULT and
 * HIGHEST.
 */
package app.transport;

public enum Priority {
    DEFAULT,

    VERY_LOW,

    HIGHEST,
}
