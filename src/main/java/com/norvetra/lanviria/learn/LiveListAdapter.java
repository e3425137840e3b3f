/*
 * Adapter for an AdapterView that lists live entries with an icon, a name and an info line,
 * reusing row views through a holder stored in each view's tag. Tapping a row logs one analytics
 * event for the first row and another for every other row. It then opens that entry's URL in
 * ArticleDetailVideoSkipActivity. handleSection maps a section target string to a screen to start.
 */
package com.norvetra.lanviria.learn;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.FellowBean;
import com.norvetra.lanviria.db.bean.LearnNewBean;
import com.norvetra.lanviria.mall.MallActivity;
import com.norvetra.lanviria.user.RecommandActivity;
import com.norvetra.util.image.ImageLoaderHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class LiveListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The list is kept by reference, so getCount and getView always read its current contents.
     */
    private final List<LearnNewBean.DataBean.LiveListBean> liveList;
    private Context context;

    public LiveListAdapter(Context context, List<LearnNewBean.DataBean.LiveListBean> liveList) {
        this.context = context;
        this.liveList = liveList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return liveList != null ? liveList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LiveViewHolder holder;
        if (convertView == null) {
            // The holder caches the three child views in the tag so recycled rows skip
            // findViewById.
            convertView = inflater.inflate(R.layout.item_learn_live_adapter, null);
            holder = new LiveViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.headfellow_iv);
            holder.titleText = (TextView) convertView.findViewById(R.id.headfellow_title_tv);
            holder.infoText = (TextView) convertView.findViewById(R.id.headfellow_info_tv);

            convertView.setTag(holder);
        } else {
            holder = (LiveViewHolder) convertView.getTag();
        }
        // Views are rebound and a new listener is attached on every call, so the listener captures
        // this row's position rather than a recycled one.
        bindLiveItem(holder, liveList.get(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Position 0 logs "school015"; every other position logs "school016".
                if (position == 0) {
                    MobclickAgent.onEvent(context, "school015");
                } else {
                    MobclickAgent.onEvent(context, "school016");
                }
                // The URL is looked up from the list when the tap happens, using the captured
                // position.
                openUrl(liveList.get(position).getUrl());
            }
        });
        return convertView;
    }


    private void handleSection(FellowBean.DataBean.SectionListBean item) {
        // "nearby" opens RecommandActivity. "weather" and any unknown target do nothing.
        // "diaochang" and "dianpu" both open MallActivity, with the showing flag and isShopFlag
        // set to false and true respectively. The target must not be null, because switching on a
        // null String throws NullPointerException.
        switch (item.getTarget()) {
            case "nearby":
                Intent intent = new Intent(context, RecommandActivity.class);
                context.startActivity(intent);
                break;
            case "weather":

                break;

            case "diaochang":
                // The shared DataModel flag is set before the activity starts so it agrees with
                // the isShopFlag extra.
                DataModel.getInstance().setShowing(false);
                Intent diaochang = new Intent(context, MallActivity.class);
                diaochang.putExtra("isShopFlag", false);
                context.startActivity(diaochang);
                break;

            case "dianpu":
                DataModel.getInstance().setShowing(true);
                Intent dianpu = new Intent(context, MallActivity.class);
                dianpu.putExtra("isShopFlag", true);
                context.startActivity(dianpu);
                break;
            default:
                break;
        }


    }


    private void bindLiveItem(LiveViewHolder viewHolder, LearnNewBean.DataBean.LiveListBean item) {
        // The icon uses the placeholder returned by getPlaceholderResId(1) and loads through this
        // adapter's context.
        ImageLoaderHelper.displayWithPlaceholder(context, item.getIcon(), viewHolder.iconView, ImageLoaderHelper.getPlaceholderResId(1));
        viewHolder.titleText.setText(item.getName());
        viewHolder.infoText.setText(item.getInfo());
    }

    private void openUrl(String url) {
        Intent intent = new Intent(context, ArticleDetailVideoSkipActivity.class);
        intent.putExtra("URL", url);
        // NEW_TASK lets startActivity work when the context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    class LiveViewHolder {
        ImageView iconView;
        TextView titleText;
        TextView infoText;
    }

}
