/*
 * Shows recommended users in a RecyclerView and lets the viewer follow or unfollow each one. Each
 * row shows the user's sex icon, counts, level and avatar, and a follow button whose icon depends
 * on the follow status. Tapping a row opens that user's page. Tapping the button checks for a
 * login and then calls the follow API. On success the callback changes the status held in the
 * shared items list and swaps the button icon, so the list stays the source of truth for later
 * binds. addItems appends more users to the same list.
 */
package com.norvetra.lanviria.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.RecommendListBean;
import com.norvetra.lanviria.model.HttpResult;
import com.norvetra.lanviria.user.SmSLoginActivity;
import com.norvetra.lanviria.user.UserFriendActivity;
import com.norvetra.event.api.ApiRequests;
import com.norvetra.net.ErrorHandlingSubscriber;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.image.ImageLoaderHelper;
import com.norvetra.util.image.ImageLoaderProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type constants. getItemViewType is not overridden and onCreateViewHolder ignores
     * viewType, so every row is built from the item layout.
     */
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;
    public static final int VIEW_TYPE_EMPTY = 2;

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * The list passed in by the caller is used as is: addItems appends to it, and follow results
     * change its beans in place.
     */
    private List<RecommendListBean.DataBean.RecommendBean> items;

    public FriendAdapter(Context context, List<RecommendListBean.DataBean.RecommendBean> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attach set to false, so the item layout's size
        // attributes apply while the RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.item_friend, parent, false);
        return new FriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The divider is looked up with a plain findViewById, so a layout without it leaves the
        // field null; the null check covers that case.
        bindItem((FriendViewHolder) holder, position);
        if (((FriendViewHolder) holder).divider != null) {
            ((FriendViewHolder) holder).divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public long getItemId(int i) {
        // The ID is just the position, so it does not follow an item if the list is reordered.
        return i;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    /**
     * A null argument is ignored. Otherwise the users are appended and all rows are redrawn; this
     * needs items to be non-null.
     */
    public void addItems(ArrayList<RecommendListBean.DataBean.RecommendBean> like) {
        if (like != null) {
            items.addAll(like);
            notifyDataSetChanged();
        }
    }

    class FriendViewHolder extends RecyclerView.ViewHolder {
        private final View divider;
        private final LinearLayout infoContainer1;
        private View rootView;
        private CircleImageView avatar;
        private ImageView sexIcon;
        private TextView usernameText;
        private TextView gradeText;
        private TextView postNumText;
        private TextView fansNumText;
        private TextView followNumText;
        private TextView distanceText;
        private TextView timeText;
        private ImageView addButton;
        private final LinearLayout infoContainer2;
        private RelativeLayout container;

        public FriendViewHolder(View view) {
            super(view);
            rootView = view;
            divider = view.findViewById(R.id.divide);
            avatar = (CircleImageView) rootView.findViewById(R.id.item_iv);
            addButton = (ImageView) rootView.findViewById(R.id.item_add);
            sexIcon = (ImageView) rootView.findViewById(R.id.item_sex_iv);
            usernameText = (TextView) rootView.findViewById(R.id.friend_username_tv);
            postNumText = (TextView) rootView.findViewById(R.id.friend_postNum_tv);
            followNumText = (TextView) rootView.findViewById(R.id.friend_attentionNum_tv);
            fansNumText = (TextView) rootView.findViewById(R.id.friend_fansNum_tv);
            gradeText = (TextView) rootView.findViewById(R.id.friend_grade_tv);
            distanceText = (TextView) rootView.findViewById(R.id.friend_distance_tv);
            timeText = (TextView) rootView.findViewById(R.id.friend_time_tv);

            infoContainer1 = (LinearLayout) view.findViewById(R.id.friend_info_container1);


            infoContainer2 = (LinearLayout) view.findViewById(R.id.friend_info_container2);
        }
    }

    /**
     * getSex and getFollow_status are compared by calling equals on them, so both must be non-null
     * for a bind to succeed.
     */
    private void bindItem(final FriendViewHolder holder, final int position) {
        final RecommendListBean.DataBean.RecommendBean bean = items.get(position);
        //显示性别
        if (bean.getSex().equals("男")) {
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.sexIcon.setImageResource(R.drawable.nanren);
        } else if (bean.getSex().equals("女")) {
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.sexIcon.setImageResource(R.drawable.nvren);
        } else {
            holder.sexIcon.setVisibility(View.GONE);
        }
        //显示详细数据
        holder.infoContainer1.setVisibility(View.VISIBLE);
        // Each count is shown after a fixed Chinese label, for example "关注 12" for a follow count
        // of 12.
        holder.followNumText.setText("关注 " + bean.getFollow_num());
        holder.fansNumText.setText("粉丝 " + bean.getBe_follow_num());
        holder.postNumText.setText("发贴 " + bean.getThread_num());
        //显示Item内容
        holder.usernameText.setText(bean.getUsername());
        holder.gradeText.setText("LV." + bean.getLevel());
        // Placeholder type 3 from ImageLoaderHelper shows while the circular avatar loads.
        ImageLoaderProxy.getInstance().displayCircle(holder.avatar, bean.getAvatar(),
                ImageLoaderHelper.getPlaceholderResId(3), context);

        // Opens the user's page and passes the user ID as "Uid" and the whole bean as "Like".
        // FLAG_ACTIVITY_NEW_TASK lets the start work when the context is not an Activity.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserFriendActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Uid", bean.getUser_id());
                intent.putExtra("Like", bean);
                context.startActivity(intent);
            }
        });

        // Status "1" and status "3" each have their own button icon; every other status gets the
        // add icon.
        if (bean.getFollow_status().equals("1")) {
            holder.addButton.setImageResource(R.drawable.yiguanzhu);
        } else if (bean.getFollow_status().equals("3")) {
            holder.addButton.setImageResource(R.drawable.huguanzhu);
        } else {
            holder.addButton.setImageResource(R.drawable.jiaguanzhu);
        }

        holder.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A non-empty value from resolveKeyword is taken to mean the viewer is logged in;
                // an empty one sends them to the SMS login screen.
                if (!TextUtils.isEmpty(DataModel.getInstance().resolveKeyword())) {
                    // Statuses "1" and "3" send "del", and any other status sends "add", matching
                    // the icon choice made in bindItem.
                    if (bean.getFollow_status().equals("1") || bean.getFollow_status().equals("3")) {
                        changeFollowStatus("del", holder.addButton, position);
                    } else {
                        changeFollowStatus("add", holder.addButton, position);

                    }

                } else {
                    showLoginPrompt();
                }
            }

        });


    }

    /**
     * Shows a prompt and opens the SMS login screen. The new-task flag lets this start from a
     * non-Activity context.
     */
    private void showLoginPrompt() {
        CommonUtils.showToast("请先登录");
        final Intent intent = new Intent(context, SmSLoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }




    //关注和取消关注
    private void changeFollowStatus(String followStatus, final ImageView textView, final int position) {
        // The user ID and the bean changed later are both read from items at the position captured
        // at bind time.
        ApiRequests.getFollowState(followStatus, items.get(position).getUser_id()).subscribe(new ErrorHandlingSubscriber<HttpResult>() {
            @Override
            public void onNext(@NonNull HttpResult data) {
                handleResult(data);
            }

            public void handleResult(@NonNull HttpResult data) {
                // The status and icon change only when the code is 200. The change flips status
                // pairs: 0 and 1 swap, and 2 and 3 swap. For example, status "3" on success
                // becomes "2" with the add icon, so the next tap sends "add". Other statuses are
                // left unchanged.
                if (data.getCode() == 200) {
                    if (items.get(position).getFollow_status().equals("0")) {

                        textView.setImageDrawable(context.getResources().getDrawable(R.drawable.yiguanzhu));
                        items.get(position).setFollow_status("1");
                    } else if (items.get(position).getFollow_status().equals("1")) {
                        textView.setImageDrawable(context.getResources().getDrawable(R.drawable.jiaguanzhu));
                        items.get(position).setFollow_status("0");
                    } else if (items.get(position).getFollow_status().equals("2")) {
                        textView.setImageDrawable(context.getResources().getDrawable(R.drawable.huguanzhu));
                        items.get(position).setFollow_status("3");
                    } else if (items.get(position).getFollow_status().equals("3")) {
                        textView.setImageDrawable(context.getResources().getDrawable(R.drawable.jiaguanzhu));
                        items.get(position).setFollow_status("2");
                    }

                }
                // The server message is shown whether or not the request worked.
                CommonUtils.showToast(data.getMsg());
                Log.e("t", data.getMsg());
            }
        });

    }
}
