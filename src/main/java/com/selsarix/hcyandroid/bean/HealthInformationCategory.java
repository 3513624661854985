/*
 * Holds one article category, an integer id and a display name, read and written through plain
 * getters and setters.
 */
package com.selsarix.hcyandroid.bean;

/**
 * A category of health articles (fastjson bean).
 */
public class HealthInformationCategory {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
