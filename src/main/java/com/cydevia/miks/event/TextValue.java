/*
 * Carries one mutable string in the public text field.
 */
package com.cydevia.miks.event;

/**
 * 简单的文本事件载体。
 */
public class TextValue {
    public String text;

    public TextValue(String text) {
        this.text = text;
    }
}
