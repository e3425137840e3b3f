/*
 * Builds a row of toggle tabs from FilterItem descriptors and, when a tab is checked, opens a
 * drop-down PopupWindow whose lists or grids edit fields of a shared ShopParam. show must run
 * first: it stores the items and ShopParam, builds the area names and lays out the tabs with
 * dividers. onCheckedChanged records the tab index and calls showPopup, which picks the popup
 * layout by item type. onItemClick and onClick write choices into ShopParam, set changed when a
 * value differs, and dismiss. The overridden dismiss unchecks the tab, clears the index and passes
 * changed and the ShopParam to the OnPopupDismissListener.
 */
package com.norvetra.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.norvetra.lanviria.R;
import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.ShopParam;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.lanviria.mall.MallAreaAdapter;
import com.norvetra.lanviria.mall.MallFiltAdapter;
import com.norvetra.lanviria.model.ConfigModel;
import com.norvetra.util.common.CommonUtils;
import com.norvetra.util.common.ConfigUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 钓场列表筛选条
 */
public class TabLayout extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Tabs in filterItems order; each button's tag is its index, which is used again to relabel it
     * after a choice.
     */
    private List<ToggleButton> tabButtons;
    private LayoutInflater inflater;
    private Context context;
    private DisplayMetrics displayMetrics;
    private PopupWindow popupWindow;
    /**
     * Set by show; selectedIndex points into it while a popup is open.
     */
    private FilterItem[] filterItems;
    /**
     * Lists of the popup now showing, compared with the click source in onItemClick; primaryList
     * is reassigned by each list popup, secondaryList only by the area popup.
     */
    private ListView primaryList;
    private ListView secondaryList;
    /**
     * Adapters are created on first use and kept across popups; their selection is seeded from
     * ShopParam once, then updated by clicks.
     */
    private MallAreaAdapter areaAdapter;
    private MallAreaAdapter juliAdapter;
    private MallAreaAdapter orderAdapter;
    private MallAreaAdapter mapAdapter;
    private MallAreaAdapter distanceAdapter;
    private MallFiltAdapter fishingAdapter;
    private MallFiltAdapter chargeAdapter;
    private MallFiltAdapter mapFilterAdapter;
    private String[] juliNames;
    private String[] orderNames;
    private String[] areaNames;
    private String[] filterNames;
    private String[] baitNames;
    private String[] chargeNames;
    private String[] mapNames;
    /**
     * Filled in init from the config only when ConfigUtils.isBottomNavMissing() returns false and
     * distance types exist; otherwise it stays null.
     */
    private String[] distanceNames;


    private ShopParam shopParam;
    /**
     * Index of the tab whose popup is open, or -1 when none; onItemClick ignores clicks while it
     * is -1.
     */
    private int selectedIndex;
    /**
     * Set when a click alters a ShopParam value; reported and reset in the popup's dismiss.
     */
    private boolean changed;
    private OnPopupDismissListener dismissListener;
    /**
     * Grids of the filter popup, reassigned each time it opens and matched against the click
     * source in onItemClick.
     */
    private ScrollGridView fishingGrid;
    private ScrollGridView chargeGrid;
    private ScrollGridView mapGrid;
    private boolean isSelectable;
    private LinearLayout searchLayout;
    private EditTextPlus areaEditText;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * Loads the fixed name arrays once; area names are built later in show because they need the
     * ShopParam.
     */
    private void init(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        displayMetrics = context.getResources().getDisplayMetrics();
        setOrientation(HORIZONTAL);

        juliNames = context.getResources().getStringArray(R.array.juli_type);
        orderNames = context.getResources().getStringArray(R.array.order_type);
        filterNames = context.getResources().getStringArray(R.array.filt_type);
        baitNames = context.getResources().getStringArray(R.array.bait_type);
        chargeNames = context.getResources().getStringArray(R.array.is_charge);
        mapNames = context.getResources().getStringArray(R.array.is_map);

        if (!ConfigUtils.isBottomNavMissing()) {
            ConfigModel.DiaochangBean diaochangBean = DataModel.getInstance().getConfig().getDiaochang();

            if (diaochangBean != null) {
                // Names are copied in config order, so list position p matches distance type p.
                int length = diaochangBean.getDistance_type().size();
                if (length > 0) {
                    distanceNames = new String[length];
                    for (int i = 0; i < length; i++) {
                        distanceNames[i] = diaochangBean.getDistance_type().get(i).getName();
                    }
                }

            }
        }

        // Starts with no popup open and nothing changed.
        selectedIndex = -1;
        changed = false;
    }

    /**
     * Refills shopParam.countyList with the child cities of the current city, or an empty list
     * when none is set. It returns their names behind one fixed first entry, so three counties
     * give four entries and list position p maps to countyList index p - 1. shopParam must already
     * be set.
     */
    private String[] getAreaList() {
        String[] areas;
        int length;

        if (DataModel.getInstance().getCity() != null) {
            shopParam.countyList = CityDao.getInstance().getChildCity(DataModel.getInstance().getCity().code);
        } else {
            shopParam.countyList = new ArrayList<>();
        }

        length = shopParam.countyList.size();
        areas = new String[length + 1];
        areas[0] = "全城";
        for (int i = 1; i < areas.length; i++) {
            areas[i] = shopParam.countyList.get(i - 1).name;
        }
        return areas;
    }

    public void setOnDismissListener(OnPopupDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * Stores the items and the ShopParam, rebuilds areaNames and recreates every tab; on a second
     * call the old tabs and dividers are removed first.
     */
    public void show(FilterItem[] filterItems, ShopParam shopParam, boolean isSelectable) {
        this.isSelectable = isSelectable;
        this.filterItems = filterItems;
        this.shopParam = shopParam;

        areaNames = getAreaList();

        LayoutParams itemLayoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        // Divider is 1 dp wide with 8 dp top and bottom margins, rounded by adding 0.5 before
        // truncation; at density 2.0 that is 2 px and 16 px.
        LayoutParams dividerLayoutParams = new LayoutParams((int) (displayMetrics.density + 0.5), LayoutParams.MATCH_PARENT);
        dividerLayoutParams.setMargins(0, (int) (8 * displayMetrics.density + 0.5),
                0, (int) (8 * displayMetrics.density + 0.5));

        if (tabButtons != null) {
            tabButtons.clear();
            removeAllViewsInLayout();
        }

        tabButtons = new ArrayList<>();

        // A divider precedes every tab but the first, so n items give n tabs and n - 1 dividers;
        // weight 1 gives the tabs equal widths.
        for (int i = 0; i < filterItems.length; ++i) {
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(getResources().getColor(R.color.background_app));
                addView(divider, dividerLayoutParams);
            }

            FrameLayout tabItem = (FrameLayout) inflater.inflate(R.layout.item_tab, null, false);
            // The item layout's first child must be a ToggleButton; its Integer tag is read back
            // in onCheckedChanged.
            ToggleButton tabButton = (ToggleButton) tabItem.getChildAt(0);
            tabButton.setOnCheckedChangeListener(this);
            tabButton.setTag(i);
            tabButton.setText(filterItems[i].label);
            tabButtons.add(tabButton);
            addView(tabItem, itemLayoutParams);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only checking opens a popup; the uncheck caused by toggle() in dismiss passes through
        // here with no effect.
        if (isChecked) {
            selectedIndex = (Integer) buttonView.getTag();
            showPopup(buttonView);
        }
    }

    /**
     * Inflates the layout for the selected item's type, wires this object as the click listener,
     * reuses or creates adapters seeded from ShopParam, then shows the popup below the tab.
     */
    private void showPopup(final CompoundButton toggleButton) {
        View popupView = null;
        // selectedIndex was set just before this call, so it is a valid tab index here.
        final FilterItem filterItem = filterItems[selectedIndex];

        switch (filterItem.type) {
            case FilterItem.TYPE_AREA:
                popupView = inflater.inflate(R.layout.window_mall_area, null, false);
                primaryList = (ListView) popupView.findViewById(R.id.window_list_primary);


                if (distanceAdapter == null) {
                    distanceAdapter = new MallAreaAdapter(context);
                    distanceAdapter.setAreas(distanceNames);
                    distanceAdapter.setSelectedIndex(shopParam.distancType);
                }
                primaryList.setAdapter(distanceAdapter);
                primaryList.setOnItemClickListener(this);


                // Root clicks go to onClick, which dismisses only for a view with id window_list.
                popupView.setClickable(true);
                popupView.setOnClickListener(this);

                // Both secondary adapters are prepared up front because a primary click swaps the
                // secondary list between them without rebuilding the popup.
                if (juliAdapter == null) {
                    juliAdapter = new MallAreaAdapter(context);
                    juliAdapter.setAreas(juliNames);
                    juliAdapter.setSelectedIndex(shopParam.juliType);
                }

                if (areaAdapter == null) {
                    areaAdapter = new MallAreaAdapter(context);
                    areaAdapter.setAreas(areaNames);
                    areaAdapter.setSelectedIndex(shopParam.quyuType);
                }

                secondaryList = (ListView) popupView.findViewById(R.id.window_list_secondary);
                searchLayout = (LinearLayout) popupView.findViewById(R.id.search_ll);
                areaEditText = (EditTextPlus) popupView.findViewById(R.id.area_et);
                if (CommonUtils.isNotEmpty(shopParam.range)) {
                    areaEditText.setText(shopParam.range);
                }
                popupView.findViewById(R.id.area_tv).setOnClickListener(this);

                // distancType 0 shows the juli list with the text search row; any other value
                // shows the area list and hides the search row.
                if (shopParam.distancType == 0) {
                    secondaryList.setAdapter(juliAdapter);
                    searchLayout.setVisibility(VISIBLE);
                } else {
                    secondaryList.setAdapter(areaAdapter);
                    // Reapplies areaNames, which show may have rebuilt since this adapter was
                    // created.
                    areaAdapter.setAreas(areaNames);
                    searchLayout.setVisibility(GONE);
                }

                // The secondary list reports to the same onItemClick, which tells the lists apart
                // by reference.
                secondaryList.setOnItemClickListener(this);
                break;

            case FilterItem.TYPE_ORDER:
                popupView = inflater.inflate(R.layout.window_list, null, false);
                primaryList = (ListView) popupView.findViewById(R.id.window_list_primary);

                if (orderAdapter == null) {
                    orderAdapter = new MallAreaAdapter(context);
                    orderAdapter.setAreas(orderNames);
                    orderAdapter.setSelectedIndex(shopParam.orderType);
                }
                primaryList.setAdapter(orderAdapter);
                primaryList.setOnItemClickListener(this);

                popupView.setClickable(true);
                popupView.setOnClickListener(this);
                break;

            // Each of the three sections is found by id, titled from filterNames[0..2] and given
            // its own grid and adapter, so filterNames needs at least three entries.
            case FilterItem.TYPE_FILTER:
                popupView = inflater.inflate(R.layout.window_mall_filt, null, false);

                ((TextView) popupView.findViewById(R.id.fishing_type).findViewById(R.id.item_title)).setText(filterNames[0]);
                if (fishingAdapter == null) {
                    fishingAdapter = new MallFiltAdapter(context);
                    fishingAdapter.setItems(baitNames);
                    fishingAdapter.setSelectedPosition(shopParam.fishingType);
                }
                fishingGrid = (ScrollGridView) popupView.findViewById(R.id.fishing_type).findViewById(R.id.item_grid);
                fishingGrid.setAdapter(fishingAdapter);
                fishingGrid.setOnItemClickListener(this);

                ((TextView) popupView.findViewById(R.id.is_charge).findViewById(R.id.item_title)).setText(filterNames[1]);
                if (chargeAdapter == null) {
                    chargeAdapter = new MallFiltAdapter(context);
                    chargeAdapter.setItems(chargeNames);
                    chargeAdapter.setSelectedPosition(shopParam.isCharge);
                }
                chargeGrid = (ScrollGridView) popupView.findViewById(R.id.is_charge).findViewById(R.id.item_grid);
                chargeGrid.setAdapter(chargeAdapter);
                chargeGrid.setOnItemClickListener(this);

                ((TextView) popupView.findViewById(R.id.is_map).findViewById(R.id.item_title)).setText(filterNames[2]);
                if (mapFilterAdapter == null) {
                    mapFilterAdapter = new MallFiltAdapter(context);
                    mapFilterAdapter.setItems(mapNames);
                    mapFilterAdapter.setSelectedPosition(shopParam.isMap);
                }
                mapGrid = (ScrollGridView) popupView.findViewById(R.id.is_map).findViewById(R.id.item_grid);
                mapGrid.setAdapter(mapFilterAdapter);
                mapGrid.setOnItemClickListener(this);

                popupView.findViewById(R.id.comfirm).setOnClickListener(this);
                break;

            case FilterItem.TYPE_MAP:
                popupView = inflater.inflate(R.layout.window_list, null, false);
                primaryList = (ListView) popupView.findViewById(R.id.window_list_primary);

                if (mapAdapter == null) {
                    mapAdapter = new MallAreaAdapter(context);
                    mapAdapter.setAreas(mapNames);
                    mapAdapter.setSelectedIndex(shopParam.isMap);
                }
                primaryList.setAdapter(mapAdapter);
                primaryList.setOnItemClickListener(this);

                popupView.setClickable(true);
                popupView.setOnClickListener(this);
                break;
        }

        // Width is the screen width divided by widthDivisor, e.g. 1080 px with divisor 2 gives
        // 540; the divisor must be non-zero.
        popupWindow = new PopupWindow(popupView, displayMetrics.widthPixels / filterItem.widthDivisor, LayoutParams.WRAP_CONTENT, true) {
            // Every dismissal, whether from a choice, a click or an outside touch, runs here: it
            // unchecks the tab, clears selectedIndex and reports changed, then resets the flag so
            // it covers this popup only.
            @Override
            public void dismiss() {
                super.dismiss();
                toggleButton.toggle();
                selectedIndex = -1;
                if (dismissListener != null) {
                    dismissListener.onDismiss(changed, shopParam);
                }
                changed = false;
            }
        };
        popupWindow.setAnimationStyle(0);
        popupWindow.setOutsideTouchable(true);
        // PopupWindow needs a background for outside touches to dismiss it on older Android
        // versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Anchored below the tab, shifted left by the tab's width and down 1 px.
        popupWindow.showAsDropDown(toggleButton, -toggleButton.getWidth(), 1);
        popupWindow.update();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.window_list:
                // Dismissing runs the overridden dismiss, which reports to the listener.
                popupWindow.dismiss();
                break;

            // Confirming the typed search resets juliType to 0, stores the text as range and marks
            // changed even if the text is the same as before.
            case R.id.area_tv:
                shopParam.juliType = 0;
                juliAdapter.setSelectedIndex(shopParam.juliType);
                shopParam.range = areaEditText.getText().toString();
                changed = true;
                popupWindow.dismiss();
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks that arrive after dismiss has cleared the index are dropped.
        if (selectedIndex == -1) {
            return;
        }

        FilterItem filterItem = filterItems[selectedIndex];

        switch (filterItem.type) {
            case FilterItem.TYPE_AREA:
                // A primary click switches the condition kind and swaps the secondary list in
                // place, without closing the popup or setting changed.
                if (parent == primaryList) {
                    shopParam.distancType = position;
                    distanceAdapter.setSelectedIndex(shopParam.distancType);

                    if (position == 0) {
                        juliAdapter.setSelectedIndex(shopParam.juliType);
                        secondaryList.setAdapter(juliAdapter);
                        searchLayout.setVisibility(VISIBLE);
                    } else {
                        areaAdapter.setSelectedIndex(shopParam.quyuType);
                        secondaryList.setAdapter(areaAdapter);
                        areaAdapter.setAreas(areaNames);
                        searchLayout.setVisibility(GONE);
                    }

                } else {
                    // Picking a juli entry clears any typed range, so a list choice and a typed
                    // range replace each other.
                    if (shopParam.distancType == 0) { // 以距离为条件

                        if (shopParam.juliType != position) {
                            changed = true;
                        }
                        shopParam.juliType = position;
                        juliAdapter.setSelectedIndex(shopParam.juliType);
                        shopParam.range = "";
                        areaEditText.setText("");
                    } else { // 以区域为条件

                        // position indexes areaNames, so 0 is the fixed first entry and p above 0
                        // is countyList[p - 1].
                        if (shopParam.quyuType != position) {
                            changed = true;
                        }
                        shopParam.quyuType = position;
                        areaAdapter.setSelectedIndex(shopParam.quyuType);
                    }
                    // Only a secondary pick closes the area popup.
                    popupWindow.dismiss();
                }

                break;

            case FilterItem.TYPE_ORDER:
                if (shopParam.orderType != position) {
                    changed = true;
                }
                shopParam.orderType = position;
                orderAdapter.setSelectedIndex(shopParam.orderType);
                // The tab label becomes the chosen order name.
                filterItem.label = orderNames[shopParam.orderType];
                tabButtons.get(selectedIndex).setText(filterItem.label);
                popupWindow.dismiss();
                break;

            case FilterItem.TYPE_FILTER:
                // Each grid updates its own ShopParam field, and the tab label comes from
                // whichever grid was clicked last.
                if (parent == fishingGrid) {
                    if (shopParam.fishingType != position) {
                        changed = true;
                    }
                    shopParam.fishingType = position;
                    fishingAdapter.setSelectedPosition(position);
                    filterItem.label = baitNames[position];
                } else if (parent == chargeGrid) {
                    if (shopParam.isCharge != position) {
                        changed = true;
                    }
                    shopParam.isCharge = position;
                    chargeAdapter.setSelectedPosition(position);
                    filterItem.label = chargeNames[position];
                } else if (parent == mapGrid) {
                    if (shopParam.isMap != position) {
                        changed = true;
                    }
                    shopParam.isMap = position;
                    mapFilterAdapter.setSelectedPosition(position);
                    filterItem.label = mapNames[position];
                }
                tabButtons.get(selectedIndex).setText(filterItem.label);
                // The popup closes after a single grid pick, so only one of the three values
                // changes per opening.
                popupWindow.dismiss();
                break;

            case FilterItem.TYPE_MAP:
                // Writes the same shopParam.isMap as the filter popup's map grid, but through a
                // separate adapter whose highlight was seeded when it was created.
                if (shopParam.isMap != position) {
                    changed = true;
                }
                shopParam.isMap = position;
                mapAdapter.setSelectedIndex(shopParam.isMap);
                filterItem.label = mapNames[shopParam.isMap];
                tabButtons.get(selectedIndex).setText(filterItem.label);
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * One tab: type picks the popup in showPopup, widthDivisor divides the screen width for the
     * popup, and label is shown on the tab and rewritten by selections.
     */
    public static class FilterItem {
        public static final int TYPE_NONE = 0;
        public static final int TYPE_AREA = 1;
        public static final int TYPE_ORDER = 2;
        public static final int TYPE_FILTER = 3;
        public static final int TYPE_MAP = 4;

        public static final int SUB_AREA = 1;
        public static final int SUB_ORDER = 2;

        int type;
        int widthDivisor;
        String label;

        public FilterItem(int type, int widthDivisor, String label) {
            this.type = type;
            this.widthDivisor = widthDivisor;
            this.label = label;
        }
    }

    /**
     * Called on every popup dismissal with whether any ShopParam value changed and the same
     * ShopParam instance that was edited.
     */
    public interface OnPopupDismissListener {
        void onDismiss(boolean changed, ShopParam shopParam);
    }
}
