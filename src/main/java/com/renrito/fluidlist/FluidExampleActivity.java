/*
 * Starts an activity whose only work is to build a FluidList bound to itself.
 */
package com.renrito.fluidlist;

import android.app.Activity;
import android.os.Bundle;

public class FluidExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new FluidList(this);
    }
}
