/*
 * Lets Android rebuild ResponseMultiSignDataContext objects from a Parcel. The work is done by the
 * type's Parcel constructor, which must read the fields in the order they were written.
 */
package com.dalleria.touchen.onepass.sdk.context;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ResponseMultiSignDataContext from a Parcel.
 */
public class ResponseMultiSignDataContextCreator implements Parcelable.Creator<ResponseMultiSignDataContext> {
    @Override
    public ResponseMultiSignDataContext createFromParcel(Parcel in) {
        return new ResponseMultiSignDataContext(in);
    }

    @Override
    public ResponseMultiSignDataContext[] newArray(int size) {
        // Returns an array of the requested size with every slot null.
        return new ResponseMultiSignDataContext[size];
    }
}
