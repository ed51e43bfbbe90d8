package com.zenlevio.common.utilities;

import android.content.Context;

/**
 * Information about the running app. BaseApp creates one on first use.
 */
public class AppInfo {

    public AppInfo(Context context) {
    }
}
