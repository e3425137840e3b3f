/*
 * Screen that fetches a forum index from the server and shows it in a vertical RecyclerView.
 * onCreate resolves a context and starts a GET request on the "forumindex" path while a loading
 * dialog is shown. The layout is inflated only once a response arrives with status "SUCCESS"; that
 * response's JSON is then parsed with Gson into a ForumBean, and its map and topic forum data are
 * handed to a ForumListAdapter. A failure or any other status only shows the message and closes
 * the dialog. The return icon in the title bar finishes the activity.
 */
package com.norvetra.lanviria.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ForumBean;
import com.norvetra.lanviria.net.ApiRequest;
import com.norvetra.lanviria.net.ApiResponse;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.util.BaseActivity;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.common.CommonUtils;

import org.json.JSONObject;

public class ThreadListActivity2 extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Assigned in initData before the request starts, so it is already set when initViews builds
     * the layout manager.
     */
    private Context context;
    private ForumListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initViews() {
        setContentView(R.layout.activity_thread_list_froum);

        TextView textView = findViewById(R.id.title_bar_title);
        textView.setText("导航");

        ImageView imageView = findViewById(R.id.title_bar_return);
        // The activity itself handles the click, and onClick maps this id to finish().
        imageView.setOnClickListener(this);

        recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * The context must be assigned before loadForumIndex, because the success path reaches
     * initViews, which passes it to LinearLayoutManager.
     */
    private void initData() {
        context = ContextUnwrapper.getContext(this);
        loadForumIndex();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_return:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadForumIndex() {
        DialogHelper.showLoading(this);
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setPath("forumindex");
        apiRequest.setCallback(new HttpCallbacks.ResponseCallback<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse t) {
                // Status is compared exactly to "SUCCESS"; any other value goes to the message
                // branch. Both branches close the loading dialog.
                if (t.getStatus().equals("SUCCESS")) {
                    showForumData(t.getData());
                    DialogHelper.dismissLoading();
                } else {
                    CommonUtils.showMessage(t.getMessage());
                    DialogHelper.dismissLoading();
                }
            }

            @Override
            public void onFailure(String error) {
                CommonUtils.showMessage(error);
                DialogHelper.dismissLoading();
            }

            @Override
            public void onProgress(long done, long total) {
            }
        });
        HttpClient.get(apiRequest);
    }

    /**
     * Inflates the layout first so recyclerView exists before the adapter is attached. The data
     * object is turned back into a string and parsed with Gson into ForumBean, then its nested
     * data object supplies the lists.
     */
    private void showForumData(JSONObject jsonObject) {
        initViews();
        Gson gson = new Gson();
        ForumBean forumBean = gson.fromJson(jsonObject.toString(), ForumBean.class);
        ForumBean.DataBean dataBean = forumBean.getData();
        adapter = new ForumListAdapter(context, dataBean.getMap());
        // The map is given both to the constructor and to updateData, where it is paired with the
        // topic forum list.
        adapter.updateData(dataBean.getMap(), dataBean.getTopic_forum());
        recyclerView.setAdapter(adapter);
    }


}
