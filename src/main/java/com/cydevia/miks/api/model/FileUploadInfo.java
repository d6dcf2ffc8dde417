package com.cydevia.miks.api.model;

/**
 * One uploaded file: its id and its file name.
 */
public class FileUploadInfo {
    private String file_id;
    private String file_name;

    public String getFile_id() {
        return file_id;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }
}
