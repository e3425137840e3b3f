/*
 * A horizontal bar of toggle buttons where each button opens a dropdown popup for one kind of shop
 * query option: sort order, distance or district, filters, or map. Choices are written straight
 * into a shared ShopParam, and a changed flag is reported on dismiss. setData must run before any
 * button is checked, because it builds the buttons and the district list that the popups read.
 * Checking a button records selectedIndex and shows its popup. Item clicks then update shopParam,
 * the adapter highlight and the button text, and close the popup. The overridden dismiss unchecks
 * the button, resets selectedIndex to -1, notifies the listener and clears changed.
 */
package com.norvetra.lanviria.mall;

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

import com.norvetra.lanviria.AppSession;
import com.norvetra.lanviria.R;
import com.norvetra.lanviria.db.bean.ShopParam;
import com.norvetra.lanviria.db.dao.CityDao;
import com.norvetra.ui.EditTextPlus;
import com.norvetra.ui.ScrollGridView;
import com.norvetra.util.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Receives whether any option differed from its prior value during the popup, plus the same
	 * ShopParam instance that was edited in place.
	 */
	public static interface DismissListener {
		public void onDismiss(boolean changed, ShopParam param);
	}

	/**
	 * Describes one tab. type picks the popup layout, width divides the screen width to size the
	 * popup, and title is the button text, which later gets overwritten with the chosen option
	 * name.
	 */
	public static class TabItem {
		public static final int TYPE_UNKNOWN = 0;
		public static final int TYPE_AREA = 1;
		public static final int TYPE_ORDER = 2;
		public static final int TYPE_FILTER = 3;
		public static final int TYPE_MAP = 4;

		public static final int MODE_SINGLE = 1;
		public static final int MODE_MULTI = 2;

		int type;
		int width;
		String title;

		public TabItem(int type, int width, String title) {
			this.type = type;
			this.width = width;
			this.title = title;
		}
	}

	/**
	 * Set when a click picks a value different from the stored one. It stays set until the popup's
	 * dismiss has reported it.
	 */
	private boolean changed;
	/**
	 * Index into items and tabButtons of the tab whose popup is open, or -1 when none is.
	 * onItemClick ignores clicks while it is -1.
	 */
	private int selectedIndex;
	private TabItem[] items;
	private boolean singleChoice;
	private Context context;
	private List<ToggleButton> tabButtons;
	private LayoutInflater inflater;
	private DisplayMetrics displayMetrics;
	private DismissListener dismissListener;
	private PopupWindow popupWindow;

	// 距离弹窗
	private ListView primaryList;
	private ListView secondaryList;
	private MallAreaAdapter distanceAdapter;
	/**
	 * Secondary list options shown when distancType is 0. areaAdapter holds district names and is
	 * shown for any other distancType.
	 */
	private MallAreaAdapter juliAdapter;
	private MallAreaAdapter areaAdapter;
	private String[] distanceNames;
	private String[] juliNames;
	private String[] areaNames;

	// 排序弹窗
	private MallAreaAdapter orderAdapter;
	private String[] orderNames;

	// 筛选弹窗
	private String[] filterNames;

	private ScrollGridView chargeGrid;
	private MallFiltAdapter chargeAdapter;
	private String[] chargeNames;

	private ScrollGridView fishingGrid;
	private MallFiltAdapter fishingAdapter;
	private String[] fishingNames;

	private ScrollGridView mapGrid;
	private MallFiltAdapter mapFilterAdapter;
	private String[] mapNames;

	// 地图筛选
	private MallAreaAdapter mapAdapter;

	private ShopParam shopParam;
	private LinearLayout searchLayout;
	private EditTextPlus rangeEdit;

	public TabLayout(Context context) {
		super(context);
		init(context);
	}

	public TabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context ctx) {
		context = ctx;
		inflater = LayoutInflater.from(context);
		displayMetrics = ctx.getResources().getDisplayMetrics();
		setOrientation(LinearLayout.HORIZONTAL);

		// popupView的弹窗名称
		distanceNames = ctx.getResources().getStringArray(R.array.distance_type);
		juliNames = ctx.getResources().getStringArray(R.array.juli_type);
		orderNames = ctx.getResources().getStringArray(R.array.order_type);
		filterNames = ctx.getResources().getStringArray(R.array.filt_type);
		fishingNames = ctx.getResources().getStringArray(R.array.bait_type);
		chargeNames = ctx.getResources().getStringArray(R.array.is_charge);
		mapNames = ctx.getResources().getStringArray(R.array.is_map);

		// Starts with no open popup, so stray item clicks before the first popup are dropped.
		selectedIndex = -1;
		changed = false;
	}

	/**
	 * Reloads the current city's child districts into shopParam.countyList, so setData must assign
	 * shopParam before calling this. With no current city the list is empty and only the fixed
	 * first entry remains.
	 */
	private String[] getAreaList() {
		if (AppSession.getInstance().getCurrentCity() != null) {
			shopParam.countyList = CityDao.getInstance().getChildCity(AppSession.getInstance().getCurrentCity().code);
		} else {
			shopParam.countyList = new ArrayList<>();
		}

		// One slot more than the district count, because slot 0 is a fixed "all city" entry. With
		// 3 districts, names has 4 entries and district k sits at names[k+1].
		String names[] = new String[shopParam.countyList.size() + 1];
		names[0] = "全城";
		for (int i = 1; i < names.length; i++) {
			names[i] = shopParam.countyList.get(i - 1).name;
		}
		return names;
	}

	public void setOnDismissListener(DismissListener listener) {
		dismissListener = listener;
	}

	/**
	 * Each call rebuilds all buttons from items and recomputes areaNames. Adapters already created
	 * keep their old selections.
	 */
	public void setData(TabItem[] items, ShopParam param, boolean multiStyle) {
		singleChoice = multiStyle;
		this.items = items;
		shopParam = param;
		areaNames = getAreaList();

		LayoutParams paramText = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
		// Divider widths and margins round dp to pixels by adding 0.5 before truncating. At
		// density 2.0 the divider is (int)2.5 = 2 px wide and the margins are (int)16.5 = 16 px.
		LayoutParams paramDivider = new LayoutParams((int) (displayMetrics.density + 0.5),
				LayoutParams.MATCH_PARENT);
		paramDivider.setMargins(0, (int) (displayMetrics.density * 8 + 0.5), 0,
				(int) (displayMetrics.density * 8 + 0.5));

		// On a repeat call, drops the earlier buttons and dividers so tabs are not appended twice.
		if (tabButtons != null) {
			tabButtons.clear();
			removeAllViewsInLayout();
		}

		tabButtons = new ArrayList<>();
		for (int i = 0; i < items.length; i++) {
			// Dividers go only between buttons, so n items produce n-1 dividers. Child view
			// indexes therefore do not match item indexes.
			if (i > 0) {
				// 按钮之间添加分割线
				View view = new View(context);
				view.setBackgroundColor(getResources().getColor(R.color.background_app));
				addView(view, paramDivider);
			}

			FrameLayout grid = (FrameLayout) inflater.inflate(R.layout.item_tab, null, false);
			ToggleButton button = (ToggleButton) grid.getChildAt(0);
			button.setOnCheckedChangeListener(TabLayout.this);
			// The tag holds the item index, which onCheckedChanged reads back as selectedIndex.
			button.setTag(i);
			button.setText(items[i].title);
			tabButtons.add(button);

			addView(grid, paramText);
		}
	}

	// ToggleButton方法
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		// Unchecking, including the toggle done by the popup's dismiss, does nothing here, so
		// closing a popup does not reopen one.
		if (checked) {
			selectedIndex = (Integer) buttonView.getTag();
			showPopup(buttonView);
		}
	}

	private void showPopup(CompoundButton view) {
		// 弹出窗口
		View contentView = null;
		TabItem item = items[selectedIndex];
		switch (item.type) {
		case TabItem.TYPE_ORDER:
			contentView = inflater.inflate(R.layout.window_list, null, false);
			primaryList = (ListView) contentView.findViewById(R.id.window_list_primary);
			// Adapters are created lazily on first open and reused afterwards. Their starting
			// highlight comes from shopParam only at creation, and later opens keep whatever was
			// last selected.
			if (orderAdapter == null) {
				orderAdapter = new MallAreaAdapter(context);
				orderAdapter.setAreas(orderNames);
				orderAdapter.setSelectedIndex(shopParam.orderType);
			}
			primaryList.setAdapter(orderAdapter);
			primaryList.setOnItemClickListener(this);

			contentView.setClickable(true);
			contentView.setOnClickListener(this);
			break;

		case TabItem.TYPE_AREA:
			contentView = inflater.inflate(R.layout.window_mall_area, null, false);
			primaryList = (ListView) contentView.findViewById(R.id.window_list_primary);
			if (distanceAdapter == null) {
				distanceAdapter = new MallAreaAdapter(context);
				distanceAdapter.setAreas(distanceNames);
				distanceAdapter.setSelectedIndex(shopParam.distancType);
			}
			primaryList.setAdapter(distanceAdapter);
			primaryList.setOnItemClickListener(this);

			contentView.setClickable(true);
			contentView.setOnClickListener(this);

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

			secondaryList = (ListView) contentView.findViewById(R.id.window_list_secondary);
			searchLayout = (LinearLayout) contentView.findViewById(R.id.search_ll);
			rangeEdit = (EditTextPlus) contentView.findViewById(R.id.area_et);
			// Prefills the free-text range box only when a range was stored earlier.
			if (CommonUtils.isNotEmpty(shopParam.range)) {
				rangeEdit.setText(shopParam.range);
			}
			contentView.findViewById(R.id.area_tv).setOnClickListener(this);

			// The secondary list starts with distance options when distancType is 0, and with
			// district names otherwise. The search box is visible only with the distance options.
			if (shopParam.distancType == 0) {
				secondaryList.setAdapter(juliAdapter);
				searchLayout.setVisibility(View.VISIBLE);
			} else {
				secondaryList.setAdapter(areaAdapter);
				// Reassigns names on every open so the reused adapter reflects areaNames from the
				// latest setData.
				areaAdapter.setAreas(areaNames);
				searchLayout.setVisibility(View.GONE);
			}

			secondaryList.setOnItemClickListener(this);
			break;

		case TabItem.TYPE_FILTER:
			contentView = inflater.inflate(R.layout.window_mall_filt, null, false);
			((TextView) contentView.findViewById(R.id.fishing_type).findViewById(R.id.item_title))
					.setText(filterNames[0]);
			if (fishingAdapter == null) {
				fishingAdapter = new MallFiltAdapter(context);
				fishingAdapter.setItems(fishingNames);
				fishingAdapter.setSelectedPosition(shopParam.fishingType);
			}
			fishingGrid = (ScrollGridView) contentView.findViewById(R.id.fishing_type).findViewById(
					R.id.item_grid);
			fishingGrid.setAdapter(fishingAdapter);
			fishingGrid.setOnItemClickListener(TabLayout.this);

			((TextView) contentView.findViewById(R.id.is_charge).findViewById(R.id.item_title))
					.setText(filterNames[1]);
			if (chargeAdapter == null) {
				chargeAdapter = new MallFiltAdapter(context);
				chargeAdapter.setItems(chargeNames);
				chargeAdapter.setSelectedPosition(shopParam.isCharge);
			}
			chargeGrid = (ScrollGridView) contentView.findViewById(R.id.is_charge).findViewById(
					R.id.item_grid);
			chargeGrid.setAdapter(chargeAdapter);
			chargeGrid.setOnItemClickListener(TabLayout.this);

			((TextView) contentView.findViewById(R.id.is_map).findViewById(R.id.item_title))
					.setText(filterNames[2]);
			if (mapFilterAdapter == null) {
				mapFilterAdapter = new MallFiltAdapter(context);
				mapFilterAdapter.setItems(mapNames);
				mapFilterAdapter.setSelectedPosition(shopParam.isMap);
			}
			mapGrid = (ScrollGridView) contentView.findViewById(R.id.is_map).findViewById(
					R.id.item_grid);
			mapGrid.setAdapter(mapFilterAdapter);
			mapGrid.setOnItemClickListener(TabLayout.this);

			contentView.findViewById(R.id.comfirm).setOnClickListener(this);
			break;

		case TabItem.TYPE_MAP:
			contentView = inflater.inflate(R.layout.window_list, null, false);
			primaryList = (ListView) contentView.findViewById(R.id.window_list_primary);
			if (mapAdapter == null) {
				mapAdapter = new MallAreaAdapter(context);
				mapAdapter.setAreas(mapNames);
				mapAdapter.setSelectedIndex(shopParam.isMap);
			}
			primaryList.setAdapter(mapAdapter);
			primaryList.setOnItemClickListener(this);

			contentView.setClickable(true);
			contentView.setOnClickListener(this);
			break;
		}

		// Popup width is the screen width divided by item.width. On a 1080 px screen, width 1
		// gives 1080 px and width 2 gives 540 px. The last constructor argument makes the popup
		// focusable.
		popupWindow = new PopupWindow(contentView, displayMetrics.widthPixels / item.width,
				LayoutParams.WRAP_CONTENT, true) {
			// Every close path goes through this override. The order matters: the button is
			// unchecked first, then selectedIndex is cleared so late clicks are ignored, then the
			// listener sees changed before it is reset for the next popup.
			@Override
			public void dismiss() {
				// 关闭按钮切换
				super.dismiss();
				view.toggle();
				selectedIndex = -1;
				if (dismissListener != null) {
					dismissListener.onDismiss(changed, shopParam);
				}
				changed = false;
			}
		};

		// 显示弹出窗口
		popupWindow.setAnimationStyle(0);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Anchors below the tapped button, shifted left by that button's width, with a 1 px
		// vertical offset.
		popupWindow.showAsDropDown(view, -view.getWidth(), 1);
		popupWindow.update();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		// A click on a view with this id closes the popup without changing anything. The list
		// popups register their root view for clicks.
		case R.id.window_list:
			popupWindow.dismiss();
			break;
		// The confirm action next to the range box applies the typed range, selects distance
		// option 0, and always marks changed, even if the text is the same as before.
		case R.id.area_tv:
			shopParam.juliType = 0;
			juliAdapter.setSelectedIndex(shopParam.juliType);
			shopParam.range = rangeEdit.getText().toString();
			changed = true;
			popupWindow.dismiss();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (selectedIndex == -1) {
			// 防止错误选择
			return;
		}

		TabItem item = items[selectedIndex];
		switch (item.type) {
		case TabItem.TYPE_ORDER:
			// Marks changed only when the position differs. The position is stored either way, and
			// the tab title becomes the chosen order name.
			if (shopParam.orderType != position) {
				changed = true;
			}
			shopParam.orderType = position;
			orderAdapter.setSelectedIndex(shopParam.orderType);
			item.title = orderNames[shopParam.orderType];
			tabButtons.get(selectedIndex).setText(item.title);
			popupWindow.dismiss();
			break;
		case TabItem.TYPE_AREA:
			// A primary list click only swaps the secondary list between distance options and
			// district names. It neither closes the popup nor sets changed. A pick from the
			// secondary list commits the choice.
			if (parent == primaryList) {
				shopParam.distancType = position;
				distanceAdapter.setSelectedIndex(shopParam.distancType);
				if (position == 0) {
					juliAdapter.setSelectedIndex(shopParam.juliType);
					secondaryList.setAdapter(juliAdapter);
					searchLayout.setVisibility(View.VISIBLE);
				} else {
					areaAdapter.setSelectedIndex(shopParam.quyuType);
					secondaryList.setAdapter(areaAdapter);
					areaAdapter.setAreas(areaNames);
					searchLayout.setVisibility(View.GONE);
				}
			} else {
				// Which setting a secondary click edits depends on the current distancType,
				// because the secondary list holds either distance options or district names.
				if (shopParam.distancType == 0) {
					if (shopParam.juliType != position) {
						changed = true;
					}
					shopParam.juliType = position;
					juliAdapter.setSelectedIndex(shopParam.juliType);
					// Choosing a listed distance discards any typed range, so the two never apply
					// together.
					shopParam.range = "";
					rangeEdit.setText("");
				} else {
					if (shopParam.quyuType != position) {
						changed = true;
					}
					shopParam.quyuType = position;
					areaAdapter.setSelectedIndex(shopParam.quyuType);
				}
				popupWindow.dismiss();
			}
			break;

		case TabItem.TYPE_FILTER:
			// The three grids are told apart by comparing parent with the grid fields set in the
			// current showPopup call. Any pick closes the popup, and the filter tab's title
			// becomes the picked option's name.
			if (parent == fishingGrid) {
				if (shopParam.fishingType != position) {
					changed = true;
				}
				shopParam.fishingType = position;
				fishingAdapter.setSelectedPosition(position);
				item.title = fishingNames[position];
			} else if (parent == chargeGrid) {
				if (shopParam.isCharge != position) {
					changed = true;
				}
				shopParam.isCharge = position;
				chargeAdapter.setSelectedPosition(position);
				item.title = chargeNames[position];
			} else if (parent == mapGrid) {
				if (shopParam.isMap != position) {
					changed = true;
				}
				shopParam.isMap = position;
				mapFilterAdapter.setSelectedPosition(position);
				item.title = mapNames[position];
			}
			tabButtons.get(selectedIndex).setText(item.title);
			popupWindow.dismiss();
			break;

		case TabItem.TYPE_MAP:
			// Shares shopParam.isMap with the map grid in the filter popup. mapAdapter keeps its
			// own highlight, though, so the two views can show different selections.
			if (shopParam.isMap != position) {
				changed = true;
			}
			shopParam.isMap = position;
			mapAdapter.setSelectedIndex(shopParam.isMap);
			item.title = mapNames[shopParam.isMap];
			tabButtons.get(selectedIndex).setText(item.title);
			popupWindow.dismiss();
			break;

		default:
			break;
		}
	}

}
