/*
 * Declares no members of its own, so it holds only what DisplayType provides.
 */
package com.renrito.network.api.data.displaytype;

public class DisplayType13 extends DisplayType {
}
