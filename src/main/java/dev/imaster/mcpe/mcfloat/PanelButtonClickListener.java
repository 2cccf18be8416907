/*
 * Routes clicks from the floating panel's buttons, picked by view id, to FloatMainView actions.
 * These cover adding, deleting, bag and favorite actions, search, closing the ad bar, and opening
 * the creature editor. Ids not listed are ignored.
 */
package dev.imaster.mcpe.mcfloat;

import android.util.Log;
import android.view.View;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.item.AnimalDataItem;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.util.ToastUtils;

import java.util.Map;

class PanelButtonClickListener implements View.OnClickListener {
	final FloatMainView floatMainView;

	PanelButtonClickListener(final FloatMainView floatMainView) {
		this.floatMainView = floatMainView;
	}

	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.bio_add_btn:
		// The creature and goods add buttons share doAddClick.
		case R.id.goods_add_btn: {
			this.floatMainView.doAddClick();
			break;
		}
		case R.id.bio_del_btn: {
			this.floatMainView.doDelCreature();
			break;
		}
		case R.id.sel_bagall_btn: {
			this.floatMainView.doChangeMyBag();
			break;
		}
		case R.id.del_bagitem_btn: {
			this.floatMainView.doDelBagItem();
			break;
		}
		case R.id.goods_collect_btn: {
			this.floatMainView.doCollectItem();
			break;
		}
		// The search click is counted and logged before the view enters search mode.
		case R.id.search_switch_item: {
			Tracker.countEvent(MyApplication.getApplication(),"floatwin_item_search_click");
			Log.i("floatTrackdata", "floatwin_item_search_click");
			this.floatMainView.enterSearch();
			return;
		}
		case R.id.item_search_layout: {
			// The text is read afresh from the search field on each click, then handed to
			// doSearch.
			this.floatMainView.search_str = this.floatMainView.search_etxt
					.getText().toString();
			if (this.floatMainView.search_str != null) {
				this.floatMainView.doSearch(this.floatMainView.search_str);
				return;
			}
			break;
		}
		case R.id.search_cancel_btn: {
			// inSearchStatus is cleared before exitSearch runs.
			this.floatMainView.inSearchStatus = false;
			this.floatMainView.exitSearch();
			break;
		}
		case R.id.iv_close: {
			// GONE rather than INVISIBLE, so the ad bar also stops taking layout space.
			floatMainView.rl_ads.setVisibility(View.GONE);
			break;
		}

		case R.id.strong_btn: {

			// The editor opens only when exactly one creature is picked. With more than one, a
			// toast asks for a single creature; with none, nothing happens.
			if (floatMainView.entityAddedList.size() != 0) {
				if (floatMainView.entityAddedList.size() == 1) {
					if (floatMainView.animalChangeHandler != null) {

						floatMainView.animalChangeHandler.showOrHideAnimalView(true);

						AnimalDataItem animalDataItem = null;
						// With a single entry, the loop leaves animalDataItem holding that entry's
						// value.
						for (Map.Entry<Integer, AnimalDataItem> item : floatMainView.entityAddedList
								.entrySet()) {

							animalDataItem = item.getValue();

						}
						floatMainView.animalChangeHandler.setData(animalDataItem);
						// The picks are cleared only after the editor has its data, and only when
						// animalChangeHandler exists.
						floatMainView.entityAddedList.clear();
					}
				} else {
					ToastUtils.showCustomToast(floatMainView.mContext, floatMainView.mContext.getString(R.string.animal_one));
				}

			}
			break;
		}
		}
	}
}
