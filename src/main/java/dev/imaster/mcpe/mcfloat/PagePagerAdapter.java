/*
 * Supplies the goods pager's pages from the owner's shared view list, adding and removing each
 * page view in the container as the pager asks. Titles come from fixed strings for the favourites
 * and bag pages and from material types for the rest.
 */
package dev.imaster.mcpe.mcfloat;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import dev.imaster.mcpe.R;
import dev.imaster.pesdk.archive.material.MaterialType;

class PagePagerAdapter extends PagerAdapter {

    private final FloatMainRemoteView owner;
    PagePagerAdapter(FloatMainRemoteView owner) {
        this.owner = owner;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page object is the view itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Page numbers are one-based while positions are zero-based, hence position + 1 when
        // matching the favourites and bag pages.
        if ((position + 1) == owner.collectCurrentPage) {
            return owner.mContext.getResources().getString(R.string.floatwin_favorites);
        } else if ((position + 1) == owner.myBagCurrentPage) {
            return owner.mContext.getResources().getString(R.string.floatwin_MyBag);
        } else {
            // Other pages map to material types keyed from 1 after the owner's added pages; with
            // addSize 2, position 2 looks up key 1.
            MaterialType mt = owner.materialTypeMaps.get((position - owner.addSize + 1));
            return mt.getName();
        }
    }

    @Override
    public int getCount() {
        return owner.mViewList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(owner.mViewList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(owner.mViewList.get(position));
        return owner.mViewList.get(position);
    }
}
