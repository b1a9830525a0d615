/*
 * Builds a new array one element longer than the given one, with the new element last, and leaves
 * the input array unchanged.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.protocol.UAFObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UAFArray {

    public static UAFObject[] append(UAFObject newElement, UAFObject[] array) {
        List<UAFObject> list = new ArrayList<>(Arrays.asList(array));
        list.add(newElement);
        return list.toArray(new UAFObject[list.size()]);
    }

    public static Object[] append(Object newElement, Object[] array) {
        List<Object> list = new ArrayList<>(Arrays.asList(array));
        list.add(newElement);
        // The result is always a plain Object[], even when a narrower array type was passed in.
        return list.toArray(new Object[list.size()]);
    }
}
