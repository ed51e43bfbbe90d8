/*
 * Builds Fresco's image pipeline configuration with OkHttp as its network fetcher. Each call
 * creates its own OkHttpClient.
 */
package com.zenlevio.common.configs;

import android.content.Context;

import com.facebook.imagepipeline.backends.okhttp.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.squareup.okhttp.OkHttpClient;

/**
 * Fresco's image pipeline configuration, loading images over OkHttp.
 */
public class ImagePipelineConfigFactory {

    public static ImagePipelineConfig getOkHttpImagePipelineConfig(Context context) {
        return OkHttpImagePipelineConfigFactory.newBuilder(context, new OkHttpClient()).build();
    }
}
