package com.cydevia.miks.data.api;

import com.cydevia.miks.api.response.FileUploadResponse;
import com.cydevia.miks.api.response.GroupFilesResponse;
import com.cydevia.miks.api.response.ImageUploadResponse;

import e.a.b0;

import java.util.List;

import l.b0.a;
import l.b0.f_2;
import l.b0.l_2;
import l.b0.o;
import l.b0.q;
import l.b0.t;

import okhttp3.MultipartBody;

public interface FileApi {
    /**
     * Sends a list of parts, while uploadImage sends a whole MultipartBody to the same /v1/image
     * path.
     */
    @l_2
    @o("/v1/image")
    b0<ImageUploadResponse> uploadImages(@q List<MultipartBody.Part> parts);

    @o("/v1/image")
    b0<ImageUploadResponse> uploadImage(@a MultipartBody file);

    /**
     * Same shape as uploadImages, aimed at /v1/file instead.
     */
    @l_2
    @o("/v1/file")
    b0<FileUploadResponse> uploadFile(@q List<MultipartBody.Part> parts);

    @f_2("/v1/files")
    b0<GroupFilesResponse> getGroupFiles(@t(value = "group_id") String groupId, @t("page") int page, @t("page_size") int page_size);
}
