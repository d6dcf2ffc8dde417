package com.cydevia.miks.api.model;

/**
 * Result of joining, dissolving or leaving a group.
 */
public class TransformGroupResult {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
