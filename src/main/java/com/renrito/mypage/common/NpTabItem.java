/*
 * Parcelable tab entry that holds a shopping type, a display name and an optional link. Only the
 * shopping type and the name are written to and read from a parcel, so a rebuilt item has no link.
 */
package com.renrito.mypage.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.renrito.network.api.data.category.Link;

/**
 * 탭 버튼 구성하기 위해 tabName, link
 */
public class NpTabItem implements Parcelable {

    /**
     * 쇼핑타입
     */
    private int shoppingType;
    /**
     * 탭 이름
     */
    private String name = "";
    /**
     * 탭에 연결할 링크
     */
    private Link link;

    public NpTabItem(int shoppingType, String name) {
        this.shoppingType = shoppingType;
        this.name = name;
    }

    /**
     * The read order must match writeToParcel: the int first, then the string.
     */
    protected NpTabItem(Parcel in) {
        shoppingType = in.readInt();
        name = in.readString();
    }

    //웹 링크를 생성해 탭에 설정하는 메소드
    public Link createWebLink(String url) {
        Link item = new Link();
        item.setType(17);
        item.setValue(url);
        // The link's mode is this tab's shopping type.
        item.setMode(shoppingType);

        // Stores the link on this tab as well, so NpTabLayout tags the button with it if this runs
        // before setItem.
        setLink(item);

        return item;
    }

    public int getShoppingType() {
        return shoppingType;
    }

    public String getName() {
        return name;
    }

    public Link getLink() {
        return link;
    }

    public void setLink(Link link) {
        this.link = link;
    }


    public static final Creator<NpTabItem> CREATOR = new Creator<NpTabItem>() {
        @Override
        public NpTabItem createFromParcel(Parcel in) {
            return new NpTabItem(in);
        }

        @Override
        public NpTabItem[] newArray(int size) {
            return new NpTabItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the parcel constructor.
        dest.writeInt(shoppingType);
        dest.writeString(name);
    }
}
