/*
 * The app's Application class. At startup it initializes Fresco with an OkHttp-backed pipeline
 * config, then stores itself, the application context and the package name in static fields for
 * global access. The static getters return null until onCreate has run. The version string and the
 * first-run check both depend on PACKAGE_NAME being set there.
 */
package com.zenlevio.common;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.zenlevio.common.configs.ImagePipelineConfigFactory;
import com.zenlevio.common.utilities.AppInfo;

import me.alexrs.prefs.lib.Prefs;

public class BaseApp extends Application {
    public static String PACKAGE_NAME;
    private static Context sAppContext;
    private static BaseApp mInstance;
    //Info of application
    private AppInfo mAppInfo;
    @Override
    public void onCreate() {
        super.onCreate();
        //初始化 fresco
        Fresco.initialize(this, ImagePipelineConfigFactory.getOkHttpImagePipelineConfig(getApplicationContext()));
        // The static fields are filled only after Fresco is set up, so getInstance and
        // getAppContext return null before this point.
        mInstance = this;
        sAppContext = getApplicationContext();
        initPackageName();

    }

    public static Context getAppContext(){
        return sAppContext;
    }
    public static Resources getAppResources() {
        return getAppContext().getResources();
    }
    public static BaseApp getInstance() {
        return mInstance;
    }

    public static AppInfo getAppInfo() {
        // AppInfo is created on the first call and reused after that.
        if (BaseApp.getInstance().mAppInfo == null) {
            BaseApp.getInstance().mAppInfo = new AppInfo(BaseApp.getAppContext());
        }
        return BaseApp.getInstance().mAppInfo;
    }

    private void initPackageName() {
        PACKAGE_NAME = getPackageName();
    }

    public String getVersion() {
        // The result is the package name, a colon and the versionCode, e.g. versionCode 12 gives
        // the package name followed by ":12".
        StringBuilder sbVersion = new StringBuilder();
        sbVersion.append(PACKAGE_NAME).append(":");
        try {
            sbVersion.append(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing entry for the app's own package is rethrown unchecked instead of being
            // returned as a value.
            throw new RuntimeException(e);
        }
        return sbVersion.toString();
    }

    public boolean isFirstEnterApp() {
        String ver = Prefs.with(getAppContext()).getString("is_first_enter_app", null);
        // This is true when nothing is stored or the stored value differs from the current version
        // string, so an app upgrade also counts as a first entry. This method only reads the key
        // and never writes it.
        return TextUtils.isEmpty(ver) || !ver.equals(getVersion());
    }

}
