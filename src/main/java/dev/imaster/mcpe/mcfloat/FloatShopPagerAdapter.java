package dev.imaster.mcpe.mcfloat;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;

/**
 * Fixed two-page adapter. Position 0 is the selected-skin page and every other position is the
 * float-skin page, and getPageTitle follows the same order.
 */
public class FloatShopPagerAdapter extends PagerAdapter {

    /**
     * Create the page for the given position.  The adapter is responsible
     * for adding the view to the container given here, although it only
     * must ensure this is done by the time it returns from
     * {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View in which the page will be shown.
     * @param position  The page position to be instantiated.
     * @return Returns an Object representing the new page.  This does not
     * need to be a View, but can be some other container of the page.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        // A new page view is built on every call and nothing is cached, so a destroyed page is
        // rebuilt from scratch.
        if (position == 0) {
            view = new SelectionSkinPageView(container.getContext());
        } else {
            view = new FloatSkinPageView(container.getContext());
        }
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // The view itself is returned as the page key, which is what the identity check in
        // isViewFromObject relies on.
        container.addView(view);
        return view;
    }

    /**
     * Remove a page for the given position.  The adapter is responsible
     * for removing the view from its container, although it only must ensure
     * this is done by the time it returns from {@link #finishUpdate(ViewGroup)}.
     *
     * @param container The containing View from which the page will be removed.
     * @param position  The page position to be removed.
     * @param object    The same object that was returned by
     *                  {@link #instantiateItem(ViewGroup, int)}.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem always returns the page view as its key.
        container.removeView((View) object);
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // Must stay in step with the branches in instantiateItem and getPageTitle.
        return 2;
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(ViewGroup, int)}. This method is
     * required for a PagerAdapter to function properly.
     *
     * @param view   Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return MyApplication.getmContext().getString(R.string.selected_skin_text);
        } else if (position == 1) {
            return MyApplication.getmContext().getString(R.string.float_skin_text);
        }
        // Positions other than 0 and 1 get an empty title rather than null.
        return "";
    }

}
