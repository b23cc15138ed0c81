/*
 * Holds one item of a horizontal list: an int image value, a title string and an int id, all set
 * in the constructor and each changeable through a setter.
 */
package com.rennerel.instatag.Model;

public class Horizonatal_list_model {


    String titleTags;

    int images;
    int id;

    /**
     * The arguments come in the order image, title, id.
     */
    public Horizonatal_list_model(int images,String titleTags,int id)
    {
        this.titleTags=titleTags;
        this.images=images;
        this.id=id;


    }


    public int getId()
    {
        return id;
    }
    public int getImages() {
        return images;
    }

    public String getTitle_tags() {
        return titleTags;
    }

    public void setId(int id)
    {
        this.id=id;

    }
    public void setImages(int images) {
        this.images = images;
    }

    public void setTitle_tags(String titleTags) {
        this.titleTags = titleTags;
    }
}
