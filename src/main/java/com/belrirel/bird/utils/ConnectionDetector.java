/*
 * Wraps a Context to answer whether any network is connected at the moment of the call, and adds a
 * static helper that returns a random dark RGB colour.
 */
package com.belrirel.bird.utils;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class ConnectionDetector {

    private Context _context;

    public static int SCREEN;

    public ConnectionDetector(Context context) {
        this._context = context;
    }

    /**
     * Returns true as soon as one network reports CONNECTED and false when none does; API 21 and
     * later walk getAllNetworks(), while older versions walk getAllNetworkInfo().
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) _context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Network[] networks = connectivity.getAllNetworks();
            NetworkInfo networkInfo;
            for (Network mNetwork : networks) {
                networkInfo = connectivity.getNetworkInfo(mNetwork);
                // getNetworkInfo returns null for a network the system no longer knows, so the
                // null check guards the state read.
                if (networkInfo != null && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                    return true;
                }
            }
        } else {

            if (connectivity != null) {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null) {
                    for (NetworkInfo anInfo : info) {
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED) {

                            return true;
                        }
                    }
                }
            }


        }
        return false;
    }

    /**
     * Each channel is the floor of a random value below 128, so it ranges from 0 to 127 and the
     * colour always falls in the darker half of RGB; a random value of 0.5 gives 64 for that
     * channel.
     */
    public static int getRandomColor() {
        int iRed = (int) Math.floor(Math.random() * 128);
        int iGreen = (int) Math.floor(Math.random() * 128);
        int iBlue = (int) Math.floor(Math.random() * 128);
        return Color.rgb(iRed, iGreen, iBlue);
    }
}
