/*
 * Holds one sub_category row as DataBaseHelper fills it: an id, a category id, the hash tags, the
 * sub-category name and a lock flag kept as text, which checkLock sets from '1' to '0'.
 * DataBaseHelper's queries leave category null, and getAllCat and getSubCatDetails leave id at 0.
 */
package com.rennerel.instatag.DataBase;

public class DataModel {
    private int id,cat_id;
    private String SubCategoryName;
    private String category;
    private String HashTags;
    private String isLocked;

    public int getCat_id() {
        return cat_id;
    }

    public String getCategory() {
        return category;
    }

    public String getHashTags() {
        return HashTags;
    }

    public int getId() {
        return id;
    }

    public String getIsLocked() {
        return isLocked;
    }

    public String getSubCategoryName() {
        return SubCategoryName;
    }

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setHashTags(String hashTags) {
        HashTags = hashTags;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLocked(String isLocked) {
        this.isLocked = isLocked;
    }

    public void setSubCategoryName(String subCategoryName) {
        SubCategoryName = subCategoryName;
    }
}
