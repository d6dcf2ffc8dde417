/*
 * Resp specialised with FilesInfo as its type argument, adding no members.
 */
package com.cydevia.miks.api.response;

import com.cydevia.miks.api.model.FilesInfo;

public class GroupFilesResponse extends Resp<FilesInfo> {
}
