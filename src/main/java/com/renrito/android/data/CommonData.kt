/*
 * Gson holder for a nullable "active" flag; WebUIData uses it for swipe refresh.
 */
package com.renrito.android.data

import com.google.gson.annotations.SerializedName

class CommonData (@SerializedName("active") var active:Boolean?)
