/*
 * Runs the mall search screen for either tackle shops or fishing spots, picked by the isShopFlag
 * extra. Setup loads keyword history into a ListView, adds a MallFragment for the chosen category,
 * then wires listeners; the listener step reads the history that initData loaded first. Every
 * search path (keyboard action, search button, history row, hot word) goes through search. search
 * fills the box, switches from the history view to the result view, passes the keyword to the
 * fragment and stores it in history. The keywords list is shared with its adapter, and hasHistory
 * tracks whether the clear-history footer is attached.
 */
package com.norvetra.lanviria.mall;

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
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.Cate;
import com.norvetra.lanviria.db.dao.SearchDao;
import com.norvetra.ui.HotWordView;

import java.util.ArrayList;
import java.util.List;

public class MallSearchActivity extends BaseMvpActivity implements View.OnClickListener, AdapterView.OnItemClickListener, TextView.OnEditorActionListener, HotWordView.ItemClickListener {
    /**
     * Built from the search_type string array, with array indices as ids.
     */
    private ArrayList<Cate> categories;
    private FragmentTransaction transaction;
    private View footerView;
    /**
     * True while the clear-history footer is attached to lv_record; refreshHistory relies on it to
     * add or remove the footer exactly once.
     */
    private boolean hasHistory;

    @BindView(R.id.no_result_view)
    View view_empty;
    @BindView(R.id.search_hot_word)
    HotWordView hotWordView;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    /**
     * The same list object that backs keywordAdapter. refreshHistory refills it in place, so it
     * must not be reassigned.
     */
    private List<String> keywords;
    private ArrayAdapter<String> keywordAdapter;
    @BindView(R.id.search_record)
    ListView lv_record;
    @BindView(R.id.search_result_view)
    View search_result_view;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    private boolean isShopFlag = false;
    private MallFragment mallFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_mall;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        initData();
        initFragment();
        initListeners();
        
    }


    private void initData() {
        // The list returned by SearchDao.getInstance(1) is handed straight to the adapter, so
        // later changes to it show up after notifyDataSetChanged.
        keywords = SearchDao.getInstance(1).getKeywords();//查询历史
        keywordAdapter = new ArrayAdapter<>(this, R.layout.item_search_record, R.id.item_search_record, keywords);
        hasHistory = false;
        // A missing extra reads as false, which selects the fishing-spot category in initFragment.
        isShopFlag = getIntent().getBooleanExtra("isShopFlag", false);
        initCategories();
        
    }

    private void initCategories() {
        String[] search_type = getResources().getStringArray(R.array.search_type);
        categories = new ArrayList<>();
        // For example, the first array entry becomes a Cate with cate_id "0" and that entry as
        // both name and type.
        for (int i = 0; i < search_type.length; i++) {
            Cate cate = new Cate();
            cate.name = search_type[i];
            cate.type = search_type[i];
            cate.cate_id = i + "";
            categories.add(cate);
        }
        
    }

    /**
     * 初始化 Fragment
     */
    private void initFragment() {
        showTitleBar(false,null);
        // Inflated with lv_record as parent but not attached, so it gets list layout params. It
        // becomes a footer only when there is history.
        footerView = LayoutInflater.from(this).inflate(R.layout.item_search_record_delete, lv_record, false);
        Cate cate = new Cate();
        // The shop flag chooses category id 5 or 4 with its matching display name. The fragment
        // starts with an empty keyword and gets one later through setKeyword.
        if (isShopFlag) {
            cate.cate_id = 5 + "";
            cate.name = "渔具店";
        } else {
            cate.cate_id = 4 + "";
            cate.name = "钓场";
        }
        Bundle data = new Bundle();
        data.putString("CATE_ID", cate.cate_id);
        data.putString("CATE_TYPE", cate.name);
        data.putString("KEYWORD", "");
        mallFragment = new MallFragment();
        mallFragment.setArguments(data);
        transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.mall_fragment, mallFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, though
        // the change is then not recorded in the saved state.
        transaction.commitAllowingStateLoss();
        
    }

    /**
     * 初始化控件们事件
     */
    private void initListeners() {
        setEmptyView(view_empty);
        // The initial footer is added before setAdapter, the order that ListView requires on older
        // platform versions.
        if (keywords.size() > 0) {
            lv_record.addFooterView(footerView, null, true);
            hasHistory = true;
        }
        lv_record.setAdapter(keywordAdapter);
        lv_record.setOnItemClickListener(this);
        //输入框监听
        et_search.setOnEditorActionListener(this);
        et_search.setHint("请输入关键字");
        //清空关键字
        iv_clear.setOnClickListener(this);

        //热门搜索 先隐藏
        hotWordView.setVisibility(View.GONE);
        findViewById(R.id.search_hot_word_titile).setVisibility(View.GONE);

        // Only relabels the cancel button; onClick reads that label to decide between searching
        // and finishing.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (et_search.getText().length() > 0) {
                    mTvCancel.setText("搜索");
                } else {
                    mTvCancel.setText("取消");
                }
            }
        });
        
    }


    /**
     * 装载默认热词
     */
    private void loadHotWords() {
        // With no config loaded, hotWordView gets an empty list.
        List hotKeys = new ArrayList<>();
        if (DataModel.getInstance().getConfig() != null) {
            hotKeys = DataModel.getInstance().getConfig().getHot_search();
        }
        hotWordView.setData(hotKeys);
        
    }


    /**
     * 搜索关键字后 更新 UI 状态
     */
    private void updateSearchState() {
        // Non-empty text shows the clear icon, switches to the result view and sends the key to
        // the fragment; empty text hides the icon and returns to the history view. The icon only
        // moves between VISIBLE and INVISIBLE, so a GONE icon stays gone.
        String key = et_search.getText().toString().trim();
        if (key.length() > 0) {
            if (iv_clear.getVisibility() == View.INVISIBLE) {
                iv_clear.setVisibility(View.VISIBLE);
            }
            //   加载列表信息
            setEmptyView(search_result_view);
            mallFragment.setKeyword(key);
        } else {
            if (iv_clear.getVisibility() == View.VISIBLE) {
                iv_clear.setVisibility(View.INVISIBLE);
            }
            setEmptyView(view_empty);
        }
        
    }


    @OnClick({R.id.iv_clear, R.id.tv_cancel})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clear:
                // Emptying the box resets the button label through the watcher, and
                // updateSearchState then brings back the history view.
                et_search.setText("");
                //恢复初始界面
                updateSearchState();
                break;
            case R.id.tv_cancel:
                // With the search label, a box holding only spaces does nothing; with the cancel
                // label, the screen closes.
                if ("搜索".equals(mTvCancel.getText().toString())) {
                    String key = et_search.getText().toString().trim();
                    if (key.length() > 0) {
                        search(key);
                    }

                } else
                    finish();
                break;
            default:
                break;
        }
        
    }

    /**
     * ListView 条目点击时
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //最后一个是清空历史条目
        if (position == keywords.size()) {
            // The footer follows the keyword rows and there is no header, so its position equals
            // keywords.size(). For example, with 3 keywords the rows are 0 to 2 and the footer is
            // 3. After the history is deleted, refreshHistory removes the footer.
            SearchDao.getInstance(1).delete();//清空历史记录
            refreshHistory();
        } else {//条目文字
            // The cast requires each history row view to be a TextView.
            String key = ((TextView) view).getText().toString();
            search(key);
        }
        
    }

    /**
     * 热词点击搜索
     */
    @Override
    public void onHotWordClick(String keyword) {
        search(keyword);
        
    }

    /**
     * 刷新搜索历史记录
     */
    private void refreshHistory() {
        // Refills the shared list in place, then attaches or detaches the footer only when
        // hasHistory disagrees with the new count. This way the footer is never added twice or
        // removed when it is absent.
        keywords.clear();
        keywords.addAll(SearchDao.getInstance(1).getKeywords());
        if (keywords.size() == 0 && hasHistory) {
            lv_record.removeFooterView(footerView);
            hasHistory = false;
        } else if (keywords.size() > 0 && !hasHistory) {
            lv_record.addFooterView(footerView);
            hasHistory = true;
        }
        keywordAdapter.notifyDataSetChanged();

        
    }

    /**
     * 搜索关键字
     */
    private void search(String key) {
        // setText also fires the watcher, which relabels the button as search. The key is then
        // saved through insertOrUpdate, and the history is reloaded from the DAO so the list
        // matches what is stored.
        et_search.setText(key);
        updateSearchState();
        //刷新数据库
        SearchDao.getInstance(1).insertOrUpdate(key);
        refreshHistory();//更新历史记录

        
    }

    /**
     * 键盘搜索点击
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true for every editor action, so the event always counts as handled. Only the
        // search action with non-blank text starts a search.
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                String key = et_search.getText().toString().trim();
                if (key.length() > 0) {
                    search(key);
                }
                break;
            default:
                break;
        }
        return true;
        
    }

    /**
     * 控制空视图
     */
    public void setEmptyView(View view) {
        // Shows exactly one of the history view and the result view; any other argument hides
        // both.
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
