/*
 * Holds a count and a list of ArticleInfo entries. Nothing ties amount to data.size(), so each may
 * be set independently.
 */
package com.cydevia.miks.api.model;

import java.util.List;

public class CollectInfo {
    private int amount;
    private List<ArticleInfo> data;

    public int getAmount() {
        return amount;
    }

    public List<ArticleInfo> getData() {
        return data;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setData(List<ArticleInfo> data) {
        this.data = data;
    }
}
