/*
 * Feeds a ViewPager from a list of ready-made page views that is copied when the adapter is built.
 * instantiateItem adds the page to the container and returns the view itself as the key, so
 * isViewFromObject only compares identity, and destroyItem removes the same view. Page 0 is titled
 * as the building page; every other position gets the options title.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import dev.imaster.mcpe.R;

import java.util.ArrayList;
import java.util.List;

public class BuildingPagerAdapter extends PagerAdapter{
	
	private List<View> viewList = new ArrayList<View>();
	private Context mContext;
	public BuildingPagerAdapter(List<View> viewList, Context context) {
		this.mContext = context;
		// A null or empty list leaves the adapter with zero pages instead of failing.
		if (viewList != null && viewList.size() > 0 ) {
			this.viewList.addAll(viewList);
		}
	}
	@Override
	public int getCount() {
		return viewList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object key) {
		return view == key;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		String title = "";
		if (position == 0) {
			title = mContext.getResources().getString(R.string.mcfloat_building_title);
		} else {
			title = mContext.getResources().getString(R.string.mcfloat_building_options);
		}
		return title;
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(viewList.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(viewList.get(position));
		return viewList.get(position);
	}

}
