/*
 * Backs a list of FishingDataModel names with checkboxes and allows at most two to be checked at
 * once. Checked rows are tracked by list position in selectedIds and in the firstSelected and
 * secondSelected slots; getView derives each box from those slots, and onSelectionChanged updates
 * them and refreshes the whole list. A third check is not recorded, so the refresh clears that box
 * again.
 */
package com.norvetra.lanviria.add;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.lanviria.model.FishingModel;

import java.util.ArrayList;
import java.util.List;

public class FishingTypeSelectAdapter extends BaseAdapter {
	private final Context context;
	private List<FishingDataModel> models;
	private final LayoutInflater inflater;
	private ArrayList<Integer> selectedIds;
	/**
	 * Slot positions; -1 marks an empty slot.
	 */
	private int firstSelected=-1;
	private int secondSelected=-1;

	public FishingTypeSelectAdapter(Context context, FishingModel fishingModel) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		models=fishingModel.getData();
		selectedIds=new ArrayList<Integer>();
	}

	public ArrayList<Integer> getSelectedIds() {
		return selectedIds;
	}

	@Override
	public int getCount() {
		return this.models != null ? this.models.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the model's name, not the model itself.
		return this.models != null ? this.models.get(position).getName() : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
		ItemViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_fishing_type, null);
			viewHolder = new ItemViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.item_name);
			viewHolder.checkBox= (CheckBox) convertView.findViewById(R.id.item_checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}

		viewHolder.nameView.setText(models.get(position).getName());

		// Detaches the listener before setting the box, so rebinding is not taken as a user
		// change.
		viewHolder.checkBox.setOnCheckedChangeListener(null);
		if(this.firstSelected==position){
			viewHolder.checkBox.setChecked(true);
		}

		// A box is checked when its position fills either slot and cleared when it fills neither.
		if(this.firstSelected!=position &&
		   this.secondSelected==position){
			viewHolder.checkBox.setChecked(true);
		}else if(this.firstSelected!=position &&
				this.secondSelected!=position ){
			viewHolder.checkBox.setChecked(false);
		}

		viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				onSelectionChanged(isChecked,position);
			}
		});


		return convertView;

	}

	private void onSelectionChanged(boolean isChecked, int position) {

		// Checking 2 fills the first slot and then 5 the second; unchecking 2 empties the first,
		// so checking 7 next refills the first slot.
		if(isChecked && selectedIds.size()==0){

			selectedIds.add(Integer.valueOf(position));
			if(this.firstSelected==-1){
				this.firstSelected=position;
			}

		}else if(isChecked && selectedIds.size()==1){

			selectedIds.add(Integer.valueOf(position));
			if(this.firstSelected==-1){
				this.firstSelected=position;
			}else{
				this.secondSelected=position;
			}
		}

		if(!isChecked && selectedIds.contains(position)){
			// Removes by value through Integer.valueOf; passing the plain int would remove by
			// index.
			selectedIds.remove(Integer.valueOf(position));
			if(this.firstSelected==position){
				this.firstSelected=-1;
			}
			if(this.secondSelected==position){
				this.secondSelected=-1;
			}

		}

		notifyDataSetChanged();

	}



	static class ItemViewHolder {
		public TextView nameView;
		public CheckBox checkBox;
	}



}
