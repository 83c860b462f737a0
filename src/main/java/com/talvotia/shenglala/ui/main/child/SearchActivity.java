/*
 * Search entry screen with a tag list of past searches. A keyboard search saves the keyword, opens
 * SearchDetailActivity with it and closes this screen. Tapping a tag does the same without saving.
 * History is kept through SpManager as one comma-separated string, newest first, and shown capped
 * at 20 entries. Clearing deletes the stored string and rebuilds the tag adapter with an empty
 * list.
 */
package com.talvotia.shenglala.ui.main.child;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.talvotia.shenglala.R;
import com.talvotia.shenglala.base.BaseActivity;
import com.talvotia.shenglala.databinding.ActSearchBinding;
import com.talvotia.shenglala.manager.SpManager;
import com.jaeger.library.StatusBarUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchActivity extends BaseActivity {
    private ActSearchBinding mBinding;
    private TagAdapter adapter;
    /**
     * Tags shown in the flow layout; positions in onTagClick index this list.
     */
    private List<String> mHistorys = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_search);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        initData();
        initClick();
    }

    //保存历史记录
    private void saveHistory(String s) {
        // An empty keyword still opens the results screen in onEditorAction but is not stored.
        if (s.isEmpty()) {
            return;
        }
        String history = SpManager.getSearchHistory();
        if (history == null) {   //如果第一次保存
            SpManager.setSearchHistory(s);
        } else {
            List<String> tempHistory = Arrays.asList(history.split(","));
            for (String p : tempHistory) {
                // Exact-match duplicates are not stored again and keep their old position.
                if (p.equals(s)) {   //如果已有此历史记录
                    return;
                }
            }
            // New keywords are put in front. Example: stored "a,b" plus "c" becomes "c,a,b".
            SpManager.setSearchHistory(s + "," + history);
        }
    }

    //获得历史记录
    private void getHistory(int maxsize) {
        String history = SpManager.getSearchHistory();
        if (history != null) {
            String p[] = history.trim().split(",");
            // Arrays.asList gives a fixed-size list backed by the split array.
            mHistorys = Arrays.asList(p);
            if (mHistorys.size() > maxsize) {
                // Keeps the first maxsize entries, which are the newest because saveHistory
                // prepends.
                mHistorys = mHistorys.subList(0, maxsize);
            }
        }
    }

    //清空历史记录
    private void clearHistory() {
        // A null value sends the next saveHistory down its first-save branch.
        SpManager.setSearchHistory(null);
    }

    private void initData() {
        // At most 20 past searches are shown.
        final int maxSize = 20;
        getHistory(maxSize);
        final LayoutInflater mInflater = LayoutInflater.from(this);
        // A new adapter is built on each call, bound to mHistorys as it is at that moment.
        adapter = new TagAdapter<String>(mHistorys) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = mInflater.inflate(R.layout.item_tag, mBinding.tagLayout, false);
                TextView tv = (TextView) view.findViewById(R.id.tv_tag);
                tv.setText(s);
                return view;
            }

        };
        mBinding.tagLayout.setAdapter(adapter);
    }

    private void initClick() {
        mBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the keyboard's search action or a hardware Enter key press (its key
                // down). Any other action is passed on by returning false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String keyWord = v.getText().toString();
                    // Saved before leaving, so the next visit to this screen shows it first.
                    saveHistory(keyWord);
                    Intent intent = new Intent(SearchActivity.this, SearchDetailActivity.class);
                    intent.putExtra("keyword", keyWord);
                    startActivity(intent);
                    // The results screen replaces this one; its search button opens a new
                    // SearchActivity.
                    finish();
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
                return false;
            }
        });
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearHistory();
                // getHistory leaves mHistorys unchanged when nothing is stored, so without this
                // reset the old tags would be rebound.
                mHistorys = new ArrayList<>();
                initData();
            }
        });
        mBinding.tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Intent intent = new Intent(SearchActivity.this, SearchDetailActivity.class);
                // Tag searches are not saved again, since the keyword is already in the history.
                intent.putExtra("keyword", mHistorys.get(position));
                startActivity(intent);
                finish();
                return true;
            }
        });
    }


}
