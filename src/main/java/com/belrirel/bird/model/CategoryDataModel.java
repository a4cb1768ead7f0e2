package com.belrirel.bird.model;

import java.io.Serializable;

/**
 * One category (an app of its own) or one GIF of a category, as the server lists it; the saved
 * screens also fill it from the database and from the files on the device.
 */
public class CategoryDataModel implements Serializable {

    private String id;
    private String image;
    private String filename;
    private String categoryName;
    private String packageName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPackageName() {
        return packageName;
    }
}
