/*
 * Supplies the item pager with the page views held in FloatMainView.mViewList and gives each tab a
 * title. Each page is a plain view that serves as its own key object. It is added to the container
 * when instantiated and removed again when destroyed.
 */
package dev.imaster.mcpe.mcfloat;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.base.util.McInstallInfoUtil;

class GoodsPagerAdapter extends PagerAdapter {
    final FloatMainView mainView;

    GoodsPagerAdapter(FloatMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (McInstallInfoUtil.isVersion14Early() && McInstallInfoUtil.mcVersion.getPatch() < 2
                || McInstallInfoUtil.isVersion15Early() && McInstallInfoUtil.mcVersion.getMinor() > 14
                || McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isBedrockVersion100() || McInstallInfoUtil.isBedrockVersion101()) {
        }
        String result;
        // Page numbers are 1-based, so position + 1 is compared with the favorites and bag page
        // numbers. Every other tab is named from materialTypeMaps, shifted by addSize. For
        // example, with addSize 2, position 2 gives 2 - 2 + 1, so it reads entry 1.
        if (position + 1 == mainView.collectCurrentPage)
            result = StringUtils.getString(R.string.floatwin_favorites);
        else if (position + 1 == mainView.myBagCurrentPage)
            result = StringUtils.getString(R.string.floatwin_MyBag);
        else
            result = mainView.materialTypeMaps.get(position - mainView.addSize + 1).getName();
        return result;
    }

    @Override
    public int getCount() {
        return mainView.mViewList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mainView.mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mainView.mViewList.get(position));
        return mainView.mViewList.get(position);
    }
}
