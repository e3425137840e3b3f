/*
 * Feeds a RecyclerView of weekday cards, one per Weather entry. Each card shows the weekday, a
 * score label colored by score message, a weather line with an icon, and a selected or plain
 * background. A click reports the card's position to the registered OnItemClickListener and stores
 * it as the selected position. It then rebinds every card, so only the card at that position shows
 * the selected background.
 */
package com.norvetra.lanviria.home.weather;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.Weather;
import com.norvetra.ui.TextViewPlus;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;

public class WeekdayAdapter extends RecyclerView.Adapter {

    /**
     * Null until setWeathers receives a non-null list; getItemCount returns 0 in the meantime.
     */
    private ArrayList<Weather> mWeathers;

    private Context mContext;
    private LayoutInflater mInflater;
    private OnItemClickListener mItemClickListener = null;
    /**
     * Starts at 0, so the first card shows as selected before any click.
     */
    private int mSelectedPosition = 0;

    public WeekdayAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setWeathers(ArrayList<Weather> weathers) {
        // A null argument is ignored and the previous list stays. The list is held by reference,
        // so later changes to it show only after a refresh notice.
        if (weathers != null) {
            this.mWeathers = weathers;
            notifyDataSetChanged();
        }
    }

    static class WeekdayViewHolder extends RecyclerView.ViewHolder {
        private View itemLayout;
        private TextView weekdayText, scoreText;
        private TextViewPlus weatherText;


        /**
         * viewType is not read; each holder caches its four views once, so binding does not search
         * the layout again.
         */
        public WeekdayViewHolder(View itemView, int viewType) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.item_ll);
            weekdayText = (TextView) itemView.findViewById(R.id.weekday_tv);
            scoreText = (TextView) itemView.findViewById(R.id.score_msg);
            weatherText = (TextViewPlus) itemView.findViewById(R.id.weather_tv);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((WeekdayViewHolder) viewHolder, i);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The int the RecyclerView passes here is the view type; it goes on to the holder under
        // the name position.
        return createHolder(viewGroup, position);
    }

    public void bindItem(WeekdayViewHolder weekdayViewHolder, final int position) {
        Weather weather = mWeathers.get(position);
        weekdayViewHolder.weekdayText.setText(weather.weekday);
        weekdayViewHolder.scoreText.setText(weather.score_name);
        // score_msg must be non-null because equals is called on it. The three fixed messages pick
        // background drawables 1 to 3, and any other message picks the fourth.
        if (weather.score_msg.equals("极不适宜")) {
            weekdayViewHolder.scoreText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_corners_weather_type1));
        } else if (weather.score_msg.equals("不宜钓鱼")) {
            weekdayViewHolder.scoreText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_corners_weather_type2));
        } else if (weather.score_msg.equals("适宜钓鱼")) {
            weekdayViewHolder.scoreText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_corners_weather_type3));
        } else {
            weekdayViewHolder.scoreText.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_corners_weather_type4));
        }
        // Needs at least two info entries; the second entry's info text goes above weather_short.
        weekdayViewHolder.weatherText.setText(weather.info.get(1).info + "\n" + weather.weather_short);
        Drawable drawable = CommonUtils.getIconDrawable(mContext, weather.weather_icon);
        int width = (int) mContext.getResources().getDimension(R.dimen.learn_menu_down_size);
        int height = (int) mContext.getResources().getDimension(R.dimen.learn_menu_down_size);
        // A null icon is passed through, which leaves the text with no left drawable; a non-null
        // icon gets a square size taken from one dimension.
        if (drawable != null)
            drawable.setBounds(0, 0, width, height);
        weekdayViewHolder.weatherText.setCompoundDrawables(drawable, null, null, null);
        weekdayViewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a click does nothing, and the selection does not move.
                if (mItemClickListener != null){
                    mItemClickListener.onItemClick(view, position);
                    mSelectedPosition = position;
                    // A full refresh is needed so that the previously selected card is rebound
                    // with the plain background.
                    notifyDataSetChanged();
                }
            }
        });

        if (mSelectedPosition == position) {
            weekdayViewHolder.itemLayout.setBackgroundResource(R.color.thirty_transparent_black);
        } else {
            weekdayViewHolder.itemLayout.setBackgroundResource(R.color.transparent_black);
        }

    }

    @Override
    public int getItemCount() {
        return mWeathers == null ? 0 : mWeathers.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public WeekdayViewHolder createHolder(ViewGroup parent, int position) {
        View itemView = mInflater.inflate(R.layout.item_weekday, parent, false);
        return new WeekdayViewHolder(itemView, position);
    }

    public interface OnItemClickListener {
        /**
         * Implement this method to receive click notification.
         *
         * @param view ItemView that clicked
         * @param position the position of the view in the adapter
         */
        public void onItemClick(View view, int position);
    }
}
