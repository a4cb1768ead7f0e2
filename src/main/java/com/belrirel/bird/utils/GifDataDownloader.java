/*
 * Background task that passes its first string argument to ByteArrayHttpClient.get and yields the
 * returned bytes, or null when that argument is null or the download runs out of memory.
 */
package com.belrirel.bird.utils;

import android.os.AsyncTask;
import android.util.Log;

public class GifDataDownloader extends AsyncTask<String, Void, byte[]> {

    private static final String TAG = "GifDataDownloader";

    @Override
    protected byte[] doInBackground(String... params) {
        final String url = params[0];
        if (url == null)
            return null;

        try {
            return ByteArrayHttpClient.get(url);
        } catch (final OutOfMemoryError e) {
            Log.e(TAG, "GifDecode OOM: " + url, e);
            return null;
        }
    }
}
