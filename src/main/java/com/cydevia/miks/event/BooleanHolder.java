/*
 * Carries one mutable boolean flag as a plain public field.
 */
package com.cydevia.miks.event;

/**
 * 布尔值包装器。
 */
public class BooleanHolder {
    public boolean enabled;

    public BooleanHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
