/*
 * Runs a keyword search screen: a history list of past keywords from SearchDao sits beside an
 * embedded LearnSubFragment that shows the results. The IME search key, the search button, a
 * history row and a hot word click all lead to performSearch. performSearch fills the text field,
 * shows the results panel, passes the keyword to the fragment, saves the keyword and rereads the
 * history. The keywords list is shared with recordAdapter and is only changed in place. hasFooter
 * mirrors whether the clear-history footer is attached to lv_record.
 */
package com.norvetra.lanviria.learn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Cate;
import com.norvetra.lanviria.db.dao.SearchDao;
import com.norvetra.ui.HotWordView;

import java.util.ArrayList;
import java.util.List;

public class LearnSearchActivity extends BaseMvpActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener, HotWordView.ItemClickListener {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;

    @BindView(R.id.search_result_view)
    View search_result_view;
    @BindView(R.id.no_result_view)
    View view_empty;

    @BindView(R.id.search_record)
    ListView lv_record;
    /**
     * Wraps the same list object as keywords, so refreshRecords edits that list in place rather
     * than replacing it.
     */
    private ArrayAdapter<String> recordAdapter;
    private List<String> keywords;
    /**
     * True exactly while searchFooterView is attached to lv_record, so refreshRecords adds or
     * removes the footer only when the state really changes.
     */
    private boolean hasFooter;
    private View searchFooterView;
    @BindView(R.id.search_hot_word)
    HotWordView hotWordView;
    private ArrayList<Cate> cateList;
    private LearnSubFragment learnSubFragment;
    private FragmentTransaction transaction;
    @BindView(R.id.tv_cancel)
     TextView mTvCancel;
    @BindView(R.id.search_divider)
     View mSearchDivider;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_mall;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Order matters: loadRecords creates keywords and recordAdapter, and setupViews reads
        // both.
        loadRecords();
        setupFragment();
        setupViews();
    }

    private void loadRecords() {
        // SearchDao instance 1 is used for every read, insert and delete on this screen.
        keywords = SearchDao.getInstance(1).getKeywords();
        recordAdapter = new ArrayAdapter(this,
                R.layout.item_search_record, R.id.item_search_record, keywords);
        hasFooter = false;
        buildCateList();
    }

    private void buildCateList() {
        // Each entry of R.array.search_type becomes one Cate whose name and type are that string
        // and whose cate_id is its index as text, so the third entry gets cate_id "2".
        String[] stringArray = getResources().getStringArray(R.array.search_type);
        cateList = new ArrayList<>();
        for (int i = 0; i < stringArray.length; i++) {
            Cate cate = new Cate();
            cate.name = stringArray[i];
            cate.type = stringArray[i];
            cate.cate_id = i + "";
            cateList.add(cate);
        }
    }

    private void setupFragment() {
        showTitleBar(false, null);
        // lv_record is passed as parent only to get matching layout params; attachToRoot false
        // leaves the attaching to addFooterView.
        searchFooterView = LayoutInflater.from(this).inflate(R.layout.item_search_record_delete, lv_record, false);
        Bundle bundle = new Bundle();
        // An empty KEYWORD with ISSEARCH true puts the fragment in search mode with cateId "0";
        // real keywords reach it later through search().
        bundle.putString("KEYWORD", "");
        bundle.putBoolean("ISSEARCH", true);
        learnSubFragment = new LearnSubFragment();
        learnSubFragment.setArguments(bundle);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mall_fragment, learnSubFragment);
        // commitAllowingStateLoss does not throw if the activity state was already saved, at the
        // cost of the add possibly being lost on restore.
        transaction.commitAllowingStateLoss();

    }

    private void setupViews() {
        setEmptyView(view_empty);
        // The footer is added before setAdapter, which older ListView versions require, and only
        // when there is history; isSelectable true lets a click on it reach onItemClick.
        if (keywords.size() > 0) {
            lv_record.addFooterView(searchFooterView, null, true);
            hasFooter = true;
        }
        lv_record.setAdapter(recordAdapter);
        lv_record.setOnItemClickListener(this);
        et_search.setOnEditorActionListener(this);
        et_search.setHint("请输入关键字");
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Uses the untrimmed length, so text of only spaces shows "搜索" even though onClick
                // then finds no keyword after trimming.
                if (et_search.getText().length() > 0) {
                    mTvCancel.setText("搜索");
                } else {
                    mTvCancel.setText("取消");

                }
            }
        });
        iv_clear.setOnClickListener(this);
        hotWordView.setVisibility(View.GONE);
        findViewById(R.id.search_hot_word_titile).setVisibility(View.GONE);
    }

    private void updateSearchState() {
        // Trimmed, so " java " searches for "java" and blank input counts as empty.
        String keyword = et_search.getText().toString().trim();
        if (keyword.length() > 0) {
            // INVISIBLE rather than GONE keeps the clear icon's space in the layout.
            if (iv_clear.getVisibility() == View.INVISIBLE)
                iv_clear.setVisibility(View.VISIBLE);
            setEmptyView(search_result_view);
            // Only non-blank keywords reach the fragment; an empty field switches back to
            // view_empty without a request.
            learnSubFragment.search(keyword);
        } else {
            if (iv_clear.getVisibility() == View.VISIBLE)
                iv_clear.setVisibility(View.INVISIBLE);

            setEmptyView(view_empty);
        }
    }


    @Override
    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                et_search.setText("");
                updateSearchState();
                break;
            case R.id.tv_cancel:
                // The label set by the text watcher decides the action: "搜索" searches the trimmed
                // text, any other label closes the screen.
                if ("搜索".equals(mTvCancel.getText().toString())) {
                    String keyword = et_search.getText().toString().trim();
                    if (keyword.length() > 0) {
                        performSearch(keyword);
                    }
                } else {
                    finish();
                }
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the footer row sits right after the last keyword and clears the history
        if (position == keywords.size()) {
            SearchDao.getInstance(1).delete();
            refreshRecords();
        } else {
            // Relies on each row's root view being a TextView that holds the keyword.
            performSearch(((TextView) view).getText().toString());
        }
    }

    @Override
    public void onHotWordClick(String name) {
        performSearch(name);
    }

    private void refreshRecords() {
        // Mutated in place because recordAdapter holds this same list; assigning a new list to
        // keywords would leave the adapter showing the old one.
        keywords.clear();
        keywords.addAll(SearchDao.getInstance(1).getKeywords());
        // Keeps the footer in step with the history: removed when a delete empties it, added back
        // when the first keyword is saved.
        if (keywords.size() == 0 && hasFooter) {
            lv_record.removeFooterView(searchFooterView);
            hasFooter = false;
        } else if (keywords.size() > 0 && !hasFooter) {
            lv_record.addFooterView(searchFooterView);
            hasFooter = true;
        }
        recordAdapter.notifyDataSetChanged();
    }

    private void performSearch(String key) {
        // setText fires the text watcher, so the button label turns to "搜索" for any non-empty key
        // before the search starts.
        et_search.setText(key);
        updateSearchState();
        // Saving comes before refreshRecords so that the reread history already contains this
        // keyword.
        SearchDao.getInstance(1).insertOrUpdate(key);
        refreshRecords();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String keyword = et_search.getText().toString().trim();
                if (keyword.length() > 0) {
                    performSearch(keyword);
                }
                break;
        }
        return true;
    }

    /**
     * Shows exactly one panel when given view_empty or search_result_view, and hides both for any
     * other view.
     */
    public void setEmptyView(View view) {
        if (view == view_empty) {
            view_empty.setVisibility(View.VISIBLE);
            search_result_view.setVisibility(View.GONE);
        } else if (view == search_result_view) {
            view_empty.setVisibility(View.GONE);
            search_result_view.setVisibility(View.VISIBLE);
        } else {
            view_empty.setVisibility(View.GONE);
            search_result_view.setVisibility(View.GONE);
        }
    }
}
