package com.renrito.network.api.data.displaytype;

import java.util.ArrayList;

/** Display type 14: deals with lines of description; never null. */
public class DisplayType14 extends DisplayType1 {
    private final ArrayList<String> description = new ArrayList<>();

    public ArrayList<String> getDescription() { return description; }
}
