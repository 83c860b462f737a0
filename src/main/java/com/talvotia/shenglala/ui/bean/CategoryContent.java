package com.talvotia.shenglala.ui.bean;

import java.util.List;

/**
 * One page of a top category: its sub-categories and a page of its products.
 */
public class CategoryContent {
    private List<Category> subCates;
    private List<TKProductInfo> products;

    public List<Category> getSubCates() {
        return subCates;
    }

    public void setSubCates(List<Category> subCates) {
        this.subCates = subCates;
    }

    public List<TKProductInfo> getProducts() {
        return products;
    }

    public void setProducts(List<TKProductInfo> products) {
        this.products = products;
    }
}
