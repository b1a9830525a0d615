/*
 * Builds a region picker screen from two parallel lists that onCreate fills and then hands to
 * RegionListAdapter. The lists are items, the top-level rows, and sectionItems, the child rows for
 * each of those rows. Recently chosen regions from preferences are added first, then the region
 * groups held by ApiWizard's environment. Each top-level row appends exactly one entry to
 * sectionItems, so index i of both lists describes the same row: city rows get their district
 * rows, every other row gets an empty list. When the adapter calls selectRegion, the choice is
 * saved as recent and as the interest region, posted as an EventRegionList with true, and the
 * screen finishes; back posts false instead.
 */
package com.renrito.region;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.renrito.R;
import com.renrito.common.BaseAnimUpDownActivity;
import com.renrito.common.RecentListPrefs;
import com.renrito.data.GnbRegionGroup;
import com.renrito.data.RegionCity;
import com.renrito.data.RegionDistrict;
import com.renrito.eventbus.EventBusHelper;
import com.renrito.eventbus.EventRegionList;
import com.renrito.gnb.selector.title.GnbTitleSelector;
import com.renrito.gnb.selector.title.TitleStyle;
import com.renrito.manager.PrefManager;
import com.renrito.network.ApiWizard;

import java.util.ArrayList;

public class RegionListActivity extends BaseAnimUpDownActivity implements OnRegionSelectListener {
	private GnbTitleSelector gnbTitleSelector;
	private ListView listView;

	private ArrayList<RegionListItem> items;
	private ArrayList<ArrayList<RegionListItem>> sectionItems;
	private RegionListAdapter adapter;

	private ArrayList<String> recentRegions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_region_list);

		this.animType = 2;

		this.gnbTitleSelector = (GnbTitleSelector) this.findViewById(R.id.gnb_title_selector);
		this.listView = (ListView) this.findViewById(R.id.lv_list);
		this.listView.setDivider(null);

		this.gnbTitleSelector.getItem().setStyle(TitleStyle.Common);
		this.gnbTitleSelector.getItem().setTitle("지역선택");
		this.gnbTitleSelector.getItem().setButtons(0, 102);
		this.gnbTitleSelector.setItem(this.gnbTitleSelector.getItem());

		// Both lists must exist before the loaders run, because the loaders append to them
		// directly.
		items = new ArrayList<RegionListItem>();
		sectionItems = new ArrayList<ArrayList<RegionListItem>>();

		// Recent rows are loaded first so they sit above the region groups in the list.
		loadRecentRegions();
		loadRegionList();

		if (adapter == null) {
			adapter = new RegionListAdapter(this);
			listView.setAdapter(adapter);
			adapter.setItems(this.listView, items, sectionItems);
			adapter.setOnRegionSelectListener(this);
		}
	}

	/**
	 * Reads the strings stored under "pref_region_recent", each written by selectRegion as
	 * "id::name". If none are stored, no divider or title row is added at all.
	 */
	private void loadRecentRegions() {
		// load recent regions
		recentRegions = new ArrayList<String>();
		RecentListPrefs.loadList(this, recentRegions, "pref_region_recent");

		if (recentRegions.size() > 0) {
			RegionListItem section = new RegionListItem();
			section.setType(RowType.DIVIDER);
			this.items.add(section);
			this.sectionItems.add(new ArrayList<RegionListItem>());

			RegionListItem groupInfo = new RegionListItem();
			groupInfo.setType(RowType.RECENT_TITLE);
			groupInfo.setTitle("최근 본 지역");
			this.items.add(groupInfo);
			this.sectionItems.add(new ArrayList<RegionListItem>());

			// load row data
			for (int i = 0; i < recentRegions.size(); i++) {
				String[] arr = recentRegions.get(i).split("::");

				// For example, "12::Seoul" splits into ["12", "Seoul"] and becomes a row with id
				// 12. An entry without "::" gives one part and is dropped. A non-numeric first
				// part makes Integer.parseInt throw NumberFormatException. Only arr[1] is used as
				// the name.
				if (1 < arr.length) {
					RegionListItem row = new RegionListItem();
					row.setType(RowType.REGION);
					row.setStyle(RowStyle.SINGLE);
					row.getCell(0).setId(Integer.parseInt(arr[0]));
					row.getCell(0).setName(arr[1]);

					this.items.add(row);
					this.sectionItems.add(new ArrayList<RegionListItem>());
				}
			}
		}
	}

	/**
	 * For each group this adds a divider, a group title, and then one REGION row per city whose
	 * district rows go into the matching sectionItems slot. A null group list adds nothing.
	 */
	private void loadRegionList() {
		ArrayList<GnbRegionGroup> list = ApiWizard.getIntance().getGnbEnvironment().getRegionGroups();

		if (list != null) {
			for (GnbRegionGroup group : list) {
				RegionListItem section = new RegionListItem();
				section.setType(RowType.DIVIDER);
				this.items.add(section);
				this.sectionItems.add(new ArrayList<RegionListItem>());

				RegionListItem groupInfo = new RegionListItem();
				groupInfo.setType(RowType.GROUP_TITLE);
				groupInfo.setTitle(group.getName());
				this.items.add(groupInfo);
				this.sectionItems.add(new ArrayList<RegionListItem>());

				if (group != null && group.getCities() != null) {
					// load row data
					for (int i = 0; i < group.getCities().size(); i++) {
						RegionCity regionCity = (RegionCity) group.getCities().getItem(i);

						RegionListItem city = new RegionListItem();
						city.setType(RowType.REGION);
						city.getCell(0).setId(regionCity.getId());
						city.getCell(0).setName(regionCity.getName());
						this.items.add(city);

						ArrayList<RegionListItem> districts = new ArrayList<RegionListItem>();

						// each row holds up to two districts
						int index = 0;
						while (index < regionCity.districts.size()) {
							RegionDistrict regionDistrict = regionCity.districts.getItem(index);

							RegionListItem row = new RegionListItem();
							row.setType(RowType.DISTRICT);
							row.getCell(0).setId(regionDistrict.getId());
							row.getCell(0).setName(regionDistrict.getName());
							index++;

							if (index < regionCity.districts.size()) {
								RegionDistrict nextDistrict = regionCity.districts.getItem(index);
								row.getCell(1).setId(nextDistrict.getId());
								row.getCell(1).setName(nextDistrict.getName());
								index++;
							}

							// Traced for 5 districts: row (0,1) ends at index 2 and gets TOP, row
							// (2,3) ends at 4 and gets no setStyle call, row (4) ends at 5 and
							// gets BOTTOM. Exactly 2 districts give one SINGLE row, 3 give TOP
							// then BOTTOM, and 1 gives SINGLE_CELL.
							if (regionCity.districts.size() > 1) {
								if (index <= 2) {
									if (regionCity.districts.size() > 2) {
										row.setStyle(RowStyle.TOP);
									} else {
										row.setStyle(RowStyle.SINGLE);
									}
								} else if (index >= regionCity.districts.size()) {
									row.setStyle(RowStyle.BOTTOM);
								}
							} else {
								row.setStyle(RowStyle.SINGLE_CELL);
							}

							districts.add(row);
						}

						this.sectionItems.add(districts);
					}
				}
			}
		}
	}

	/**
	 * Moves the chosen region to the front of the recent list, saves at most five entries, records
	 * it as the interest region, notifies listeners and closes the screen.
	 */
	@Override
	public final void selectRegion(int id, String name) {
		// save recent regions
		for (int i = recentRegions.size() - 1; i >= 0; i--) {
			// Entries are matched by name only, so an older entry with the same name but a
			// different id is also replaced.
			if (recentRegions.get(i).endsWith("::" + name))
				recentRegions.remove(i);
		}

		// For example, ["3::A", "5::B"] with selectRegion(5, "B") becomes ["5::B", "3::A"].
		recentRegions.add(0, id + "::" + name);

		ArrayList<String> results = new ArrayList<String>();
		// Copies only the first five entries, so older entries drop out of the saved list.
		for (int i = 0; i < recentRegions.size(); i++) {
			if (i < 5) {
				results.add(recentRegions.get(i));
			} else {
				break;
			}
		}

		RecentListPrefs.saveList(this, results, "pref_region_recent");

		// save last search region
		SharedPreferences prefs = PrefManager.getPreferences(this);
		// commit writes synchronously, so the value is stored before finish() runs.
		prefs.edit().putString("PREF_REGION_ID_INTEREST", id + "::" + name).commit();

		EventRegionList event = new EventRegionList(true);
		event.setId(id);
		event.setName(name);
		EventBusHelper.post(event);

		finish();
	}

	@Override
	public void onBackPressed() {
		// Posting false tells listeners that the screen closed without a choice; it is sent before
		// super finishes the activity.
		EventBusHelper.post(new EventRegionList(false));
		super.onBackPressed();
	}
}
