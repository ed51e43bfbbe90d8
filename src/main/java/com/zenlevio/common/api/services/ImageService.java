/*
 * Uploads a file as the multipart part uploadfilekey, and fetches an image record by numeric id
 * through a form-encoded POST. Both deliver the decoded Image to the Callback.
 */
package com.zenlevio.common.api.services;

import com.zenlevio.common.models.entities.Image;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.Part;
import retrofit.mime.TypedFile;

public interface ImageService {

    // 上传图片
    @Multipart
    @POST("/imageController/img/upload")
    void updatePhoto(@Part("uploadfilekey") TypedFile file, Callback<Image> cb);

    /**
     * @param id 图片ID
     */
    @FormUrlEncoded
    @POST("/imageController/img/getById")
    void getImage(@Field("id") int id, Callback<Image> cb);
}
