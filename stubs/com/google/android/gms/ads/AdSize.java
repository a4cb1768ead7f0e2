// Stand-in for the AdMob SDK's AdSize (ad services are not rebuilt): the two sizes the app asks for.
package com.google.android.gms.ads;

public class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();
    public static final AdSize BANNER = new AdSize();
}
