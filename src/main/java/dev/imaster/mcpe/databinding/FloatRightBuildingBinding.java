/*
 * Binds a floating panel that holds a tab strip and a view pager, and applies only the background
 * string of a FloatBackgroundBean to its inner content layout. The inflate and bind methods all
 * reach the constructor, which maps the four views and calls invalidateAll. setBackgroundBean
 * stores the bean, sets dirty bit 0x1 and requests a rebind. executeBindings then snapshots and
 * clears the bits and reapplies the background whenever any bit was set.
 */
package dev.imaster.mcpe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.mcfloat.FloatSkinAdapters;
import dev.imaster.mcpe.mcfloat.PagerSlidingTabStrip;
import dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean;

public class FloatRightBuildingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the tab strip (slot 2) and the pager (slot 3) are found by id; slots 0 and 1 come from
     * layout tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private FloatBackgroundBean mBackgroundBean;
    /**
     * Bit 0x1 means the bean changed and 0x2 forces a full rebind; both fall inside the 0x3 mask
     * in executeBindings.
     */
    private long mDirtyFlags;
    private final LinearLayout contentLayout;
    public final PagerSlidingTabStrip tabs;
    private final RelativeLayout rootLayout;
    public final ViewPager viewPager;

    static {
        FloatRightBuildingBinding.sViewsWithIds.put(R.id.tabs, 2);
        FloatRightBuildingBinding.sViewsWithIds.put(R.id.pager, 3);
    }

    public FloatRightBuildingBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;

        // Size 4 covers slots 0 to 3, one slot per captured view.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, FloatRightBuildingBinding.sIncludes,
                FloatRightBuildingBinding.sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.viewPager = (ViewPager) bindings[3];
        this.tabs = (PagerSlidingTabStrip) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is outside the bean bit but inside mask 0x3, so a full rebind reapplies the
            // background even when no bean was ever set.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter or invalidateAll until executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 1 is accepted; other ids return false and leave the binding unchanged.
        switch (variableId) {
            case 1: {
                this.setBackgroundBean((FloatBackgroundBean) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Null is accepted and leads to a null background being passed on the next pass; the
     * notification id matches the setVariable case.
     */
    public void setBackgroundBean(final FloatBackgroundBean backgroundBean) {
        this.mBackgroundBean = backgroundBean;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public FloatBackgroundBean getBackgroundBean() {
        return this.mBackgroundBean;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered (the constructor passes zero to super), so there is
        // nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so that a setter called during this pass schedules its
        // own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FloatBackgroundBean backgroundBean = this.mBackgroundBean;
        String background = null;
        // The adapter call below checks only the flags, not the bean. Example: after invalidateAll
        // with no bean the flags are 0x2, 0x2 & 0x3 is 0x2, and setBackground receives null.
        if ((dirtyFlags & 0x3L) != 0x0L && backgroundBean != null) {
            background = backgroundBean.getBackground();
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            FloatSkinAdapters.setBackground(this.contentLayout, background);
        }
    }

    public static FloatRightBuildingBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightBuildingBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot,
            final DataBindingComponent bindingComponent) {
        return (FloatRightBuildingBinding) DataBindingUtil.inflate(inflater, R.layout.float_right_building, root, attachToRoot,
                bindingComponent);
    }

    public static FloatRightBuildingBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightBuildingBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs bind, so the tag check applies on this path too.
        return bind(inflater.inflate(R.layout.float_right_building, null, false), bindingComponent);
    }

    public static FloatRightBuildingBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightBuildingBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only this layout's root carries the tag; a view from another layout, or a root whose tag
        // the constructor already cleared, fails here.
        if (!"layout/float_right_building_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatRightBuildingBinding(bindingComponent, view);
    }
}
