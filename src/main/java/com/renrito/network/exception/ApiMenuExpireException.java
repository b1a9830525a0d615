/*
 * Checked exception that carries a Gson JsonObject; the constructor stores the object as given and
 * the getter returns it.
 */
package com.renrito.network.exception;

import com.google.gson.JsonObject;

public class ApiMenuExpireException extends Exception{

    private com.google.gson.JsonObject mJsonObject;

    public ApiMenuExpireException(com.google.gson.JsonObject msg){
        mJsonObject = msg;
    }

    public com.google.gson.JsonObject getJsonObject(){
        return mJsonObject;
    }
}
