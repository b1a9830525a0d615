/*
 * Mutable holder for one cancel flag, which is false until set, with Lombok getter and setter.
 */
package com.renrito;

import lombok.Getter;
import lombok.Setter;

public final class CancelHolder {

    @Getter
    @Setter
    private boolean cancel = false;
}
