/*
 * Dialog fragment without a title bar. Subclasses give the layout id, set up the inflated view in
 * onLogicCreate and then load data in fetchData.
 */
package com.talvotia.shenglala.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MyBaseDialog extends DialogFragment {

    protected abstract int getContentId();

    protected abstract void onLogicCreate(View view);

    protected abstract void fetchData();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentId(), container, false);
        // Runs on every view creation, so fetchData repeats if the dialog's view is rebuilt.
        onLogicCreate(view);
        fetchData();
        return view;
    }
}
