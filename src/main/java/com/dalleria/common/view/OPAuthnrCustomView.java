/*
 * Declares a View subclass whose three constructors only forward to the matching View
 * constructors, adding no drawing, state or behaviour of its own.
 */
package com.dalleria.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class OPAuthnrCustomView extends View {
    public OPAuthnrCustomView(Context context) { super(context); }
    
    public OPAuthnrCustomView(Context context, @Nullable AttributeSet attrs) { super(context, attrs); }
    
    public OPAuthnrCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }
}
