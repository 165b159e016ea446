/*
 * Plain id and name pair filled through setters; a missing id reads as 0 and a missing name as
 * null.
 */
package com.evvemex.home.model.filter;

/**
 * 省、市或区
 */
public class District {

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
