/*
 * Generic holder that pairs a numeric type, a url, a name and a label with a payload of type T.
 * The class has no constructor logic, so each field stays 0 or null until its setter is called.
 */
package com.cydevia.miks.ui.search.item;

public class SearchItem<T> {

    private int type;
    private String url;
    private String name;
    private String label;
    private T data;

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public T getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }

    public String getUrl() {
        return url;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
