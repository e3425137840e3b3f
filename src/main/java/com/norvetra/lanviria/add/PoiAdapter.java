/*
 * Lists PoiInfo search results from the Baidu map SDK as rows with a name, an address and a
 * checkbox. With headerCount and footerCount at 0 every position is TYPE_ITEM and maps straight to
 * poiList. The first row is drawn in the primary color without its address, while later rows
 * restore the default color and show the address. Tapping a row passes its position to the
 * PoiClickListener, and the checkbox is ticked on any row whose name equals selectedPoi's name.
 */
package com.norvetra.lanviria.add;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.norvetra.lanviria.R;

import java.util.ArrayList;

public class PoiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * The caller's list itself, not a copy.
     */
    private ArrayList<PoiInfo> poiList;
    private PoiClickListener clickListener=null;

    public static final int TYPE_EMPTY=0;
    public static final int TYPE_ITEM=1;
    public static final int TYPE_FOOTER=2;

    private int headerCount=0;
    private int footerCount=0;

    /**
     * null leaves every checkbox unticked.
     */
    private PoiInfo selectedPoi=null;

    public PoiAdapter(Context context, ArrayList<PoiInfo> poiList) {
        this.inflater= LayoutInflater.from(context);
        this.context = context;
        this.poiList = poiList;
    }


    /**
     * Does not notify, so the caller must refresh the list to update the checkboxes.
     */
    public void setSelectedPoi(PoiInfo poi){
        this.selectedPoi=poi;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The empty holder reuses the item layout but binds nothing to it.
        if(viewType==TYPE_EMPTY){
            return new EmptyViewHolder(inflater.inflate(R.layout.item_map_poi, parent, false));

        }else if(viewType==TYPE_ITEM){
            return new PoiItemViewHolder(inflater.inflate(R.layout.item_map_poi, parent, false),true);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if(holder instanceof EmptyViewHolder){

        }else if(holder instanceof PoiItemViewHolder) {

            // Subtracts headerCount to turn the adapter position into a list index.
            final PoiInfo poiInfo = this.poiList.get(position - headerCount);

            ((PoiItemViewHolder) holder).nameView.setText(poiInfo.name);

            // Row 0 is styled as the lead entry; every other branch resets what a recycled holder
            // may carry over from it.
            if(position==0){
                ((PoiItemViewHolder) holder).nameView.setTextColor(context.getResources().getColor(R.color.primary));
                ((PoiItemViewHolder) holder).addressView.setVisibility(View.GONE);
            }else {
                ((PoiItemViewHolder) holder).nameView.setTextColor(((PoiItemViewHolder) holder).defaultNameColors);
                ((PoiItemViewHolder) holder).addressView.setVisibility(View.VISIBLE);
                ((PoiItemViewHolder) holder).addressView.setText(poiInfo.address);
            }

            ((PoiItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(clickListener!=null){
                        // Passes the adapter position captured at bind time, which equals the
                        // poiList index while headerCount is 0.
                        clickListener.onClick(position);
                    }
                }
            });


            if(selectedPoi!=null){

                // Matching goes by name only, so two results with the same name are both ticked.
                if(selectedPoi.name.equals(poiInfo.name)){
                    ((PoiItemViewHolder) holder).checkBox.setChecked(true);
                }else{
                    ((PoiItemViewHolder) holder).checkBox.setChecked(false);
                }

            }else{
                ((PoiItemViewHolder) holder).checkBox.setChecked(false);
            }


        }

    }


    private int getPoiCount() {
        return poiList==null?0:poiList.size();
    }

    @Override
    public int getItemCount() {
        // Header plus results plus footer; 5 results give 5 items with the current counts.
        return headerCount+getPoiCount()+footerCount;
    }

    private boolean isHeaderPosition(int position) {
        return headerCount != 0 && position < headerCount;
    }

    private boolean isFooterPosition(int position) {
        // True from headerCount plus the result count onward, and only when a footer is
        // configured.
        return footerCount != 0 && position >= headerCount + getPoiCount();
    }

    @Override
    public int getItemViewType(int position) {

        if(isHeaderPosition(position)){
            return TYPE_EMPTY;
        }else if(isFooterPosition(position)){
            return TYPE_FOOTER;
        }else {
            return TYPE_ITEM;
        }


    }


    public void setClickListener(PoiClickListener listener){

        this.clickListener=listener;

    }


    public class EmptyViewHolder extends RecyclerView.ViewHolder{

        public EmptyViewHolder(View view) {
            super(view);
        }
    }


    public class PoiItemViewHolder extends RecyclerView.ViewHolder

               {

        private View itemView;

        private TextView nameView;

        private TextView addressView;

        private CheckBox checkBox;

        /**
         * Captured from the layout before any recoloring, so a holder reused after showing row 0
         * gets its original colors back.
         */
        private ColorStateList defaultNameColors;

        public PoiItemViewHolder(View itemView,boolean headerFooter) {
            super(itemView);

            this.itemView=itemView;

            nameView= (TextView) itemView.findViewById(R.id.item_name);
            defaultNameColors=nameView.getTextColors();
            addressView= (TextView) itemView.findViewById(R.id.item_address);

            checkBox= (CheckBox) itemView.findViewById(R.id.item_checkbox);

        }



    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface PoiClickListener{

        void onClick(int position);

    }


}
