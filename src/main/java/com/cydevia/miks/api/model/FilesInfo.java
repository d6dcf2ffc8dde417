/*
 * Holds one page of file results: the current page number, total counts, and the FileBean list for
 * that page.
 */
package com.cydevia.miks.api.model;

import java.util.List;

public class FilesInfo {

    private int current_page;
    private int total_num;
    private int total_page;
    /**
     * The field name starts with a capital F, and getFiles and setFiles read and write it.
     */
    private List<FileBean> Files;

    public int getCurrent_page() {
        return current_page;
    }

    public int getTotal_num() {
        return total_num;
    }

    public int getTotal_page() {
        return total_page;
    }

    public List<FileBean> getFiles() {
        return Files;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * Stores the given list reference as it is; null is accepted.
     */
    public void setFiles(List<FileBean> files) {
        Files = files;
    }

}
