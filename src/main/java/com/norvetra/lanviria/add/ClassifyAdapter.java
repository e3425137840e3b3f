/*
 * Backs a grid of FishingDataModel entries, each showing a name and a check mark that is visible
 * when the model is checked. The constructor parses a delimited string of names and marks matching
 * models as checked; afterwards taps toggle the model's flag and the icon directly, without
 * notifying the adapter. The checked state therefore lives in the models, which callers read back
 * with getModels.
 */
package com.norvetra.lanviria.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.util.ui.ListUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ClassifyAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<FishingDataModel> models;
    private final LayoutInflater inflater;
    private List<String> selectedNames = new ArrayList<>();

    /**
     * Delimiter for the preselected names; stays a space unless the input contains a comma.
     */
    private String separator=" ";

    public ArrayList<FishingDataModel> getModels() {
        return models;
    }

    public ClassifyAdapter(Context context, ArrayList<FishingDataModel> models, String selectedNames) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.models = models;

        if(selectedNames!=null){
            // Any comma makes the whole string split on commas: "a,b c" gives "a" and "b c", while
            // "a b" gives "a" and "b".
            if(selectedNames.contains(",")) {
                this.separator = ",";
            }
            this.selectedNames.addAll(Arrays.asList(selectedNames.split(this.separator)));
            // Drops the first entry equal to the separator string, if there is one.
            this.selectedNames.remove(this.separator);
        }


        if(!ListUtils.isEmpty(this.selectedNames)){

            // Only sets flags to true, so models that arrive already checked stay checked whatever
            // the string says.
            for(FishingDataModel m:this.models){

                for(String n:this.selectedNames){

                    if(n.equals(m.getName())){
                        m.setChecked(true);
                    }

                }
            }

         }

    }

    @Override
    public int getCount() {

        return this.models!=null? this.models.size():0;
    }

    @Override
    public Object getItem(int position) {
        return this.models!=null?this.models.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup parent) {
        ClassifyViewHolder viewHolder;
        // The holder is stored as the view's tag on first inflation and reused when the view is
        // recycled.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_classify, null);
            viewHolder = new ClassifyViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.checkIcon= (ImageView) convertView.findViewById(R.id.item_gou);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ClassifyViewHolder) convertView.getTag();
        }

        final FishingDataModel model = this.models.get(position);
        viewHolder.nameView.setText(model.getName());


        // Set on every bind because a recycled view may still show the previous row's state.
        if(model.isChecked()){
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        }else {
            viewHolder.checkIcon.setVisibility(View.GONE);
        }




        final ClassifyViewHolder holder=viewHolder;

        convertView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {

                // position is the one captured at bind time, so the tap toggles the model bound to
                // this view.
                FishingDataModel model = ClassifyAdapter.this.models.get(position);


                if(model.isChecked()){
                    holder.checkIcon.setVisibility(View.GONE);
                    model.setChecked(false);
                }else {
                    holder.checkIcon.setVisibility(View.VISIBLE);
                    model.setChecked(true);
                }

                // Removing and reinserting the same model at the same index leaves the list's
                // order and contents unchanged.
                ClassifyAdapter.this.models.remove(position);
                ClassifyAdapter.this.models.add(position,model);


            }
        });



        return convertView;

    }


    static class ClassifyViewHolder {

        public TextView nameView;

        public ImageView checkIcon;


    }


    /**
     * True when name equals any parsed preselected name; false when none were given.
     */
    private boolean isSelected(String name) {
        if(!ListUtils.isEmpty(this.selectedNames)){
            for(String n:this.selectedNames){
                if(n.equals(name)){
                    return true;
                }
            }
        }
        return false;
    }


}
