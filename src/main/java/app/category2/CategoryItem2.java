/*
 * Mutable holder for one category entry: an int type and id, a name, a Link and a new flag, read
 * and written through plain getters and setters that do no checks.
 */
package app.category2;

import com.renrito.network.api.data.category.Link;

public final class CategoryItem2 {
    /**
     * Until set, type and id read as -1, name as an empty string, link as null and isNew as false.
     */
    private int type = -1;
    private int id = -1;
    private String name = "";
    private Link link = null;
    private boolean isNew = false;

    public CategoryItem2() {
    }

    public CategoryItem2(final int id, final String name) {
        this();
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public Link getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public void setLink(final Link link) {
        this.link = link;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setNew(final boolean aNew) {
        isNew = aNew;
    }

    public void setType(final int type) {
        this.type = type;
    }
}
