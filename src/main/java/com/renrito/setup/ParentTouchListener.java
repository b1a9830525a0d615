/*
 * Lets the multi-line content field scroll on its own by stopping its parent from intercepting
 * touches until the finger lifts.
 */
package com.renrito.setup;

import android.view.MotionEvent;
import android.view.View;

import com.renrito.R;

final class ParentTouchListener implements View.OnTouchListener {


   @Override
   public boolean onTouch(View view, MotionEvent event) {
       // Disallow the touch request for parent scroll on touch of child view
       if (view.getId() == R.id.et_content) {
           view.getParent().requestDisallowInterceptTouchEvent(true);
           int action = event.getAction();
           switch (action & MotionEvent.ACTION_MASK) {
               case MotionEvent.ACTION_UP:
                   view.getParent().requestDisallowInterceptTouchEvent(false);
                   break;
           }
       }
       // Returning false leaves the event to the EditText's own handling, so scrolling and cursor
       // placement still work.
       return false;
   }
 }
