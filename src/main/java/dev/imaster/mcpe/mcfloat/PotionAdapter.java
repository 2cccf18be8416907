/*
 * Backs a list of potions where each row shows a name, an icon, a checkbox and a level with plus
 * and minus buttons. getView binds each row and wires its buttons to changeLevel. changeLevel
 * reads and writes one of two per-id level maps, chosen by potionSwitch, then redraws the list, so
 * getView shows the new level and setLevelBtnGrey greys any button at its limit. Checked rows are
 * kept in potionChoice by row position, and the level maps and that set are public, so other code
 * can read or change them.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.mcfloat.model.PotionItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PotionAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Changed only by setDataList; row positions index into it, which is what potionChoice
	 * records.
	 */
	private List<PotionItem> portionList = new ArrayList<PotionItem>();
	/**
	 * Normal-mode level per potion id; an id with no entry reads as 0.
	 */
	public SparseIntArray potionLevelMap = new SparseIntArray();
	/**
	 * Advanced-mode level per potion id, in steps of 10 from 10 to 100; an unset id also reads as
	 * 0.
	 */
	public SparseIntArray potionHightLevelMap = new SparseIntArray();
	/**
	 * Positions of checked rows, not potion ids; filled by the checkbox listener set in getView.
	 */
	public Set<Integer> potionChoice = new HashSet<Integer>();
	/**
	 * When true, every read, write and limit uses the advanced map and the 10 to 100 range.
	 */
	private boolean potionSwitch;

	/**
	 * Reassigned on every getView call to the holder of the row being bound.
	 */
	ViewHolder holder = null;
	
	public PotionAdapter(Context ctx) {
		mContext = ctx;
	}
	
	public void setDataList(List<PotionItem> list) {
		// A null or empty list is ignored and the old rows stay; the adapter is not notified here,
		// so the list redraws only after notifyDataSetChanged.
		if (list != null && list.size() > 0) {
			this.portionList.clear();
			this.portionList.addAll(list);
		}
	}
	
	public void setPotionSwitch(boolean potionSwitch) {
		this.potionSwitch = potionSwitch;
	}
	
	@Override
	public int getCount() {
		return portionList.size();
	}

	@Override
	public PotionItem getItem(int position) {
		return portionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Moves a potion's level by n steps, where the buttons pass 1 or -1. In advanced mode a step
	 * is 10: an unset level 0 plus one step becomes 10 and is stored, while 10 minus one step
	 * gives 0, below the minimum, so a toast shows the limits and nothing changes. In normal mode
	 * with item.level 3, a level of 3 plus one gives 4 and is refused the same way.
	 */
	public void changeLevel(PotionItem item, int n) {
		int nMax = item.level;
		int nMin = 0;
		int itemLevel = potionLevelMap.get(item.id);
		if (potionSwitch) {
			itemLevel = potionHightLevelMap.get(item.id);
			nMax = 100; // 最大等级100
			nMin = 10; // 最小等级
			n = n * 10; // 增长步长10
		}
		// A negative stored level is treated as the maximum before stepping.
		if (itemLevel < 0) {
			itemLevel = nMax;
		}
		itemLevel += n;
		if (itemLevel < nMin || itemLevel > nMax) {
			String msg = mContext.getString(R.string.mcfloat_potion_toast_text);
			// The format string receives the maximum first and the minimum second.
			ToastUtils.showCustomToast(mContext, String.format(msg, nMax, nMin));
			return;
		}
		
		if (!potionSwitch) {
			potionLevelMap.put(item.id, itemLevel);
		} else {
			potionHightLevelMap.put(item.id, itemLevel);
		}
		// Makes getView rebind the visible rows so the level text and the button greying update.
		notifyDataSetChanged();
	}
	
	/**
	 * A maxLevel of 100 is taken as advanced mode, with a minimum of 10; otherwise the minimum is
	 * 0.
	 */
	public void setLevelBtnGrey(Button plusBtn, Button minusBtn, int level, int maxLevel) {
		// Example: in normal mode with item.level 0, minimum and maximum are both 0, so both
		// buttons turn grey.
		int minLevel = 0;
		if (maxLevel == 100) {
			minLevel = 10;
		}
		// Both buttons are reset to their normal images first because rows are recycled and may
		// still show a grey image from an earlier potion.
		minusBtn.setBackgroundResource(R.drawable.float_minus);
		plusBtn.setBackgroundResource(R.drawable.float_plus);

		if (level == minLevel) {
			minusBtn.setBackgroundResource(R.drawable.float_minus_grey);
		}
		
		if (maxLevel == level || maxLevel == minLevel) {
			plusBtn.setBackgroundResource(R.drawable.float_plus_grey);
		}
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new ViewHolder();
			// The holder caches the row's subviews in the view's tag, so recycled rows skip these
			// lookups.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.float_portion_listview_item, null);
			holder.bgView = convertView.findViewById(R.id.bg);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.levelText = (TextView) convertView.findViewById(R.id.count);
			holder.plusBtn = (Button) convertView.findViewById(R.id.plus_btn);
			holder.minusBtn = (Button) convertView.findViewById(R.id.minus_btn);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final PotionItem item = getItem(position);
		if (item != null) {
			// The checkbox id is set to the row position before setChecked, so any listener that
			// fires, including one left from a recycled row, records this position.
			holder.checkBox.setId(position);
			holder.title.setText(item.name);
			
			int nMaxLevel = item.level;
			int nCurLevel;

			// 高级功能
			if (!potionSwitch) {
				nCurLevel = potionLevelMap.get(item.id);
			} else {
				nCurLevel = potionHightLevelMap.get(item.id);
				nMaxLevel = 100;
			}
			int nLevel = nCurLevel;
			String leveltext = mContext.getString(R.string.float_potion_layout_level);
			leveltext = String.format(leveltext, nLevel);
			holder.levelText.setText(leveltext);

			// In advanced mode the maximum passed is 100, which setLevelBtnGrey also takes as the
			// sign to use a minimum of 10.
			setLevelBtnGrey(holder.plusBtn, holder.minusBtn, nLevel, nMaxLevel);
			
			// Checked state is restored from potionChoice because a recycled checkbox keeps the
			// state of its previous row.
			if (potionChoice.contains(position)) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			
			if (item != null && item.drw != null) {
				// setBackground exists from API 16; older devices use setBackgroundDrawable.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {         
				// 新版本 API 16
					holder.icon.setBackground(item.drw);
				} else {
				// 旧版本
					holder.icon.setBackgroundDrawable(item.drw);
				}
			}
			
			// tapping the row background toggles its checkbox
			holder.bgView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ViewGroup vg = (ViewGroup) v;
					// Relies on the checkbox being the second child of the row background;
					// performClick toggles it and so runs the change listener below.
					CheckBox cb = (CheckBox) vg.getChildAt(1);
					if (cb != null) {
						cb.performClick();
					}
				}
			});
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					Integer id = buttonView.getId();
					if (isChecked) {
						potionChoice.add(id);
					} else {
						potionChoice.remove(id);
					}
				}
			});
			
			// Listeners are set again on every bind so they capture this row's item, not the one
			// the recycled view showed before.
			holder.plusBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeLevel(item, 1);
				}
			});
			
			holder.minusBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					changeLevel(item, -1);
				}
			});
		}
		return convertView;
	}

	/**
	 * Caches one row's subviews; stored as the row view's tag.
	 */
	class ViewHolder {
		View bgView;
		CheckBox checkBox;
		TextView title;
		Button plusBtn;
		Button minusBtn;
		TextView levelText;
		ImageView icon;
	}
}
