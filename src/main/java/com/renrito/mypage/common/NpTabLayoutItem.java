/*
 * Parcelable container for a list of NpTabItem and a source name. NpTabLayout.setItem reads it to
 * build its tabs, and getTabName looks up entries by shopping type. The parcel starts with a
 * presence byte: 1 followed by the list and the name, or 0 alone when the list is null. The parcel
 * constructor mirrors this and rebuilds an empty list and an empty name when it reads 0.
 */
package com.renrito.mypage.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NpTabLayoutItem implements Parcelable {

    private ArrayList<NpTabItem> tabItems = new ArrayList<>();
    private String fromGaName = "";

    public NpTabLayoutItem(ArrayList<NpTabItem> tabItems, String fromGaName) {
        // Keeps the reference it is given, so later changes to the caller's list show up here.
        this.tabItems = tabItems;
        this.fromGaName = fromGaName;
    }

    protected NpTabLayoutItem(Parcel in) {
        if (in.readByte() == 1) {
            tabItems = new ArrayList<>();
            // Each element is rebuilt through NpTabItem's CREATOR, which is found via its class
            // loader.
            in.readList(tabItems, NpTabItem.class.getClassLoader());
            fromGaName = in.readString();
        } else {
            tabItems = new ArrayList<>();
            fromGaName = "";
        }
    }

    public static final Creator<NpTabLayoutItem> CREATOR = new Creator<NpTabLayoutItem>() {
        @Override
        public NpTabLayoutItem createFromParcel(Parcel in) {
            return new NpTabLayoutItem(in);
        }

        @Override
        public NpTabLayoutItem[] newArray(int size) {
            return new NpTabLayoutItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When the list is null, fromGaName is not written either, so it comes back as "".
        if (tabItems == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeList(tabItems);
            dest.writeString(fromGaName);
        }
    }

    public ArrayList<NpTabItem> getNpTabItems() {
        return tabItems;
    }

    public String getFromGaName() {
        return fromGaName;
    }

    /**
     * Scans the items in order and returns the name of the first one whose shopping type matches,
     * or "" if none match. For example, if two items share type 2, the first item's name is
     * returned.
     */
    public String getTabName(int shoppingType) {
        String name = "";
        for (NpTabItem item : tabItems) {
            if (item.getShoppingType() == shoppingType) {
                name = item.getName();
                break;
            }
        }
        return name;
    }
}
