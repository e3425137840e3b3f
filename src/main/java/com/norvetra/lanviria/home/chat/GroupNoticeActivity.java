/*
 * Shows a group's notices and, for admins, the list of muted members, all in one RecyclerView
 * whose header holds the notice texts. start packs the notice, an admin flag and the managers into
 * the intent. initView reads them back before building the adapter, because the header is built
 * from those fields. Admins get an editable group notice, a publish button that appears once the
 * text is edited, and a mute list loaded by MutePresenter, whose results arrive in showMuteList
 * and showMuteStatus. Row clicks come in through onUnmuteClick and are passed to the presenter
 * with the member's uid.
 */
package com.norvetra.lanviria.home.chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.home.adapter.MuteListAdapter;
import com.norvetra.lanviria.home.contract.GroupMuteContract;
import com.norvetra.lanviria.home.presenter.MutePresenter;
import com.norvetra.lanviria.model.GroupMuteModel;
import com.norvetra.lanviria.model.IMGroupModel;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class GroupNoticeActivity extends BaseMvpActivity implements
        MuteListAdapter.OnMuteClickListener, GroupMuteContract.GroupMuteView{

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    /**
     * Set while the header is built, so it is non-null once initView has run; onRightClick reads
     * the publish text from it.
     */
    EditText groupNoticeEdit;
    private MuteListAdapter adapter;
    private TextView muteCountView;
    private boolean isAdmin;
    /**
     * Starts empty and is replaced by each showMuteList result; onUnmuteClick looks positions up
     * in it.
     */
    private List<GroupMuteModel.MuteListBean> muteList = new ArrayList<>();
    private IMGroupModel.NoticeBean notice;
    private List<IMGroupModel.ManagerBean> managers;
    private MutePresenter presenter;

    public static void start(Context context, IMGroupModel.NoticeBean notice, boolean isAdmin, List<IMGroupModel.ManagerBean> managers) {
        Intent intent = new Intent(context, GroupNoticeActivity.class);
        intent.putExtra("data", notice);
        intent.putExtra("admin", isAdmin);
        // The raw cast means managers must be an ArrayList at runtime; any other List type throws
        // ClassCastException here.
        intent.putParcelableArrayListExtra("managers", (ArrayList) managers);
        context.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_group_notice;
    }

    @Override protected void initView(@Nullable Bundle savedInstanceState) {
        showTitleBar(true, R.string.notice);
        setRightTextRes(R.string.publish, ContextCompat.getColor(this, R.color.primary));
        // The publish button stays hidden until the group notice text is edited.
        setRightTextVisible(false);
        // Reads back the three extras written by start; if they are absent, notice and managers
        // are null and isAdmin is false.
        notice = getIntent().getParcelableExtra("data");
        isAdmin = getIntent().getBooleanExtra("admin", false);
        managers = getIntent().getParcelableArrayListExtra("managers");
        presenter = new MutePresenter(this);
        presenter.attachView(this);
        // Must follow the reads above, because the header created inside initAdapter depends on
        // isAdmin, notice and managers.
        initAdapter();
        if(isAdmin) {
            // Only admins load the mute list; for other users it stays empty.
            presenter.loadMuteList();
        }
    }

    private void initAdapter() {
        adapter = new MuteListAdapter(R.layout.item_group_mute, muteList);
        // The header is added before the adapter is set, so it shows above the mute rows from the
        // start.
        adapter.addHeaderView(createHeaderView());
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    private View createHeaderView() {
        View view = View.inflate(this, R.layout.layout_group_notice_header, null);
        groupNoticeEdit = (EditText) view.findViewById(R.id.et_group);
        TextView groupNoticeTextView = (TextView) view.findViewById(R.id.tv_group);
        TextView groupTime = (TextView) view.findViewById(R.id.tv_group_time);
        TextView officialNotice = (TextView) view.findViewById(R.id.tv_official);
        TextView officialTime = (TextView) view.findViewById(R.id.tv_official_time);
        LinearLayout muteTitle = (LinearLayout) view.findViewById(R.id.ll_mute_title);
        TextView adminCount = (TextView) view.findViewById(R.id.tv_admins);
        muteCountView = (TextView) view.findViewById(R.id.tv_mute);

        if(isAdmin) {
            groupNoticeEdit.setVisibility(View.VISIBLE);
            groupNoticeTextView.setVisibility(View.GONE);
            muteTitle.setVisibility(View.VISIBLE);
            // At build time muteList is still empty, so this reads 被禁言钓友(0) until showMuteList
            // updates it.
            String muteText = String.format("被禁言钓友(%d)", muteList.size());
            muteCountView.setText(muteText);

        }
        if(managers != null && managers.size() != 0) {
            StringBuilder adminsBuilder = new StringBuilder();
            for(IMGroupModel.ManagerBean manager : managers) {
                // Each name gets two leading spaces, so managers A and B give 本群管理员:  A  B. With
                // no managers the label keeps its layout text.
                adminsBuilder.append("  " + manager.getUsername());
            }
            adminCount.setText("本群管理员:" + adminsBuilder.toString());
        }
        if(notice != null) {
            officialNotice.setText(notice.getOfficial_notice());
            // Link movement plus CommonUtils styling make links in the official notice tappable.
            officialNotice.setMovementMethod(LinkMovementMethod.getInstance());
            CommonUtils.applyLinkStyle(officialNotice.getText());
            officialTime.setText(notice.getOn_time());
            groupTime.setText(notice.getGn_time());
            if(isAdmin) {
                // Admins edit the group notice in place; other users get it read-only in the text
                // view.
                groupNoticeEdit.setText(notice.getGroup_notice());
                // Puts the cursor at the end of the text now shown in the edit field.
                groupNoticeEdit.setSelection(groupNoticeEdit.getText().length());
            } else {
                groupNoticeTextView.setText(notice.getGroup_notice());
                groupNoticeTextView.setMovementMethod(LinkMovementMethod.getInstance());
                CommonUtils.applyLinkStyle(groupNoticeTextView.getText());
            }
        }

        groupNoticeEdit.setOnClickListener(v -> groupNoticeEdit.setCursorVisible(true));
        // The watcher is added after the initial setText, so filling in the existing notice does
        // not reveal the publish button; only later edits do.
        groupNoticeEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override public void afterTextChanged(Editable s) {
                Log.e("GroupNotice", "afterTextChanged()");
                setRightTextVisible(true);
            }
        });
        // 长按复制公告内容
        officialNotice.setOnLongClickListener(v -> {
            // The tag records that a long click happened on this view. Returning false leaves the
            // long click unconsumed.
            officialNotice.setTag(R.id.long_click, true);
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(officialNotice.getText());
            return false;
        });
        groupNoticeTextView.setOnLongClickListener(v -> {
            groupNoticeTextView.setTag(R.id.long_click, true);
            ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setText(groupNoticeTextView.getText());
            return false;
        });
        return view;
    }

    @Override public void onRightClick() {
        // Blank or whitespace-only text is rejected with a toast. Otherwise the untrimmed text is
        // passed to the presenter together with the "group" argument.
        if(TextUtils.isEmpty(groupNoticeEdit.getText().toString().trim())) {
            CommonUtils.showToastRes(R.string.group_notice_null);
        } else {
            presenter.unmuteMember("group", groupNoticeEdit.getText().toString());
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if(null != presenter) {
            presenter.detachView();
        }
    }

    @Override public void showMuteList(List<GroupMuteModel.MuteListBean> datas) {
        // Replaces the list reference, so later position lookups in onUnmuteClick use the new
        // data.
        muteList = datas;
        adapter.setNewData(muteList);
        muteCountView.setText(String.format("被禁言钓友(%d)", muteList.size()));
    }

    @Override public void showMuteStatus(int position) {
        // Removes the row at the given position, then refreshes the count from muteList.
        adapter.remove(position);
        muteCountView.setText(String.format("被禁言钓友(%d)", muteList.size()));
    }

    @Override public void onUnmuteClick(int position) {
        // Ignores -1 and any position past the end of muteList. With 3 muted members, position 3
        // is ignored and position 1 sends the second member's uid.
        if(position == -1 || position >= muteList.size()) {
            return;
        }
        presenter.muteMember(position, muteList.get(position).getUid());
    }
}
