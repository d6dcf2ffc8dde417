/*
 * Resp specialised with a list of ImageUploadInfo, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.ImageUploadInfo;

import java.util.List;

public class ImageUploadResponse extends Resp<List<ImageUploadInfo>> {
}
