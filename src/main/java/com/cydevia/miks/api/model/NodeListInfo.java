/*
 * Carries one page of node results: a total, an update value and the list of NodeInfo entries.
 * total is stored on its own and is never computed from the list's size.
 */
package com.cydevia.miks.api.model;

import java.util.List;

public class NodeListInfo {

    private int total;
    private long update;

    public List<NodeInfo> getDatas() {
        return datas;
    }

    public void setDatas(List<NodeInfo> datas) {
        this.datas = datas;
    }

    /**
     * Declared after its accessors; where a field is declared does not change how it is read or
     * serialized.
     */
    private List<NodeInfo> datas;

    public int getTotal() {
        return total;
    }

    public long getUpdate() {
        return update;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUpdate(long update) {
        this.update = update;
    }



}
