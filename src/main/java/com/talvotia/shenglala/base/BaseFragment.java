/*
 * Subclasses supply the layout id, bind views in initView and fetch data in lazyLoad, and the
 * state view calls RrfreshLoad on tap. Three hooks (onResume, setUserVisibleHint and
 * onHiddenChanged) all feed checkLoad, because a pager reports visibility through the hint while
 * show and hide report it through the hidden state.
 */
package com.talvotia.shenglala.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * The view is inflated and handed to initView once; it is kept and given back each time the
 * fragment's view is made again (tab switch, pager page), when createView runs. lazyLoad runs once,
 * when the view exists and the page is shown to the user.
 */
public abstract class BaseFragment extends RxFragment {

    private View rootView;
    /**
     * 空数据页面，点击重新加载
     */
    protected View stateLayout;
    /**
     * Set once and never cleared, so returning to the page later does not load again.
     */
    private boolean isLoaded;

    public abstract int getLayout();

    public abstract void initView(ViewDataBinding binding);

    public abstract void lazyLoad();

    public void createView() {
    }

    protected void RrfreshLoad() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // To reuse the kept view it must first be detached from its previous parent, since a view
        // that still has a parent cannot be added to the new container.
        if (rootView == null) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, getLayout(), container, false);
            rootView = binding.getRoot();
            // Built before initView so subclasses can already place or show it there.
            stateLayout = createStateLayout();
            initView(binding);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        createView();
        return rootView;
    }

    private View createStateLayout() {
        TextView tv = new TextView(getContext());
        tv.setText("暂无数据，点击重新加载");
        tv.setGravity(Gravity.CENTER);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This is 48 dp in pixels; at density 2.0 it gives 96 px above and below the text.
        int padding = (int) (48 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, padding, 0, padding);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RrfreshLoad();
            }
        });
        return tv;
    }

    @Override
    public void onResume() {
        super.onResume();
        checkLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkLoad();
    }

    private void checkLoad() {
        // setUserVisibleHint can arrive before onCreateView, while rootView is still null, and the
        // load then waits for onResume. The flag is set before lazyLoad so a nested call cannot
        // start the load twice.
        if (!isLoaded && rootView != null && getUserVisibleHint() && !isHidden()) {
            isLoaded = true;
            lazyLoad();
        }
    }
}
