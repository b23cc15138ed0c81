package com.rennerel.instatag.DataBase;

/**
 * Row of customtags; the two-argument constructor leaves id at 0 until it is read back from the
 * table.
 */
public class DataModelCustom {

    private int id;
    private String title;
    private String tags;

    public DataModelCustom(){}

    public DataModelCustom(String title, String tags) {
        this.title = title;
        this.tags = tags;
    }

    public String getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
