/*
 * Feeds a grid of active effect icons from two id lists, positive and negative, with the positive
 * ones shown first. addPotion files an id by stat, 1 for positive and 2 for negative, after
 * removeConflictPotion drops the opposing effect, and skips ids already present; the clear methods
 * empty one list or both. None of these changes notify observers, so the grid redraws only after
 * notifyDataSetChanged. getView looks each id up in DtPotion.enchantItems for its icon.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import dev.imaster.mcpe.R;
import dev.imaster.pesdk.mcfloat.func.DtPotion;
import dev.imaster.pesdk.mcfloat.model.PotionItem;

import java.util.ArrayList;
import java.util.List;

public class PotionGridViewAdapter extends BaseAdapter {

	private Context mContext;
	List<Integer> posEffectIds = new ArrayList<Integer>();
	List<Integer> negEffectIds = new ArrayList<Integer>();

	public PotionGridViewAdapter(Context ctx) {
		this.mContext = ctx;
	}

	public void addPotion(int stat, Integer id) {
		removeConflictPotion(stat, id);
		// Any stat other than 1 or 2 adds nothing.
		if (stat == 1) {
			if(!posEffectIds.contains(id)) posEffectIds.add(id);
		} else if (stat == 2) {
			if(!negEffectIds.contains(id)) negEffectIds.add(id);
		}
	}

	public boolean removeConflictPotion(int stat, Integer id) {
		if (stat == 1) {
			if (id == 21){
				// Boxing to Integer makes List.remove match by value; a plain int would be taken
				// as an index.
				Integer negTarget = new Integer(7);
				negEffectIds.remove(negTarget);
			}
		} else if (stat == 2) {
			if (id == 7){
				Integer posTarget = new Integer(21);
				posEffectIds.remove(posTarget);
			}
		}
		// Returns false whatever was removed.
		return false;
	}

	public void clearAllPotions() {
		posEffectIds.clear();
		negEffectIds.clear();
	}
	
	public void clearAllNegativePotions() {
		negEffectIds.clear();
	}


	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return posEffectIds.size() + negEffectIds.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		// Positions run through the positive list, then the negative one: with 2 positives and 3
		// negatives, position 3 gives negEffectIds.get(1).
		if (position >= posEffectIds.size())
			return negEffectIds.get(position - posEffectIds.size());
		return posEffectIds.get(position);
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Integer id = (Integer) getItem(position);
		if (convertView == null) {
			try {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				convertView = inflater.inflate(R.layout.float_right_potion_gridview_item, null);
			} catch (Throwable t) {
				t.printStackTrace();
			}
		}
		ImageView ivIcon = (ImageView)convertView.findViewById(R.id.icon);
		// The icon comes from the PotionItem stored under this id in DtPotion.enchantItems; no
		// icon is set when there is no item or it has no drawable.
		PotionItem item = DtPotion.enchantItems.get(id.intValue());
		if(item != null && item.drw != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {         
				// 新版本 API 16
				ivIcon.setBackground(item.drw);
			} else {
				// 旧版本
				ivIcon.setBackgroundDrawable(item.drw);
			}
		}
		return convertView;
	}

}
