/*
 * Wraps a list of GlanceInfo entries as the body of a glance post; the list starts null.
 */
package com.cydevia.miks.api.request;

import com.cydevia.miks.api.model.GlanceInfo;

import java.util.List;

public class GlancePostBody {
    private List<GlanceInfo> data;

    public List<GlanceInfo> getData() {
        return data;
    }

    public void setData(List<GlanceInfo> data) {
        this.data = data;
    }
}
