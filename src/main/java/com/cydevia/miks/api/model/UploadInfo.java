/*
 * Tracks one upload: its id, result url, local file path, progress and a status, with three int
 * constants 0, 1 and 2 for that status. setStatus accepts any int. Every setter except
 * setLocal_path returns this, so calls chain, as in setId(id).setProgress(50).setStatus(SUCCESS).
 */
package com.cydevia.miks.api.model;

public class UploadInfo {
    public static final int UPDATE = 0;
    public static final int SUCCESS = 1;
    public static final int FAILED = 2;

    private String id;
    private String url;
    /**
     * Starts at 0, which equals UPDATE, before setStatus is ever called.
     */
    private int status;
    private String local_path;
    private int progress;

    public String getId() {
        return id;
    }

    public String getLocal_path() {
        return local_path;
    }

    public int getProgress() {
        return progress;
    }

    public int getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public UploadInfo setId(String id) {
        this.id = id;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot sit in the middle of a chain.
     */
    public void setLocal_path(String local_path) {
        this.local_path = local_path;
    }

    public UploadInfo setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public UploadInfo setStatus(int status) {
        this.status = status;
        return this;
    }

    public UploadInfo setUrl(String url) {
        this.url = url;
        return this;
    }

}
