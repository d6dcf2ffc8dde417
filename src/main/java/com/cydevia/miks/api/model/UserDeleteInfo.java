package com.cydevia.miks.api.model;

/**
 * Result of removing members from a group.
 */
public class UserDeleteInfo {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
