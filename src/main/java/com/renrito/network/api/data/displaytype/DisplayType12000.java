/*
 * Adds nothing to DisplayType5, so it carries the same Link list.
 */
package com.renrito.network.api.data.displaytype;

public class DisplayType12000 extends DisplayType5 {
}
