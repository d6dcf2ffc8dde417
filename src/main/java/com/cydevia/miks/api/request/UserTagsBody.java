package com.cydevia.miks.api.request;

import java.util.List;

/**
 * The interest tags the user picked.
 */
public class UserTagsBody {
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
