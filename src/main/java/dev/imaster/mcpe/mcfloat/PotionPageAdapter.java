/*
 * Shows a fixed set of prebuilt page views, copied from the constructor's list, in a ViewPager.
 * instantiateItem attaches the view for a position and returns that same view as the page key, so
 * isViewFromObject matches by identity and destroyItem detaches it. The views are never recreated,
 * so their state survives paging.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import dev.imaster.mcpe.R;

import java.util.ArrayList;
import java.util.List;

public class PotionPageAdapter extends PagerAdapter {

	private Context mContext;
	private List<View> viewList = new ArrayList<View>();
	
	public PotionPageAdapter(List<View> data, Context context) {
		this.mContext = context;
		if (data != null && data.size() > 0) {
			this.viewList.addAll(data);
		}
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Page 0 is titled as gains, page 1 as negative effects, and every later page as advanced.
		if(position == 0) {
			return mContext.getResources().getString(R.string.mcfloat_potion_gain);
		} else if(position == 1){
			return mContext.getResources().getString(R.string.mcfloat_potion_negative);
		} else{
			return mContext.getResources().getString(R.string.mcfloat_potion_advance);
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		return viewList.size();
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
