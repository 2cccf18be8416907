/*
 * Binds the float_right_goods layout to two skin beans, keeping typed references to its views and
 * restyling three of them when either bean changes. The constructor maps the view tree into an
 * array, picks out each view, clears tags on slots 0 to 2 and calls invalidateAll. Each setter
 * stores its bean, sets one dirty bit and requests a rebind. executeBindings later snapshots and
 * clears the bits, reads only the bean properties whose bits are set, and hands them to
 * FloatSkinAdapters. mDirtyFlags is the shared state, and each method that touches it after
 * construction does so inside synchronized(this).
 */
package dev.imaster.mcpe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import dev.imaster.mcpe.R;

public class FloatRightGoodsBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private final android.widget.RelativeLayout rootLayout;
    public final android.view.View rootView;
    /**
     * Supplies the seek bar's thumb and progress drawable; when null, both values passed on are
     * null.
     */
    private dev.imaster.mcpe.mcfloat.model.FloatIconsBean iconsBean;
    /**
     * Supplies bagLayout's background; when null, the value passed on is null.
     */
    private dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean backgroundBean;
    public final android.widget.TextView countText;
    public final android.widget.Button delBagItemButton;
    public final android.widget.EditText searchEditText;
    public final android.widget.Button addButton;
    public final android.widget.RelativeLayout addLayout;
    public final android.widget.LinearLayout bagLayout;
    public final android.widget.Button collectButton;
    public final android.widget.RelativeLayout goodsLayout;
    public final android.widget.LinearLayout searchLayout;
    public final android.widget.LinearLayout itemSearchLayout;
    public final android.widget.LinearLayout itemLayout;
    public final android.widget.LinearLayout myBagLayout;
    public final android.support.v4.view.ViewPager pager;
    public final android.widget.TextView searchCancelText;
    public final android.widget.ImageButton searchSwitchButton;
    public final android.widget.SeekBar seekBar;
    public final android.widget.Button selectAllButton;
    public final dev.imaster.mcpe.mcfloat.PagerSlidingTabStrip tabs;
    // dirty flags: 0x1 backgroundBean, 0x2 iconsBean, 0x4 invalidate all
    private long mDirtyFlags = -1;
    
    /**
     * Maps resource ids to slots 3 to 18 of the bindings array. Slots 0 to 2 have no entry here
     * and are the views whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.goods_ly, 3);
        sViewsWithIds.put(R.id.mybagly, 4);
        sViewsWithIds.put(R.id.sel_bagall_btn, 5);
        sViewsWithIds.put(R.id.del_bagitem_btn, 6);
        sViewsWithIds.put(R.id.itemly, 7);
        sViewsWithIds.put(R.id.count, 8);
        sViewsWithIds.put(R.id.goods_add_btn, 9);
        sViewsWithIds.put(R.id.goods_collect_btn, 10);
        sViewsWithIds.put(R.id.goods_add_layout, 11);
        sViewsWithIds.put(R.id.tabs, 12);
        sViewsWithIds.put(R.id.search_switch_item, 13);
        sViewsWithIds.put(R.id.goods_search_layout, 14);
        sViewsWithIds.put(R.id.float_search_etxt, 15);
        sViewsWithIds.put(R.id.item_search_layout, 16);
        sViewsWithIds.put(R.id.search_cancel_btn, 17);
        sViewsWithIds.put(R.id.pager, 18);
    }
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // No included layouts are mapped for this layout.
        sIncludes = null;
    }
    
    public FloatRightGoodsBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 observed fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // 19 is one more than the highest slot used, 18 for the pager, so a new mapped view needs
        // both a new slot and a larger count.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.addButton = (android.widget.Button) bindings[9];
        this.addLayout = (android.widget.RelativeLayout) bindings[11];
        // Slots 0 to 2 carry binding tags rather than id entries; each tag is cleared once its
        // view is captured.
        this.bagLayout = (android.widget.LinearLayout) bindings[1];
        this.bagLayout.setTag(null);
        this.collectButton = (android.widget.Button) bindings[10];
        this.countText = (android.widget.TextView) bindings[8];
        this.delBagItemButton = (android.widget.Button) bindings[6];
        this.goodsLayout = (android.widget.RelativeLayout) bindings[3];
        this.itemLayout = (android.widget.LinearLayout) bindings[7];
        this.itemSearchLayout = (android.widget.LinearLayout) bindings[16];
        this.rootView = (android.view.View) bindings[0];
        this.rootView.setTag(null);
        this.myBagLayout = (android.widget.LinearLayout) bindings[4];
        this.pager = (android.support.v4.view.ViewPager) bindings[18];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchCancelText = (android.widget.TextView) bindings[17];
        this.searchEditText = (android.widget.EditText) bindings[15];
        this.searchLayout = (android.widget.LinearLayout) bindings[14];
        this.searchSwitchButton = (android.widget.ImageButton) bindings[13];
        this.seekBar = (android.widget.SeekBar) bindings[2];
        this.seekBar.setTag(null);
        this.selectAllButton = (android.widget.Button) bindings[5];
        this.tabs = (dev.imaster.mcpe.mcfloat.PagerSlidingTabStrip) bindings[12];
        setRootTag(root);
        // Forces the first executeBindings to run both styling blocks even if no bean was ever
        // set, in which case null values are passed to the adapters.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment drops bits 0x1 and 0x2, but 0x4 lies inside both masks used in
                // executeBindings (0x5 and 0x6), so no block is skipped.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * ID 1 routes to setBackgroundBean and ID 4 routes to setIconsBean. Any other ID returns false
     * and changes nothing. A value of the wrong type fails the cast with ClassCastException, while
     * null passes the cast and clears the bean.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setBackgroundBean((dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean) variable);
                break;
            case 4 :
                setIconsBean((dev.imaster.mcpe.mcfloat.model.FloatIconsBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBackgroundBean(dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean BackgroundBean) {
        this.backgroundBean = BackgroundBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same ID that setVariable maps to this bean.
        notifyPropertyChanged(1);
        // Requests a later executeBindings pass rather than applying the background at once.
        super.requestRebind();
    }
    public dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean getBackgroundBean() {
        return this.backgroundBean;
    }
    public void setIconsBean(dev.imaster.mcpe.mcfloat.model.FloatIconsBean IconsBean) {
        this.iconsBean = IconsBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public dev.imaster.mcpe.mcfloat.model.FloatIconsBean getIconsBean() {
        return this.iconsBean;
    }

    /**
     * No observable fields are registered, so no field change ever triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock means a setter that runs during the rest of
        // this pass sets its bit again and is picked up by a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean backgroundBean = this.backgroundBean;
        java.lang.String backgroundBeanBackgroundJavaLangObjectNull = null;
        java.lang.String iconsBeanSeekbarThumbJavaLangObjectNull = null;
        java.lang.String iconsBeanSeekbar2StepJavaLangObjectNull = null;
        dev.imaster.mcpe.mcfloat.model.FloatIconsBean iconsBean = this.iconsBean;

        // 0x5 is the background bit plus the invalidate-all bit. Example: after only
        // setBackgroundBean, the flags are 0x1; 0x1 & 0x5 = 0x1 runs this block, while 0x1 & 0x6 =
        // 0 skips the icon blocks.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null bean leaves the string null, and the apply step below still runs with it.
                if (backgroundBean != null) {
                    // read backgroundBean.background
                    backgroundBeanBackgroundJavaLangObjectNull = backgroundBean.getBackground();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (iconsBean != null) {
                    // read iconsBean.seekbarThumb
                    iconsBeanSeekbarThumbJavaLangObjectNull = iconsBean.getSeekbarThumb();
                    // read iconsBean.seekbar2step
                    iconsBeanSeekbar2StepJavaLangObjectNull = iconsBean.getSeekbar2Step();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.bagLayout, backgroundBeanBackgroundJavaLangObjectNull);
        }
        // The thumb and the progress drawable are refreshed together whenever the icons bit or the
        // invalidate-all bit is set.
        if ((dirtyFlags & 0x6L) != 0) {
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setProgressDrawable(this.seekBar, iconsBeanSeekbar2StepJavaLangObjectNull);
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setThumb(this.seekBar, iconsBeanSeekbarThumbJavaLangObjectNull);
        }
    }

    /**
     * Uses the default binding component.
     */
    public static FloatRightGoodsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FloatRightGoodsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by resource id and returns the binding attached to
        // it.
        return (FloatRightGoodsBinding)DataBindingUtil.inflate(inflater, dev.imaster.mcpe.R.layout.float_right_goods, root, attachToRoot, bindingComponent);
    }
    public static FloatRightGoodsBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FloatRightGoodsBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag
        // check still applies.
        return bind(inflater.inflate(dev.imaster.mcpe.R.layout.float_right_goods, null, false), bindingComponent);
    }
    public static FloatRightGoodsBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FloatRightGoodsBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; otherwise a RuntimeException naming the tag
        // actually found is thrown.
        if (!"layout/float_right_goods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatRightGoodsBinding(bindingComponent, view);
    }
}
