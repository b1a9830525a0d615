/*
 * Holds one counsel entry as an immutable value: all eight fields are set once in the constructor
 * and are only read through getters. There are no setters, checks or defaults, so null strings
 * pass through unchanged.
 */
package app.mypage.counsel;

public final class CounselTag {
    private long id;
    private int hintTextType;
    private String description;
    private String shoppingDepth;
    private String shoppingType;
    private String subId;
    private long time;
    private String title;

    /**
     * Parameter order differs from field declaration order: the sub id follows the id directly,
     * and the hint text type comes last.
     */
    public CounselTag(long id2, String subId2, String title2, String description2, long time2, String shoppingType2, String shoppingDepth2, int hintTextType2) {
        this.id = id2;
        this.subId = subId2;
        this.title = title2;
        this.description = description2;
        this.time = time2;
        this.shoppingType = shoppingType2;
        this.shoppingDepth = shoppingDepth2;
        this.hintTextType = hintTextType2;
    }

    public String getDescription() {
        return this.description;
    }

    public int getHintTextType() {
        return this.hintTextType;
    }

    public long getId() {
        return this.id;
    }

    public String getShoppingDepth() {
        return this.shoppingDepth;
    }

    public String getShoppingType() {
        return this.shoppingType;
    }

    public String getSubId() {
        return this.subId;
    }

    public long getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }
}
