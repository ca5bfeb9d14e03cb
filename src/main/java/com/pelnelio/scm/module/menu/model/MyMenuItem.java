package com.pelnelio.scm.module.menu.model;

/**
 * One row of a menu list: the module id it opens, its title and subtitle, and the icon-font
 * string resource of its icon (0 for none).
 */
public class MyMenuItem {
    private final String itemId;
    private final String title;
    private final String subTitle;
    private final int iconStringResource;
    private final boolean changeIconColor;

    public MyMenuItem(String itemId, String title, String subTitle, int iconStringResource) {
        this(itemId, title, subTitle, iconStringResource, false);
    }

    public MyMenuItem(String itemId, String title, String subTitle, int iconStringResource, boolean changeIconColor) {
        this.itemId = itemId;
        this.title = title;
        this.subTitle = subTitle;
        this.iconStringResource = iconStringResource;
        this.changeIconColor = changeIconColor;
    }

    public String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getIconStringResource() {
        return iconStringResource;
    }

    public boolean getChangeIconColor() {
        return changeIconColor;
    }
}
