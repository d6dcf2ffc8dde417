package com.cydevia.miks.api.model;

import java.util.List;

/**
 * The interest tags the user has picked; none picked yet means the label choice is still due.
 */
public class UserTagStatus {
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
