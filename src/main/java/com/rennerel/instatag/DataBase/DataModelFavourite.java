/*
 * Holds one favourite entry: a title, its tags text and a numeric id. The two-argument constructor
 * sets only the title and tags, so id stays 0 until setId is called.
 */
package com.rennerel.instatag.DataBase;

public class DataModelFavourite {

 private int id;
 private String titleFavourite;
 private String tagsFavourite;

    public DataModelFavourite(){}

    public DataModelFavourite(String titleFavourite, String tagsFavourite) {
        this.titleFavourite = titleFavourite;
        this.tagsFavourite = tagsFavourite;
    }

    public int getId() {
        return id;
    }

    public String getTagsFavourite() {
        return tagsFavourite;
    }

    public String getTitleFavourite() {
        return titleFavourite;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTagsFavourite(String tagsFavourite) {
        this.tagsFavourite = tagsFavourite;
    }

    public void setTitleFavourite(String titleFavourite) {
        this.titleFavourite = titleFavourite;
    }
}
