/*
 * Recent-deal record built on RecentDealId that adds type, mode, file name, image URL, timestamp
 * and an AI flag. Equality and hashing extend the parent's with mode and type only, so the other
 * fields never affect identity.
 */
package com.renrito.wmpwebmanager.recent;

import app.recent.RecentDealId;

import java.util.Objects;

/**
 * Data of a recent deal.
 *
 * @see app.recent.RecentDealId
 */
public class RecentDealData extends RecentDealId {

    private int type;
    private int mode;
    private String fileName;
    private String imageUrl;
    private long timeStamp;
    /**
     * Boxed, so it stays null until setAI is called; callers unboxing isAI() must handle null.
     */
    private Boolean isAI;

    public RecentDealData(String id) {
        super(id);
    }

    @Override
    public boolean equals(Object o) {
        if(o instanceof RecentDealData) {
            RecentDealData other = (RecentDealData)o;
            // The same id with a different mode or type is unequal. Any other object is judged by
            // the parent's comparison.
            return super.equals(o) && mode == other.mode && type == other.type;
        }
        else {
            return super.equals(o);
        }
    }

    public String getFileName() {
        return fileName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMode() {
        return mode;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Hashes the parent hash plus the same two fields equals compares, keeping equal objects'
        // hashes equal.
        return Objects.hash(super.hashCode(), mode, type);
    }

    public Boolean isAI() {
        return isAI;
    }

    public void setAI(Boolean isAI) {
        this.isAI = isAI;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(int type) {
        this.type = type;
    }
}
