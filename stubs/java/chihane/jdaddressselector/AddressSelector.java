// Stand-in for JDAddressSelector's AddressSelector: a view that walks the user through province,
// city, county and street. A tab row shows what is chosen so far (tapping a tab goes back to that
// level) and a list shows the entries of the current level, loaded from the AddressProvider.
package chihane.jdaddressselector;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;

/**
 * Each showLevel call clears the choices from that level down, empties the list and asks the
 * provider for that level's entries. choose stores a pick and moves one level down, and finish
 * hands all four picks to the listener. The serial number taken per request means only the latest
 * request's answer is shown: tapping a tab while cities load drops that city list. The level
 * constants index both the tabs and the chosen array.
 */
public class AddressSelector {

    private static final int PROVINCE = 0, CITY = 1, COUNTY = 2, STREET = 3;

    private final Context context;
    private final LinearLayout view;
    private final TextView[] tabs = new TextView[4];
    private final ProgressBar progressBar;
    private final ListView listView;
    private final ArrayAdapter<String> listAdapter;

    private AddressProvider addressProvider;
    private OnAddressSelectedListener listener;

    private int level = PROVINCE;
    /** Entries of the shown level, and what was chosen at each level. */
    private List<?> entries = new ArrayList<>();
    private final Object[] chosen = new Object[4];
    /** Counts requests so that an answer for a level left meanwhile is dropped. */
    private int requestSerial;

    public AddressSelector(Context context) {
        this.context = context;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.WHITE);
        LinearLayout tabRow = new LinearLayout(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.length; i++) {
            final int tabLevel = i;
            tabs[i] = new TextView(context);
            tabs[i].setPadding(pad, pad, pad, pad);
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tabLevel < level) {
                        showLevel(tabLevel);
                    }
                }
            });
            tabRow.addView(tabs[i]);
        }
        view.addView(tabRow);
        progressBar = new ProgressBar(context);
        view.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {{
            gravity = Gravity.CENTER_HORIZONTAL;
        }});
        listView = new ListView(context);
        listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                choose(entries.get(position));
            }
        });
        view.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (300 * context.getResources().getDisplayMetrics().density)));
        updateTabs();
    }

    public View getView() {
        return view;
    }

    public void setAddressProvider(AddressProvider addressProvider) {
        this.addressProvider = addressProvider;
        showLevel(PROVINCE);
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        for (int i = newLevel; i < chosen.length; i++) {
            chosen[i] = null;
        }
        updateTabs();
        setEntries(new ArrayList<>());
        if (addressProvider == null) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        final int serial = ++requestSerial;
        final int requestedLevel = newLevel;
        AddressProvider.AddressReceiver receiver = new AddressProvider.AddressReceiver() {
            @Override
            public void send(List data) {
                if (serial == requestSerial) {
                    onEntries(requestedLevel, data);
                }
            }
        };
        switch (newLevel) {
            case PROVINCE:
                addressProvider.provideProvinces(receiver);
                break;
            case CITY:
                addressProvider.provideCitiesWith(((Province) chosen[PROVINCE]).id, receiver);
                break;
            case COUNTY:
                addressProvider.provideCountiesWith(((City) chosen[CITY]).id, receiver);
                break;
            default:
                addressProvider.provideStreetsWith(((County) chosen[COUNTY]).id, receiver);
                break;
        }
    }

    private void onEntries(int forLevel, List<?> data) {
        progressBar.setVisibility(View.GONE);
        if ((data == null || data.isEmpty()) && forLevel > PROVINCE) {
            // Nothing below the last choice: the address is complete.
            finish();
            return;
        }
        setEntries(data == null ? new ArrayList<>() : data);
    }

    private void setEntries(List<?> data) {
        entries = data;
        listAdapter.clear();
        for (Object entry : data) {
            listAdapter.add(nameOf(entry));
        }
        listAdapter.notifyDataSetChanged();
    }

    private void choose(Object entry) {
        chosen[level] = entry;
        if (level == STREET) {
            finish();
        } else {
            showLevel(level + 1);
        }
    }

    private void finish() {
        updateTabs();
        if (listener != null) {
            listener.onAddressSelected((Province) chosen[PROVINCE], (City) chosen[CITY], (County) chosen[COUNTY], (Street) chosen[STREET]);
        }
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setVisibility(i <= level ? View.VISIBLE : View.GONE);
            tabs[i].setText(chosen[i] != null ? nameOf(chosen[i]) : "请选择");
            tabs[i].setTextColor(i == level ? Color.RED : Color.DKGRAY);
        }
    }

    private static String nameOf(Object entry) {
        if (entry instanceof Province) {
            return ((Province) entry).name;
        } else if (entry instanceof City) {
            return ((City) entry).name;
        } else if (entry instanceof County) {
            return ((County) entry).name;
        }
        return ((Street) entry).name;
    }
}
