// Stand-in for the Facebook Audience Network SDK's AdError (ad services are not rebuilt).
package com.facebook.ads;

public class AdError {

    /** What a network with no ad to serve answers. */
    public static final AdError NO_FILL = new AdError();
}
