package com.belrirel.bird.model;

import java.util.ArrayList;

/**
 * The server's reply to both ApiInterface calls: the categories or the GIFs of one category, and
 * with the category list the ad settings.
 */
public class CategoryMainModel {

    private ArrayList<CategoryDataModel> data;
    private boolean adsStatus;
    private String adsType;
    private String admobBannerId;
    private String facebookBannerId;

    public ArrayList<CategoryDataModel> getData() {
        return data;
    }

    public boolean isAdsStatus() {
        return adsStatus;
    }

    public String getAdsType() {
        return adsType;
    }

    public String getAdmobBannerId() {
        return admobBannerId;
    }

    public String getFacebookBannerId() {
        return facebookBannerId;
    }
}
