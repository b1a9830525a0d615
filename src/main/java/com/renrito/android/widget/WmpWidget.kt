/*
 * A RelativeLayout with only a Context constructor, so it can be created only from code.
 */
package com.renrito.android.widget

import android.content.Context
import android.widget.RelativeLayout

class WmpWidget : RelativeLayout{

    constructor(context: Context?) : super(context) {
    }
}
