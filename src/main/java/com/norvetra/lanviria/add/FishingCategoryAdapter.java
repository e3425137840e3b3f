/*
 * The constructor flattens the modes into three parallel lists indexed by row: the model, its
 * mode's type, and whether the row is typed. It takes as selected the first row whose model is
 * already checked. Clicking a row or its checkbox calls select, which moves the single selection,
 * writes the checked flag into every model and redraws the old and new rows. A typed row shows an
 * edit field and a confirm button, and confirming stores the text in that row's price before
 * selecting it. getSelectedModel builds a fresh model from the selected row instead of handing out
 * the row itself.
 */
package com.norvetra.lanviria.add;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.model.FishingDataModel;
import com.norvetra.lanviria.model.FishingModel;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Charge modes of a fishing spot, one row per choice of every mode, single choice. Type 2 is per jin,
 * 3 per day, 4 per hour. In those modes the last choice has no fixed price: its name is typed in
 * (the presenter puts a former typed name in its price), and confirming it reports to the
 * PriceSetListener.
 */
public class FishingCategoryAdapter extends RecyclerView.Adapter<FishingCategoryAdapter.ChargeViewHolder> {

    /**
     * Called after a typed row's text is confirmed and the row selected; it carries no data, and
     * by then the choice is available from getSelectedModel.
     */
    public interface PriceSetListener {
        void onClick();
    }

    private final Context context;
    /**
     * rows, rowTypes and rowTyped are filled together, so index i in each describes the same row
     * and all three have the same length.
     */
    private final List<FishingDataModel> rows = new ArrayList<>();
    private final List<String> rowTypes = new ArrayList<>();
    private final List<Boolean> rowTyped = new ArrayList<>();
    private PriceSetListener priceSetListener;
    /**
     * Row index of the single selection, or -1 for none.
     */
    private int selected = -1;

    public FishingCategoryAdapter(Context context, List<FishingModel> list, FishingDataModel current) {
        this.context = context;
        if (list != null) {
            for (FishingModel mode : list) {
                List<FishingDataModel> data = mode.getData();
                // A mode with no data adds no rows.
                if (data == null) continue;
                for (int i = 0; i < data.size(); i++) {
                    FishingDataModel model = data.get(i);
                    // Only the last choice of a type 2, 3 or 4 mode is typed: a type 3 mode with
                    // choices A, B and C makes only C typed.
                    boolean typed = isTypedMode(mode.getType()) && i == data.size() - 1;
                    // If several models arrive checked, the first in list order wins; the others
                    // keep their checked flag until the first select call clears it.
                    if (model.isChecked() && selected < 0) {
                        // rows.size() before the add is the index this row is about to get.
                        selected = rows.size();
                    }
                    rows.add(model);
                    rowTypes.add(mode.getType());
                    rowTyped.add(typed);
                }
            }
        }
    }

    private static boolean isTypedMode(String type) {
        return "2".equals(type) || "3".equals(type) || "4".equals(type);
    }

    private static String unit(String type) {
        // The unit suffix appears only after a fixed price; types other than 2, 3 and 4 get none.
        if ("2".equals(type)) return "/斤";
        if ("3".equals(type)) return "/天";
        if ("4".equals(type)) return "/时";
        return "";
    }

    public void setPriceSetListener(PriceSetListener priceSetListener) {
        this.priceSetListener = priceSetListener;
    }

    /**
     * The chosen charge as a new model carrying its mode's type, or null when nothing is chosen. A
     * typed choice returns the typed text as its name and "0" as its price.
     */
    public FishingDataModel getSelectedModel() {
        // The range check also covers an adapter with no rows, where selected stays -1.
        if (selected < 0 || selected >= rows.size()) return null;
        FishingDataModel row = rows.get(selected);
        FishingDataModel result = new FishingDataModel();
        result.setId(row.getId());
        // The row's own type wins; its mode's type is used when the row's type is null or empty.
        result.setType(TextUtils.isEmpty(row.getType()) ? rowTypes.get(selected) : row.getType());
        result.setChecked(true);
        if (rowTyped.get(selected)) {
            // A typed row holds its text in price, so the text moves to name here: a confirmed
            // "30" gives name "30" and price "0".
            result.setName(row.getPrice());
            result.setPrice("0");
        } else {
            result.setName(row.getName());
            result.setPrice(row.getPrice());
        }
        return result;
    }

    @Override
    public ChargeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChargeViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fishing_charge, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChargeViewHolder holder, int position) {
        final FishingDataModel model = rows.get(position);
        final boolean typed = rowTyped.get(position);
        String type = rowTypes.get(position);
        // The price and unit are appended only for fixed-price rows with a price that is neither
        // empty nor "0". For example, name "Carp", price "15" and type 2 show "Carp  15/斤".
        if (typed || TextUtils.isEmpty(model.getPrice()) || "0".equals(model.getPrice())) {
            holder.nameView.setText(model.getName());
        } else {
            holder.nameView.setText(model.getName() + "  " + model.getPrice() + unit(type));
        }
        // The checkbox follows selected, not the model's checked flag.
        holder.checkBox.setChecked(position == selected);
        holder.priceEdit.setVisibility(typed ? View.VISIBLE : View.GONE);
        holder.confirmView.setVisibility(typed ? View.VISIBLE : View.GONE);
        if (typed) {
            // The field is refilled from the model on every bind: the confirmed text for a checked
            // row, empty otherwise.
            holder.priceEdit.setText(model.isChecked() ? model.getPrice() : "");
        }
        // Each listener reads getAdapterPosition at click time rather than the position it was
        // bound with; select ignores the -1 it gets while no position is known.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(holder.getAdapterPosition());
            }
        });
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(holder.getAdapterPosition());
            }
        });
        holder.confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                String text = holder.priceEdit.getText().toString().trim();
                // Blank text is refused with a toast, and nothing is stored or selected.
                if (TextUtils.isEmpty(text)) {
                    CommonUtils.showToast("请输入内容");
                    return;
                }
                // The text goes into the row model's price, which getSelectedModel later returns
                // as the name.
                rows.get(pos).setPrice(text);
                // select redraws this row; because the row is now checked, the rebind puts the
                // stored text back into the field.
                select(pos);
                if (priceSetListener != null) {
                    priceSetListener.onClick();
                }
            }
        });
    }

    private void select(int position) {
        if (position < 0) return;
        int old = selected;
        selected = position;
        // Every model's flag is rewritten, not just the old and new ones, so models that arrived
        // checked are cleared too.
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).setChecked(i == position);
        }
        // Only the rows that changed are redrawn; when nothing was selected before, only the new
        // row is.
        if (old >= 0) notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class ChargeViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final CheckBox checkBox;
        final EditText priceEdit;
        final TextView confirmView;

        ChargeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_charge_name);
            checkBox = (CheckBox) itemView.findViewById(R.id.cb_charge);
            priceEdit = (EditText) itemView.findViewById(R.id.et_charge_price);
            confirmView = (TextView) itemView.findViewById(R.id.tv_charge_ok);
        }
    }
}
