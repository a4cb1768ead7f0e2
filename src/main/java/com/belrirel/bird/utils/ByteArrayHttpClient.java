/*
 * Downloads a URL's whole body into a byte array, blocking until it is read. It returns null both
 * for any status other than 200 and for any IOException, which it logs, so callers cannot tell the
 * two apart. The connection is always disconnected in the finally block.
 */
package com.belrirel.bird.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches the whole body at a URL into memory.
 */
public class ByteArrayHttpClient {

    private static final String TAG = "ByteArrayHttpClient";

    /**
     * Returns the bytes at the URL, or null when the load fails.
     */
    public static byte[] get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Other success codes, such as 204 or 206, also return null here.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "Download failed: " + url, e);
            return null;
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
