/*
 * Holds one banner's image URL, link, link type, name, id, title image and display state as a
 * mutable record. It can be written into a Parcel and rebuilt from one: writeToParcel and the
 * parcel constructor move the same seven fields in the same order. The public constructor calls
 * reset, so a new banner starts in standby with empty strings rather than nulls.
 */
package com.renrito.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements Parcelable {
    /**
     * State values used with setState: 1 shown, 0 standby, 9 stopped; both defaults and reset use
     * 0.
     */
    public static final int BANNER_DISPLAY_SHOW = 1;
    public static final int BANNER_DISPLAY_STANDBY = 0;
    public static final int BANNER_DISPLAY_STOP = 9;
    private String img_url;
    private String link;
    private int state = 0;
    private int link_Type = 0;
    private String name = "";
    private String id = "";
    private String title_img = "";

    /**
     * Parcel looks up this public static CREATOR field to rebuild banners, and newArray sizes
     * typed arrays for it.
     */
    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override // android.os.Parcelable.Creator
        public Banner createFromParcel(Parcel parcel) {
            return new Banner(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * The read order must match writeToParcel exactly (state, img_url, link, link_Type, name, id,
     * title_img). Adding or moving a field on one side only shifts every later value into the
     * wrong field.
     */
    private Banner(Parcel parcel) {
        this.state = parcel.readInt();
        this.img_url = parcel.readString();
        this.link = parcel.readString();
        this.link_Type = parcel.readInt();
        this.name = parcel.readString();
        this.id = parcel.readString();
        this.title_img = parcel.readString();
    }

    public String getId() {
        return this.id;
    }

    public String getImg_url() {
        return this.img_url;
    }

    public String getLink() {
        return this.link;
    }

    public int getLink_Type() {
        return this.link_Type;
    }

    public String getName() {
        return this.name;
    }

    public int getState() {
        return this.state;
    }

    public String getTitle_img() {
        return this.title_img;
    }

    /**
     * Also sets img_url and link to empty strings, which are the only fields without initializers.
     */
    public void reset() {
        this.state = 0;
        this.img_url = "";
        this.link = "";
        this.link_Type = 0;
        this.name = "";
        this.id = "";
        this.title_img = "";
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLink_Type(int link_Type) {
        this.link_Type = link_Type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

    /**
     * The flag is not consulted; every field is always written.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flag) {
        dest.writeInt(this.state);
        dest.writeString(this.img_url);
        dest.writeString(this.link);
        dest.writeInt(this.link_Type);
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeString(this.title_img);
    }

    /**
     * Without reset, img_url and link would start as null.
     */
    public Banner() {
        reset();
    }
}
