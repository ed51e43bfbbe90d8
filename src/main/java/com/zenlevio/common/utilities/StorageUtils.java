package com.zenlevio.common.utilities;

import android.content.Context;

import java.io.File;

public class StorageUtils {

    /**
     * The app's private cache directory, where pictures are written before upload.
     */
    public static File getCacheDirectory(Context context) {
        return context.getCacheDir();
    }
}
