/*
 * Shows one kind of user message as a paged list; the kind comes from the TYPE extra (1 to 4,
 * default 2) and also sets the title and the request path. loadMessages fetches one page at a
 * time. Pull to refresh and a successful friend action both reset it to page one, and the scroll
 * listener asks for the next page when the list comes to rest at its end. onMessagesLoaded appends
 * the results, decides whether more pages exist and sets an item click action for the type. The
 * adapter shares the messages list, so every change to the list is followed by
 * notifyDataSetChanged.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvetra.lanviria.MainApp;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Message;
import com.norvetra.lanviria.db.bean.ShopParam;
import com.norvetra.lanviria.home.ThreadHtmlActivity;
import com.norvetra.lanviria.net.HttpClient;
import com.norvetra.lanviria.net.HttpCallbacks;
import com.norvetra.lanviria.net.api.FriendActionRequest;
import com.norvetra.lanviria.net.api.FriendActionResponse;
import com.norvetra.lanviria.net.api.MessageListRequest;
import com.norvetra.lanviria.net.api.MessageListResponse;
import com.norvetra.util.BaseActivity;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class UserMessageActivity extends BaseActivity implements View.OnClickListener {

    private Context context;
    private RecyclerView recyclerView;
    private MessageAdapter adapter;
    private View emptyView;
    /**
     * Paging state: curPage is the last page requested, and 0 means nothing is loaded yet.
     */
    private ShopParam pageParam;
    private List<Message> messages;
    /**
     * Becomes false once the server reports no further pages, which stops loads triggered by
     * scrolling.
     */
    private boolean hasMore;
    private int messageType = 2;
    private SwipeRefreshLayout swipeContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets RESULT_OK up front so the caller gets it however this screen is closed.
        setResult(RESULT_OK, null);

        initMessageList();

        initRecyclerView();

        initTitleBar();
    }

    private void initMessageList(){
        context = MainApp.getContext();
        // The layout is set here, before any findViewById in this method or in the later init
        // steps.
        setContentView(R.layout.activity_user_message);

        // Types outside 1 to 4 leave the title as laid out and add no type-specific path or
        // parameters.
        messageType = getIntent().getIntExtra("TYPE", 2);
        switch (messageType){
            case 1:
                ((TextView) findViewById(R.id.title_bar_title)).setText("私信消息");
                break;
            case 2:
                ((TextView) findViewById(R.id.title_bar_title)).setText("评论消息");
                break;
            case 3:
                ((TextView) findViewById(R.id.title_bar_title)).setText("好友申请");
                break;
            case 4:
                ((TextView) findViewById(R.id.title_bar_title)).setText("系统消息");
                break;
        }

        if (pageParam == null) pageParam = new ShopParam();
        if (messages == null) messages = new ArrayList<>();

        hasMore = true;
        // The adapter shares the messages list, so changes to the list appear after
        // notifyDataSetChanged.
        adapter = new MessageAdapter(context, messages, messageType);
    }

    private void initRecyclerView(){
        swipeContainer = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeContainer.setColorSchemeResources(R.color.primary, R.color.primary, R.color.primary_dark, R.color.primary_default);
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 0 makes loadMessages clear the list and request page 1.
                pageParam.curPage = 0;
                hasMore = true;
                loadMessages();
            }
        });

        emptyView = findViewById(R.id.empty_view);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);

        // An empty list shows the refresh spinner, placed 50px down, and starts the first load.
        if (messages.size() == 0){
            swipeContainer.setProgressViewOffset(false, 0, 50);
            swipeContainer.setRefreshing(true);
            loadMessages();
        }
        else{
            setEmptyView(null);
            swipeContainer.setEnabled(false);
            adapter.notifyDataSetChanged();
        }

    }

    private void initTitleBar(){
        findViewById(R.id.title_bar_return).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_bar_return: finish(); break;
            default: break;
        }
    }

    // Loads the next page once scrolling stops at the last item
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Whether the last item was fully visible after the latest scroll.
        boolean atBottom = false;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Loads only when scrolling comes to rest at the end, then clears the flag, so one
            // stop gives one request.
            if (hasMore && atBottom && newState == RecyclerView.SCROLL_STATE_IDLE) {
                loadMessages();
                atBottom = false;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // E.g. with 20 items and position 19 fully visible, 19 + 1 == 20, so atBottom is
                // true.
                atBottom = layoutManager.getItemCount() == layoutManager.findLastCompletelyVisibleItemPosition() + 1;
            }
            else atBottom = false;
        }
    };

    private void onMessagesLoaded(final MessageListResponse response) {
        swipeContainer.setRefreshing(false);
        setEmptyView(null);
        swipeContainer.setRefreshing(false);

        if (response.getPageInfo() != null) {
            // pageCount is a numeric string; once curPage reaches it, e.g. page 3 of "3", paging
            // stops. A response with no page info also stops paging.
            if (Integer.parseInt(response.getPageInfo().pageCount) <= pageParam.curPage)
                hasMore = false;
        } else
            hasMore = false;

        if (response.getMessages() != null) {
            // Results are appended; for a fresh load, loadMessages has already emptied the list.
            messages.addAll(response.getMessages());

            adapter.notifyDataSetChanged();
        }

        if (messages.size() == 0)
            setEmptyView(emptyView);


        // The click action is set again after each load; for type 3 it captures this response's
        // formhash, so the latest one is used.
        if (messageType == 2) {
            adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent(UserMessageActivity.this.context, ThreadHtmlActivity.class);
                    intent.putExtra("EDIT_FLAG", true);
                    intent.putExtra("ARTICLE_ID", messages.get(position).tid);
                    intent.putExtra("repleyId", messages.get(position).pid);
                    intent.putExtra("username", messages.get(position).username);
                    intent.putExtra("repley", true);
                    // NEW_TASK is needed because context is the application context, not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        }
        else if (messageType == 3){
            adapter.setOnItemClickListener(new MessageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    addFriend(messages.get(position), response.getFormhash());
                }
            });
        }
    }

    private void loadMessages() {
        // Page 0 means a fresh load, so the old items are dropped first.
        if (pageParam.curPage == 0) {
            messages.clear();
            adapter.notifyDataSetChanged();
        }

        // Incremented before sending, so the request asks for page curPage, counting from 1.
        pageParam.curPage++;

        MessageListRequest request = new MessageListRequest();

        switch (messageType){
            case 1:
                request.setPath("mypm");
                break;
            case 2:
                request.setPath("mynotelist");
                request.addParam("view", "mypost", true);
                break;
            case 3:
                request.setPath("mynotelist");
                request.addParam("view", "interactive", true);
                request.addParam("type", "friend", true);
                break;
            case 4:
                request.setPath("mynotelist");
                request.addParam("view", "system", true);
                break;
        }

        request.addParam("page", pageParam.curPage, true);

        request.setCallback(new HttpCallbacks.ResponseCallback<MessageListResponse>()
        {
            @Override
            public void onSuccess(MessageListResponse response) {
                onMessagesLoaded(response);
            }

            @Override
            public void onFailure(String errorMsg)
            {
                swipeContainer.setRefreshing(false);
                // Rolls back the increment so the same page is requested next time, e.g. a failed
                // page 3 leaves curPage at 2.
                pageParam.curPage--;

                if (messages.size() == 0)
                    setEmptyView(emptyView);
                else
                    setEmptyView(null);

                CommonUtils.showToast(errorMsg);
            }
        });

        HttpClient.get(request);
    }


    public void setEmptyView(View emptyView) {
        // Compares by identity: passing the emptyView field shows it and hides the list; any other
        // value, null included, shows the list.
        if (emptyView == this.emptyView) {
            this.emptyView.setVisibility(View.VISIBLE);
            if (recyclerView != null) recyclerView.setVisibility(View.GONE);
        } else {
            if (recyclerView != null) recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        }
    }

    private void addFriend(Message message, String formhash) {
        FriendActionRequest friendRequest = new FriendActionRequest();

        // Only type 3 adds the add-friend action and the author's uid; formhash is always sent.
        switch (messageType) {
            case 3:
                friendRequest.addParam("action", "add", true);
                friendRequest.addParam("uid", message.authorid, true);
                break;
        }

        friendRequest.addParam("formhash", formhash, true);


        friendRequest.setCallback(new HttpCallbacks.ResponseCallback<FriendActionResponse>()
        {
            @Override
            public void onSuccess(FriendActionResponse response) {

                // On success the list reloads from page 1, so it shows the request that was just
                // handled.
                if (response.getStatus().equals("SUCCESS"))
                {
                    pageParam.curPage = 0;
                    hasMore = true;
                    loadMessages();
                }
                else
                    CommonUtils.showToast(response.getMessage());
            }

            @Override
            public void onFailure(String errorMsg) {
                CommonUtils.showToast(errorMsg);
            }
        });

        HttpClient.post(friendRequest);
    }
}
