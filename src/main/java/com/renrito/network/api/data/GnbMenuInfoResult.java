package com.renrito.network.api.data;

/**
 * A legacy Result that also carries "isgnbmenu" (1 when the answer holds new GNB menu info).
 */
public class GnbMenuInfoResult extends Result {
    protected int isgnbmenu;

    public int getIsgnbmenu() { return isgnbmenu; }
    public void setIsgnbmenu(int isgnbmenu) { this.isgnbmenu = isgnbmenu; }
}
