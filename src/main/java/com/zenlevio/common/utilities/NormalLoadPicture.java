/*
 * Fetches a picture over HTTP on a new thread started for each call, and hands the decoded bitmap
 * to the main thread through one shared handler, since only that thread may change the view. A
 * decode that yields null, or an IOException, leaves the view as it was; the exception is only
 * printed.
 */
package com.zenlevio.common.utilities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a picture from a URL on a background thread and sets it on the main thread. On failure the
 * view keeps what it shows.
 */
public class NormalLoadPicture {
    /**
     * Bound to the main looper, so every runnable posted here runs on the UI thread whichever
     * thread posts it; all instances share it.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public void getPicture(final String url, final ImageView imageView) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = connection.getInputStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    connection.disconnect();
                    // decodeStream answers null when the bytes are not a decodable image, and then
                    // nothing is posted.
                    if (bitmap != null) {
                        sMainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                imageView.setImageBitmap(bitmap);
                            }
                        });
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
