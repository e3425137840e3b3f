/*
 * Lists NewAddMallBean entries and lets the user act on each one, switching every request, screen
 * and label between a shop and a non-shop variant by isShop. bindItem fills the row and then
 * branches twice. The first branch, on tabType, sets the time label and an unfollow button. The
 * second, on the item's status, either shows a state footer with delete or edit actions or makes
 * the row open MallDetailActivity. Every action goes through handleAction, which opens the edit
 * screen for a result on the host fragment or sends an unfollow or delete request. A 200 reply
 * removes the item from the shared data list and calls the host's refreshAdapter.
 */
package com.norvetra.lanviria.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvetra.base.BaseFragment;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.add.AddFishingActivity;
import com.norvetra.lanviria.add.AddMallActivity;
import com.norvetra.lanviria.common.AppContext;
import com.norvetra.lanviria.db.bean.NewAddMallBean;
import com.norvetra.lanviria.mall.activity.MallDetailActivity;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.ui.DialogHelper;

import io.reactivex.annotations.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallListAdapter extends BaseQuickAdapter<NewAddMallBean.DataBean.ListBean, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, NewAddMallBean.DataBean.ListBean item) {
        bindItem(helper, item);
    }

    /**
     * Used for Glide and resources; the confirm dialogs and the edit intent use the base adapter's
     * mContext instead.
     */
    private Context context;
    /**
     * Must be a NewMallFragment, because successful cancels and deletes cast it to call
     * refreshAdapter; it also receives the edit screen's result.
     */
    private BaseFragment host;
    /**
     * Selects the shop or non-shop API calls, edit activity, TYPE extra and closed-state text.
     */
    private boolean isShop;
    /**
     * Compared with the literal tab names "我关注" and "我点评"; any other value, including null, gets
     * the third label.
     */
    private String tabType;

    /**
     * The same list object handed to super; cancel and delete remove entries from it directly.
     */
    private List<NewAddMallBean.DataBean.ListBean> items;

    public MallListAdapter(BaseFragment host, Context context, int layoutResId, List<NewAddMallBean.DataBean.ListBean> data, String tabType, boolean isShop) {
        super(layoutResId, data);
        this.context = context;
        this.host = host;
        this.tabType = tabType;
        this.isShop = isShop;
        this.items = data;
    }

    protected void bindItem(final BaseViewHolder helper, final NewAddMallBean.DataBean.ListBean item) {

        helper.setText(R.id.addmall_time_tv, item.getDateline());
        helper.setText(R.id.addmall_name_tv, item.getName());
        helper.setText(R.id.addmall_address_tvp, item.getLocation());
        // The same loading image serves as both the placeholder and the error drawable.
        Glide.with(context).load(item.getThumb()).placeholder(R.drawable.img_loading).error(R.drawable.img_loading).into((ImageView) helper.getView(R.id.addmall_icon_iv));

        try {
            // The score is halved for the rating bar, so "8" gives 4.0; a null or non-numeric
            // score throws, is caught, and leaves the bar at whatever rating it already had.
            float f = Float.parseFloat(item.getScore()) / 2;
            helper.setRating(R.id.addmall_star_rb, f);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The action button is shown and wired only on this tab; the other branches hide it, so a
        // recycled row does not keep it.
        if ("我关注".equals(tabType)) {
            helper.setText(R.id.addmall_describe_tv, "关注时间：");
            helper.setVisible(R.id.action_button, true);
            helper.getView(R.id.action_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming runs handleAction with "deleteAction", which sends the unfollow
                    // request; cancelling does nothing.
                    DialogHelper.showConfirmDialog(mContext, "温馨提示", "是否取消关注？", new DialogHelper.DialogCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            handleAction("deleteAction", item);
                        }
                    });
                }
            });
        } else if ("我点评".equals(tabType)) {
            helper.setVisible(R.id.action_button, false);
            helper.setText(R.id.addmall_describe_tv, "点评时间：");
        } else {
            helper.setVisible(R.id.action_button, false);
            helper.setText(R.id.addmall_describe_tv, "添加时间：");
        }
        // Statuses "0", "2" and "3" each show the bottom footer and make the row unclickable; any
        // other status, including null, falls to the last branch.
        if ("0".equals(item.getStatus())) {//审核中
            helper.getView(R.id.addmall_rl).setClickable(false);//不可点击
            helper.setVisible(R.id.addmall_bottom_rl, true);
            TextView addmall_state_tvp = (TextView) helper.getView(R.id.addmall_state_tvp);
            addmall_state_tvp.setText("审核中");
            Drawable drawable = context.getResources().getDrawable(R.drawable.state_pass);
            // setCompoundDrawables draws with the drawable's own bounds, so the icon is sized here
            // to a 17dp square before it is attached.
            drawable.setBounds(0, 0, CommonUtils.dip2px(AppContext.application, 17), CommonUtils.dip2px(AppContext.application, 17));
            addmall_state_tvp.setCompoundDrawables(drawable, null, null, null);
            addmall_state_tvp.setTextColor(Color.parseColor("#ff41ba13"));
            helper.setVisible(R.id.addmall_reason_tv, false);
            helper.setVisible(R.id.addmall_alter_tv, false);
            helper.setVisible(R.id.addmall_delete_tv, false);
        } else if ("2".equals(item.getStatus())) {//未通过
            helper.getView(R.id.addmall_rl).setClickable(false);//不可点击
            helper.setVisible(R.id.addmall_bottom_rl, true);
            TextView addmall_state_tvp = (TextView) helper.getView(R.id.addmall_state_tvp);
            addmall_state_tvp.setText("未通过");
            Drawable drawable = context.getResources().getDrawable(R.drawable.state_nopass);
            drawable.setBounds(0, 0, CommonUtils.dip2px(AppContext.application, 17), CommonUtils.dip2px(AppContext.application, 17));
            addmall_state_tvp.setCompoundDrawables(drawable, null, null, null);
            addmall_state_tvp.setTextColor(Color.parseColor("#ff3333"));
            helper.setVisible(R.id.addmall_reason_tv, true);
            helper.setText(R.id.addmall_reason_tv, item.getReason());
            helper.setVisible(R.id.addmall_delete_tv, true);
            helper.setVisible(R.id.addmall_alter_tv, true);
            helper.getView(R.id.addmall_alter_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleAction("alter", item);
                }
            });
            helper.getView(R.id.addmall_delete_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showConfirmDialog(mContext, "温馨提示", "是否确定删除？", new DialogHelper.DialogCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            handleAction("delete", item);
                        }
                    });
                }
            });
        } else if ("3".equals(item.getStatus())) {//已关闭
            helper.getView(R.id.addmall_rl).setClickable(false);//不可点击
            helper.setVisible(R.id.addmall_bottom_rl, true);
            TextView addmall_state_tvp = (TextView) helper.getView(R.id.addmall_state_tvp);
            if (isShop) {
                addmall_state_tvp.setText("店铺已关闭");
            } else {
                addmall_state_tvp.setText("钓场已关闭");
            }
            Drawable drawable = context.getResources().getDrawable(R.drawable.state_nopass);
            drawable.setBounds(0, 0, CommonUtils.dip2px(AppContext.application, 17), CommonUtils.dip2px(AppContext.application, 17));
            addmall_state_tvp.setCompoundDrawables(drawable, null, null, null);
            addmall_state_tvp.setTextColor(Color.parseColor("#ff3333"));
            helper.setVisible(R.id.addmall_reason_tv, true);
            helper.setText(R.id.addmall_reason_tv, item.getReason());
            helper.getView(R.id.addmall_alter_tv).setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.addmall_delete_tv, true);
            helper.getView(R.id.addmall_delete_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.showConfirmDialog(mContext, "温馨提示", "是否确定删除？", new DialogHelper.DialogCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            handleAction("delete", item);
                        }
                    });
                }
            });
        } else {
            // setClickable(true) undoes the false set by the other branches when this row view is
            // recycled.
            helper.getView(R.id.addmall_rl).setClickable(true);//可点击
            helper.setVisible(R.id.addmall_bottom_rl, false);
            helper.getView(R.id.addmall_rl).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A non-numeric id makes parseLong throw; the exception is caught, so the
                        // tap opens nothing.
                        MallDetailActivity.start(context, Long.parseLong(item.getId()), isShop);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sends a "cancel" follow request for the item's id, to the shop or non-shop endpoint chosen
     * by isShop.
     */
    private void cancelItem(final NewAddMallBean.DataBean.ListBean item, String s) {

        io.reactivex.Observable<HttpResult> call = isShop ?
                ApiRequests.followFishShop("cancel", item.getId()) : ApiRequests.followFishing("cancel", item.getId());
        call.subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(@NonNull Object o) {
                onResult((HttpResult) o);
            }

            public void onResult(@io.reactivex.annotations.NonNull HttpResult response) {
                // On code 200 the item leaves the data list and the host refreshes; the server
                // message is shown as a toast either way.
                if (200 == response.getCode()) {
                    items.remove(item);
                    ((NewMallFragment) host).refreshAdapter();
                }
                CommonUtils.showToast(response.getMsg());
            }
        });

    }

    /**
     * "alter" opens the editor, "deleteAction" unfollows, and every other action, including
     * "delete", deletes the entry.
     */
    private void handleAction(String action, NewAddMallBean.DataBean.ListBean item) {
        if ("alter".equals(action)) {
            openEditor(item, "");
        } else if ("deleteAction".equals(action)) {
            cancelItem(item, "");
        } else {
            deleteItem(item, "");
        }
    }

    /**
     * Builds the edit intent: AddMallActivity with TYPE 0x4 when isShop, otherwise
     * AddFishingActivity with TYPE 0x2, plus the id as a long, ISALTER true and s as FORMHASH.
     */
    private void openEditor(NewAddMallBean.DataBean.ListBean item, String s) {
        Intent goAddMallIntent;
        if (!isShop) {
            goAddMallIntent = new Intent(mContext, AddFishingActivity.class);
        } else {
            goAddMallIntent = new Intent(mContext, AddMallActivity.class);
        }
        if (isShop) {
            goAddMallIntent.putExtra("TYPE", 0x4);
        } else {
            goAddMallIntent.putExtra("TYPE", 0x2);
        }
        goAddMallIntent.putExtra("SHOP_ID", Long.parseLong(item.getId()));
        goAddMallIntent.putExtra("ISALTER", true);
        goAddMallIntent.putExtra("FORMHASH", s);
        // Fragment.startActivityForResult throws if the fragment is detached, so the request is
        // skipped then; the result comes back to the host with request code 0x15.
        if (host.isAdded()) {
            host.startActivityForResult(goAddMallIntent, 0x15);
        }
    }

    /**
     * Sends a delete for the item's id, to the shop or non-shop endpoint chosen by isShop, and
     * handles the reply the same way cancelItem does.
     */
    private void deleteItem(final NewAddMallBean.DataBean.ListBean item, String s) {

        Map parameters = new HashMap<>();

        io.reactivex.Observable<HttpResult> call = isShop ? ApiRequests.deleteFishShop(parameters) : ApiRequests.deleteFishing(parameters);
        parameters.put("id", "" + item.getId());
        call.subscribe(new ErrorHandlingSubscriber() {

            @Override
            public void onNext(@NonNull Object o) {

                onResult((HttpResult) o);
            }

            public void onResult(@io.reactivex.annotations.NonNull HttpResult response) {
                // The code is compared as text, so only a code that prints as "200" counts as
                // success.
                if ("200".equals(response.getCode() + "")) {
                    items.remove(item);
                    ((NewMallFragment) host).refreshAdapter();
                }
                CommonUtils.showToast(response.getMsg());
            }
        });

    }

}
