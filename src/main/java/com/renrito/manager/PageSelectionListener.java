/*
 * Receives the page index forwarded by FluidContentManager.onPageSelected.
 */
package com.renrito.manager;

public interface PageSelectionListener {
    void onPageSelected(int position);
}
