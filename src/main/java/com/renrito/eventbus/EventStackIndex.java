/*
 * Event object holding one mutable integer stack index, set at construction and changeable through
 * its setter.
 */
package com.renrito.eventbus;

/**
 * Application Stack index
 */
public class EventStackIndex {
    
    int mStackIndex = 0;

    public EventStackIndex(int position) {
        mStackIndex = position;
    }
    
    public int getmStackIndex(){
        return mStackIndex;
    }
    
    public void setmStackIndex(int position){
        mStackIndex = position;
    }
    
}
