/*
 * Loads saved drafts from DraftDao, turns each row into a DraftsBean according to its type code,
 * and shows the beans in a RecyclerView, or an empty state when none parse. The adapter's listener
 * switches the screen into select mode. In select mode the title bar's right text checks every
 * item, and the delete bar removes the checked drafts from the database and from the list after a
 * confirm dialog. Back leaves select mode before it closes the screen. onResume reloads and
 * reparses the whole list from the database, and a login result runs the setup again.
 */
package com.norvetra.lanviria.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.norvetra.base.BaseMvpActivity;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.DraftInfo;
import com.norvetra.lanviria.db.bean.DraftsBean;
import com.norvetra.lanviria.db.bean.NewThreadBean;
import com.norvetra.lanviria.db.bean.Shop;
import com.norvetra.lanviria.db.dao.DraftDao;
import com.norvetra.ui.customview.MultipleStatusView;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ContextUnwrapper;
import com.norvetra.util.ui.DialogHelper;
import com.norvetra.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class DraftsActivity extends BaseMvpActivity implements View.OnClickListener {

  /**
   * Values for draftsType that record which parser built a bean; parseThreadDraft ends up storing
   * the raw type code instead of THREAD_TYPE.
   */
  public static final String MALL_TYPE="MALL";
  public static final String THREAD_TYPE="THREAD";
  public static final String BREAST_TYPE="BREAST";
  public static final String VIDEO_TYPE="VIDEO";

  @BindView(R.id.msv_root) MultipleStatusView mMultipleStatusView;
  @BindView(R.id.rv) RecyclerView mRecyclerView;
  @BindView(R.id.rl_del) RelativeLayout mRlDel;

  private DraftsAdapter adapter;
  private DraftDao draftDao;
  private List<DraftInfo> draftInfos;
  /**
   * The beans handed to the adapter; onResume and the delete dialog change this list in place
   * instead of replacing it.
   */
  private List<DraftsBean> draftsBeans;

  @Override protected int getLayoutId() {
    return R.layout.activity_drafts;
  }

  @Override protected void initView(@Nullable Bundle savedInstanceState) {
    // If no user is signed in, login is started with request 102, but the screen is still built;
    // onActivityResult calls initView again after a successful login.
    if (DataModel.getInstance().getUser() == null) startActivityForResult(new Intent(this, SmSLoginActivity.class), 102);
    showTitleBar(true, "草稿箱");
    initDrafts();
  }

  private void initDrafts() {
    // initView can run twice (once here, once after login), so the list, DAO and adapter are all
    // created again each time.
    draftsBeans = new ArrayList<>();
    draftDao = new DraftDao(this);
    draftInfos = draftDao.findAll();
    // parseDrafts adds into draftsBeans, so the new list above must exist before this call; the
    // empty check then counts drafts that parsed, not rows found.
    parseDrafts(draftInfos);
    if (draftsBeans.size() == 0)
      mMultipleStatusView.showEmpty();
    else
      mMultipleStatusView.showContent();
    adapter = new DraftsAdapter(ContextUnwrapper.unwrapContext(this), draftsBeans);
    // The adapter reports entering select mode through this callback, which shows the select-all
    // text and the delete bar.
    adapter.setListener(this::showSelectMode);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(adapter);
    mRlDel.setOnClickListener(this);
  }

  private void parseDrafts(List<DraftInfo> draftInfos) {
    // Each parser inserts at index 0, so the shown order is the reverse of findAll: rows A, B, C
    // come out as C, B, A.
    for (DraftInfo draftInfo : draftInfos) {
      // Keep only the part of the time before the double space
      if (draftInfo.getTime().split("  ").length != 0) draftInfo.setTime(draftInfo.getTime().split("  ")[0]);
      // Types 1 and 3 are mall drafts, 56 breast, 57 video, anything else a thread
      if (draftInfo.getType().equals("1") || draftInfo.getType().equals("3")) {
        // A mall message that fails to parse is skipped and a toast is shown.
        parseMallDraft(draftInfo);
      } else if (draftInfo.getType().equals("56")) {
        parseBreastDraft(draftInfo);
      } else if (draftInfo.getType().equals("57")) {
        parseVideoDraft(draftInfo);
      } else {
        parseThreadDraft(draftInfo);
      }
    }
  }

  private void parseMallDraft(DraftInfo draftInfo) {
    DraftsBean draftsBean = new DraftsBean();
    draftsBean.setDraftsType(MALL_TYPE);
    String paraMallList = draftInfo.message;
    LogUtil.log("DraftsActivity", "paraMallList:" + paraMallList);
    try {
    // Gson returns null for a null message, so the field writes below would throw, and the broad
    // catch turns that into the same toast as bad JSON.
    Shop mShop = new Gson().fromJson(paraMallList, Shop.class);
    // The Shop gets the draft's title as hash, its trimmed time, its row id as daoId and its type
    // code as mallID, which is written twice with the same value.
    mShop.hash = draftInfo.title;
    mShop.time = draftInfo.time;
    mShop.mallID = draftInfo.getType();
    draftsBean.setId(draftInfo.id);
    mShop.daoId = draftInfo.id;
    mShop.mallID = draftInfo.type;
    draftsBean.setMshop(mShop);
    draftsBeans.add(0, draftsBean);
    } catch (Exception e) {
      CommonUtils.showMessage("解析出错");
    }
  }

  private void parseThreadDraft(DraftInfo draftInfo) {
    DraftsBean draftsBean = new DraftsBean();
    draftsBean.setDraftsType(THREAD_TYPE);
    String paraThreadList = draftInfo.message;
    LogUtil.log("DraftsActivity", "paraThreadList:" + paraThreadList);
    try {
      NewThreadBean newThreadBean = new Gson().fromJson(paraThreadList, NewThreadBean.class);
      newThreadBean.setTime(draftInfo.getTime());
      newThreadBean.setId(draftInfo.getId());
      newThreadBean.setType(draftInfo.getType());
      draftsBean.setNewThreadBean(newThreadBean);
      draftsBean.setId(draftInfo.getId());
      // On success the THREAD_TYPE set above is replaced by the row's raw type code, so thread
      // beans carry that code as their draftsType.
      draftsBean.setDraftsType(draftInfo.getType());
      draftsBeans.add(0, draftsBean);
    } catch (Exception e) {
      CommonUtils.showMessage("解析出错");
    }
  }

  private void parseBreastDraft(DraftInfo draftInfo) {
    DraftsBean draftsBean = new DraftsBean();
    draftsBean.setDraftsType(BREAST_TYPE);
    String parserBreastList = draftInfo.message;
    LogUtil.log("DraftsActivity", "parserBreastList:" + parserBreastList);
    try {
      NewThreadBean newThreadBean = new Gson().fromJson(parserBreastList, NewThreadBean.class);
      newThreadBean.setTime(draftInfo.getTime());
      newThreadBean.setId(draftInfo.getId());
      newThreadBean.setType(draftInfo.getType());
      draftsBean.setNewThreadBean(newThreadBean);
      draftsBean.setId(draftInfo.getId());
      draftsBeans.add(0, draftsBean);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
  }

  /**
   * Works like parseBreastDraft, except that the bean is tagged VIDEO_TYPE.
   */
  private void parseVideoDraft(DraftInfo draftInfo) {
    DraftsBean draftsBean = new DraftsBean();
    draftsBean.setDraftsType(VIDEO_TYPE);
    String parserBreastList = draftInfo.message;
    LogUtil.log("DraftsActivity", "parserVideo:" + parserBreastList);
    try {
      NewThreadBean newThreadBean = new Gson().fromJson(parserBreastList, NewThreadBean.class);
      newThreadBean.setTime(draftInfo.getTime());
      newThreadBean.setId(draftInfo.getId());
      newThreadBean.setType(draftInfo.getType());
      draftsBean.setNewThreadBean(newThreadBean);
      draftsBean.setId(draftInfo.getId());
      draftsBeans.add(0, draftsBean);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
  }

  public void showSelectMode(int pos) {
    setRightText("全选", ContextCompat.getColor(this, R.color.primary));
    mRlDel.setVisibility(View.VISIBLE);
  }

  @Override public void onRightClick() {
    // Every bean is set checked and the list redrawn; nothing toggles back, so a second press
    // leaves all items checked.
    for (DraftsBean draftsBean : draftsBeans) {
      if (!draftsBean.isChecked()) draftsBean.setChecked(true);
    }
    adapter.notifyDataSetChanged();
  }

  @Override public void onBackPressed() {
    // While the adapter is in edit mode, back only hides the right text and delete bar and turns
    // edit mode off; the screen closes on the next press.
    if (adapter.isEditMode()) {
      setRightVisible(false);
      mRlDel.setVisibility(View.GONE);
      adapter.setEditMode(false);
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.title_bar_return:
        finish();
        break;
      case R.id.rl_del:
        showDeleteDialog();
        break;
      default:
        break;
    }
  }

  private void showDeleteDialog() {
    DialogHelper.showConfirmDialogText(this, "温馨提示", "是否确定删除？", new DialogHelper.DialogCallback() {
      @Override public void onConfirm() {
        // Checked beans are collected first so the list is not changed while it is being iterated.
        // Rows are deleted one by one, and the first failed delete shows a toast and returns. Rows
        // deleted before that are gone from the database but stay in the list until onResume
        // reloads it.
        List<DraftsBean> tempDelList = new ArrayList<>();
        for (DraftsBean draftsBean : draftsBeans) {
          if (draftsBean.isChecked()) tempDelList.add(draftsBean);
        }
        for (DraftsBean draftsBean : tempDelList) {
          if (!new DraftDao(AppContext.application).delete(draftsBean.getId())) {
            CommonUtils.showMessage("删除失败, 请重试");
            return;
          }
        }
        // With nothing checked the dialog just returns, and select mode stays on.
        if (tempDelList.size() == 0)
          return;
        else
          draftsBeans.removeAll(tempDelList);
        setRightVisible(false);
        mRlDel.setVisibility(View.GONE);
        adapter.setEditMode(false);
      }

      @Override public void onCancel() {

      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
    // The same list is cleared and refilled from a fresh findAll, so any parse-error toasts appear
    // again. This relies on draftDao and adapter having been set in initDrafts.
    draftsBeans.clear();;
    draftInfos = draftDao.findAll();
    parseDrafts(draftInfos);
    adapter.notifyDataSetChanged();
    // Switches between the empty state and the content state.
    if (adapter.getItemCount() == 0) {
      mMultipleStatusView.showEmpty();
    } else {
      mMultipleStatusView.showContent();
    }
  }

  @Override public MultipleStatusView getMultipleStatusView() {
    return mMultipleStatusView;
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 102 is the login request started when no user is signed in
    if (resultCode == RESULT_OK && requestCode == 102) if (data != null)
      initView(null);
    else
      finish();
  }
}
