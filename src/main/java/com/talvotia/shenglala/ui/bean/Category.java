package com.talvotia.shenglala.ui.bean;

/**
 * A category: a top category (home tabs, column tabs, popup grid) or a sub-category (grids). The
 * grids also use title-only cells ("更多", "收起") built with Category(String title).
 */
public class Category {
    private long id;
    private String title;
    private String pic;

    public Category() {
    }

    public Category(String title) {
        this.title = title;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
