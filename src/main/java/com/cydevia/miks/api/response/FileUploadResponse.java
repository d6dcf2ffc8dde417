/*
 * Resp specialised with a list of FileUploadInfo, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.FileUploadInfo;

import java.util.List;

public class FileUploadResponse extends Resp<List<FileUploadInfo>> {
}
