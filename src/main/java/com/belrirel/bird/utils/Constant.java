/*
 * Holds app-wide static state and helpers: the service base URLs, shared category lists and a
 * selected category that screens can read and replace, ad settings, a URL query builder, a
 * timestamp string generator and the saved-GIF folder name.
 */
package com.belrirel.bird.utils;

import android.support.v4.util.Pair;

import com.belrirel.bird.model.CategoryDataModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Constant {

    public static final String url = "http://www.gifservice.example/live-app/gif_app/";

    public static final String MAIN = url + "service/";
    public static ArrayList<CategoryDataModel> CATEGORIES = new ArrayList<>();
    public static ArrayList<CategoryDataModel> CATEGORIES_IMAGES = new ArrayList<>();
    public static CategoryDataModel CATEGORY;

    /**
     * Joins the pairs as key=value with & between them, URL-encoding both sides in UTF-8 and
     * turning a null value into an empty string; for example [("a","x y"),("b",null)] gives
     * "a=x+y&b=". An empty list gives an empty string.
     */
    public static String getQuery(List<Pair<String, String>> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        // first suppresses the separator before the initial pair, so the result never starts with
        // &.
        boolean first = true;
        for (Pair<String, String> pair : params) {
            if (first)
                first = false;
            else
                result.append("&");

            String value = pair.second != null ? pair.second : "";

            result.append(URLEncoder.encode(pair.first, "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(value, "UTF-8"));
        }

        return result.toString();
    }

    //Ads Variables
    public static boolean ADS_STATUS = true;
    /**
     * These ad settings are mutable statics, so any code that sets them changes what every later
     * reader sees.
     */
    public static String ADS_TYPE = "";
    public static String ADS_ADMOB_BANNER_ID = "";
    public static String ADS_ADMOB_FULLSCREEN_ID = "";
    public static String ADS_FACEBOOK_BANNER_ID = "";
    public static String ADS_FACEBOOK_FULLSCREEN_ID = "";

    /**
     * Formats the current time as yyyy_MM_dd_HH_mm_ss, which is second-precision and has no spaces
     * or colons. If formatting throws, it returns the literal "shareimage" instead.
     */
    public static String getCurrentDate() {
        String currentDate = null;
        try {
            Date dNow = new Date();
            SimpleDateFormat ft = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            currentDate = ft.format(dNow);
        } catch (Exception e) {
            e.printStackTrace();
            currentDate = "shareimage";
        }
        return currentDate;
    }

    public static String savedGIfFolderName = "Birds GIF";

}
