package com.cydevia.miks.api.model;

/**
 * Share link the server makes for an article.
 */
public class ShareInfo {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
