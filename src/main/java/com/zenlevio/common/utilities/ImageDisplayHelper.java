/*
 * Points a Fresco SimpleDraweeView at an image, built either from a server photo id or from a
 * ready URL string.
 */
package com.zenlevio.common.utilities;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageDisplayHelper {
    public static void displayImage(SimpleDraweeView image, Integer photoId) {
        // Only a positive id sets a URL; a null, zero or negative id leaves the view's current
        // image unchanged.
        if (photoId != null && photoId > 0) {
            String portraitUri = "http://203.0.113.57:8080/yimai/imageController/img/getById?id=" + photoId;
            image.setImageURI(Uri.parse(portraitUri));
        }
    }

    public static void displayImage(SimpleDraweeView image, String imageUrl) {
        image.setImageURI(Uri.parse(imageUrl));
    }
}
