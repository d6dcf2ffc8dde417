package com.cydevia.miks.api.service;

import com.cydevia.miks.api.response.FileUploadResponse;
import com.cydevia.miks.api.response.GroupFilesResponse;
import com.cydevia.miks.api.response.ImageUploadResponse;

import e.a.b0;

import java.util.List;

import l.b0.a_2;
import l.b0.f_2;
import l.b0.l_2;
import l.b0.o;
import l.b0.q;
import l.b0.t;

import okhttp3.MultipartBody;

public interface FilesService {

    /**
     * putImage and putImages both post to /v1/image. One takes a list of parts, the other a whole
     * multipart body.
     */
    @l_2
    @o("/v1/image")
    b0<ImageUploadResponse> putImage(@q List<MultipartBody.Part> file);

    @o("/v1/image")
    b0<ImageUploadResponse> putImages(@a_2 MultipartBody files);

    @l_2
    @o("/v1/file")
    b0<FileUploadResponse> putFile(@q List<MultipartBody.Part> files);

    /**
     * Lists the files of one group, paged by page and page_size.
     */
    @f_2("/v1/files")
    b0<GroupFilesResponse> getGroupFiles(@t("group_id") String groupId,
                                         @t("page") int page,
                                         @t("page_size") int pageSize);

}
