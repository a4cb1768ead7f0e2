/*
 * Checks Constant.getQuery's URL encoding and when ConnectionDetector reports a connection, using
 * Robolectric's connectivity shadow.
 */
package com.belrirel.bird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v4.util.Pair;

import com.belrirel.bird.utils.ConnectionDetector;
import com.belrirel.bird.utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void queryEncodesPairsAndSendsNullEmpty() throws Exception {
        // "x y&z" encodes to "x+y%26z" and the null value for b becomes an empty string after "=",
        // joined with "&".
        assertEquals("a=x+y%26z&b=", Constant.getQuery(Arrays.asList(
                new Pair<>("a", "x y&z"), new Pair<String, String>("b", null))));
    }

    @Test
    public void connectionDetectorSeesOnlyConnectedNetworks() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectionDetector detector = new ConnectionDetector(context);
        // Robolectric starts with a connected default network, so the detector reports true.
        assertTrue(detector.isConnectingToInternet());

        ShadowConnectivityManager connectivity =
                shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.clearAllNetworks();
        // With no networks left, it must report false.
        assertFalse(detector.isConnectingToInternet());

        // A network that drops after getAllNetworks has no NetworkInfo any more.
        connectivity.addNetwork(ShadowNetwork.newInstance(7), null);
        // A network whose NetworkInfo is null must not count as connected.
        assertFalse(detector.isConnectingToInternet());
    }
}
