package com.renrito.network.api.data.category.list;

/** One tab of a category deal list ("type", "value", "name", "depth", "menu_type"). */
public class Tabs {
    private int type;
    private String value = "";
    private String name = "";
    private int depth;
    private int menuType;

    public void setType(int type) { this.type = type; }
    public void setValue(String value) { this.value = value; }
    public void setName(String name) { this.name = name; }
    public void setDepth(int depth) { this.depth = depth; }
    public void setMenuType(int menuType) { this.menuType = menuType; }
}
