/*
 * Holds one shared atomic integer counter, starting at zero.
 */
package app.disposable;

import java.util.concurrent.atomic.AtomicInteger;

class WipCounter {
	final AtomicInteger wip;

	WipCounter() {
		wip = new AtomicInteger();
	}
}
