/*
 * Loads the top-level categories when the fragment lazily loads, and hands them to the llClassfiy
 * view together with the child fragment manager. The status bar is tinted white each time the view
 * is created.
 */
package com.talvotia.shenglala.ui.classify;

import android.databinding.ViewDataBinding;

import com.alibaba.fastjson.JSONObject;
import com.talvotia.shenglala.R;
import com.talvotia.shenglala.base.BaseFragment;
import com.talvotia.shenglala.databinding.FrgClassifyBinding;
import com.talvotia.shenglala.net.HttpManager;
import com.talvotia.shenglala.net.api.CallBack;
import com.talvotia.shenglala.ui.bean.ClassifyBean;
import com.talvotia.shenglala.util.JsonUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class ClassifyFragment extends BaseFragment {

    private FrgClassifyBinding mBinding;

    private List<ClassifyBean> mData = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.frg_classify;
    }

    @Override
    public void lazyLoad() {
        request();
    }

    @Override
    public void initView(ViewDataBinding binding) {
        mBinding = (FrgClassifyBinding) binding;
    }

    @Override
    public void createView() {
        super.createView();
        // Tints the status bar plain white, not darkened, each time the view is created.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.white), 0);
    }


    private void request() {

        // Asks for the top categories using the map built from 1 and 0; a failure does nothing, so
        // the view keeps whatever it last showed.
        HttpManager.post(getContext(), "tbk.t.topCategories", HttpManager.TopCategoriesMap(1, 0), false, new CallBack() {
            @Override
            public void onSuccess(JSONObject data) {

                // Each success replaces mData with a new list parsed from the response's "data"
                // array rather than appending to it.
                mData = JsonUtil.fromJsonArray(data.getJSONArray("data").toJSONString(), ClassifyBean.class);


                mBinding.llClassfiy.setData(mData, getChildFragmentManager());
            }

            @Override
            public void onFail(int code) {

            }
        });
    }

}
