/*
 * Plain data holder for one program entry, with a getter and setter per field and no logic of its
 * own.
 */
package com.jalsato;

/**
 * 一个按摩程序：名称、指令（编码形式）、图片、分类、类型id、是否收藏
 */
public class AjhAutoBean {
    private String name;
    /**
     * Stored exactly as set; nothing here encodes or decodes it.
     */
    private String command;
    private int imageId;
    /**
     * Any int is accepted for category and type id; no range is checked.
     */
    private int category;
    private int typeId;
    private boolean favorite;
    /**
     * setFavorite never looks at this flag, so the two can disagree unless the caller checks
     * couldFavorite first.
     */
    private boolean couldFavorite;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getImageId() {
        return imageId;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isCouldFavorite() {
        return couldFavorite;
    }

    public void setCouldFavorite(boolean couldFavorite) {
        this.couldFavorite = couldFavorite;
    }
}
