/*
 * Lists game questions fetched page by page from getGameQuestion, while the base list activity
 * drives loading, paging and the empty state. createRequest builds the request for the current
 * page and createAdapter supplies the row adapter. When a row reports a position for removal, the
 * activity's adapter is notified so that row is removed from view. A RESULT_OK reply carrying
 * request code 16 calls refresh.
 */
package com.norvetra.lanviria.home.game;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.adapter.GameQuestionAdapter;
import com.norvetra.lanviria.db.bean.GameQuestionBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.event.listener.ClickEventListener;

import io.reactivex.Observable;

/**
 * des   我的提出的题目
 */
public class ExamGameMyQuestionActivity extends ExamGameBaseListActivity<GameQuestionBean> {

    /**
     * Only results that arrive with this request code and RESULT_OK trigger refresh here.
     */
    public static final int REQUEST_CODE = 16;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExamGameMyQuestionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        showTitleBar(true, "");
    }

    @Override
    protected Observable<HttpResult<GameQuestionBean>> createRequest() {
        // page is the inherited paging counter, read when each request is built.
        return ApiRequests.getGameQuestion(page);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        GameQuestionAdapter adapter = new GameQuestionAdapter(R.layout.item_my_question_list, dataList, this);
        adapter.setListener(new ClickEventListener <Integer>() {
            @Override
            public void onEvent(Integer result) {
                // Notifies the activity's inherited adapter field, not the local variable, using
                // the position the row adapter passed in.
                ExamGameMyQuestionActivity.this.adapter.notifyItemRemoved(result);
            }
        });
        return adapter;
    }

    @Override
    protected String getEmptyText() {
        return "";
    }

    @Override
    protected int getEmptyIconRes() {
        return R.drawable.game_no_questoin;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                // isFinishing skips the reload when the activity is already closing.
                if (resultCode == Activity.RESULT_OK && !isFinishing()) {
                    refresh();
                }
                break;
            default:
                break;
        }
    }
}
