/*
 * Declares upload and listing endpoints for images and files. Uploads go out as multipart bodies,
 * and the group file list is paged by query parameters.
 */
package com.cydevia.miks.api.service;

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

public interface FilesService {

    @Multipart
    @POST("/v1/image")
    Observable<ImageUploadResponse> putImage(@Part List<MultipartBody.Part> file);

    @POST("/v1/image")
    Observable<ImageUploadResponse> putImages(@Body MultipartBody files);

    @Multipart
    @POST("/v1/file")
    Observable<FileUploadResponse> putFile(@Part List<MultipartBody.Part> files);

    /**
     * A null groupId drops the group_id query parameter, leaving only the paging values.
     */
    @GET("/v1/files")
    Observable<GroupFilesResponse> getGroupFiles(@Query("group_id") String groupId,
                                         @Query("page") int page,
                                         @Query("page_size") int pageSize);

}
