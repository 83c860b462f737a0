package com.talvotia.shenglala.ui.bean;

/**
 * One bottom tab of MainActivity: icon selector, label string resource and the fragment it shows.
 */
public class TabBean {
    private int image;
    private int text;
    private Class<?> fragment;

    public TabBean(int image, int text, Class<?> fragment) {
        this.image = image;
        this.text = text;
        this.fragment = fragment;
    }

    public int getImage() {
        return image;
    }

    public int getText() {
        return text;
    }

    public Class<?> getFragment() {
        return fragment;
    }
}
