/*
 * Declares Retrofit upload endpoints for images and files, plus a paged listing of a group's
 * files.
 */
package com.cydevia.miks.data.api;

import com.cydevia.miks.api.response.FileUploadResponse;
import com.cydevia.miks.api.response.GroupFilesResponse;
import com.cydevia.miks.api.response.ImageUploadResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import okhttp3.MultipartBody;

public interface FileApi {
    /**
     * Sends a multipart form whose parts are all built by the caller, whereas uploadImage posts
     * one prebuilt MultipartBody as the whole request body to the same path.
     */
    @Multipart
    @POST("/v1/image")
    Observable<ImageUploadResponse> uploadImages(@Part List<MultipartBody.Part> parts);

    @POST("/v1/image")
    Observable<ImageUploadResponse> uploadImage(@Body MultipartBody file);

    @Multipart
    @POST("/v1/file")
    Observable<FileUploadResponse> uploadFile(@Part List<MultipartBody.Part> parts);

    @GET("/v1/files")
    Observable<GroupFilesResponse> getGroupFiles(@Query(value = "group_id") String groupId, @Query("page") int page, @Query("page_size") int page_size);
}
