package com.talvotia.shenglala.ui.bean;

import java.util.List;

/**
 * A top category of the classify tab with its sub-categories. selected is 1 for the row marked in
 * the left list and 0 otherwise; it is kept on the client only.
 */
public class ClassifyBean {
    private String title;
    private List<Category> subCates;
    private int selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Category> getSubCates() {
        return subCates;
    }

    public void setSubCates(List<Category> subCates) {
        this.subCates = subCates;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
