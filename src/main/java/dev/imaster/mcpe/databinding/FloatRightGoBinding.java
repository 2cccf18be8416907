/*
 * Binds a floating panel of buttons, a tip text and a grid to a FloatBackgroundBean, whose
 * background string is applied to both the inner background layout and the root layout. The
 * inflate and bind methods all reach the constructor, which maps the ten views and calls
 * invalidateAll. setBackgroundBean stores the bean, sets dirty bit 0x1 and requests a rebind.
 * executeBindings snapshots and clears the bits, then restyles both layouts whenever any bit was
 * set.
 */
package dev.imaster.mcpe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.mcfloat.FloatSkinAdapters;
import dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean;

public class FloatRightGoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids mapped here fill slots 2 to 9; slots 0 and 1 come from layout tags, which the
     * constructor clears after capture.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private FloatBackgroundBean mBackgroundBean;
    /**
     * Bit 0x1 means the bean changed and 0x2 forces a full rebind; both lie inside the 0x3 mask
     * used in executeBindings.
     */
    private long mDirtyFlags;
    public final Button dieButton;
    public final LinearLayout backgroundLayout;
    public final Button goLeftButton;
    public final Button goRightButton;
    public final TextView goTip;
    public final GridView gridview;
    /**
     * Slot 0, the root view; it is private but still receives the background in executeBindings.
     */
    private final RelativeLayout rootLayout;
    public final LinearLayout rebirthLayout;
    public final Button resetButton;
    public final Button setRebirthButton;

    static {
        FloatRightGoBinding.sViewsWithIds.put(R.id.rebirth, 2);
        FloatRightGoBinding.sViewsWithIds.put(R.id.set_rebirth_btn, 3);
        FloatRightGoBinding.sViewsWithIds.put(R.id.reset_btn, 4);
        FloatRightGoBinding.sViewsWithIds.put(R.id.die_btn, 5);
        FloatRightGoBinding.sViewsWithIds.put(R.id.gridview, 6);
        FloatRightGoBinding.sViewsWithIds.put(R.id.go_left_btn, 7);
        FloatRightGoBinding.sViewsWithIds.put(R.id.go_right_btn, 8);
        FloatRightGoBinding.sViewsWithIds.put(R.id.go_tip, 9);
    }

    public FloatRightGoBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;

        // Size 10 covers slots 0 to 9, one per captured view.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, FloatRightGoBinding.sIncludes,
                FloatRightGoBinding.sViewsWithIds);
        this.dieButton = (Button) bindings[5];
        this.backgroundLayout = (LinearLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        this.goLeftButton = (Button) bindings[7];
        this.goRightButton = (Button) bindings[8];
        this.goTip = (TextView) bindings[9];
        this.gridview = (GridView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rebirthLayout = (LinearLayout) bindings[2];
        this.resetButton = (Button) bindings[4];
        this.setRebirthButton = (Button) bindings[3];
        // setRootTag links this binding to the root view; invalidateAll then schedules the first
        // pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is outside the bean bit but inside mask 0x3, so a full rebind restyles both
            // layouts even when no bean was set.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from a setter or invalidateAll until executeBindings resets the flags.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only variable id 1 is accepted; other ids return false and change nothing.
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
     * Null is accepted and yields a null background for both layouts on the next pass;
     * notification id 1 matches the setVariable case.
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
        // No observable fields are registered (zero is passed to super), so there is never a field
        // change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock so that a setter called during this pass schedules a
        // further pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FloatBackgroundBean backgroundBean = this.mBackgroundBean;
        String background = null;
        // The bean is read only when a bit is set. Example: after invalidateAll with no bean,
        // flags 0x2 & 0x3 is 0x2, background stays null, and both calls below receive null.
        if ((dirtyFlags & 0x3L) != 0x0L && backgroundBean != null) {
            background = backgroundBean.getBackground();
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Both layouts take the same string from one snapshot, so they always change together.
            FloatSkinAdapters.setBackground(this.backgroundLayout, background);
            FloatSkinAdapters.setBackground(this.rootLayout, background);
        }
    }

    public static FloatRightGoBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightGoBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot,
            final DataBindingComponent bindingComponent) {
        return (FloatRightGoBinding) DataBindingUtil.inflate(inflater, R.layout.float_right_go, root, attachToRoot, bindingComponent);
    }

    public static FloatRightGoBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightGoBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs bind, so the tag check there applies on this path.
        return bind(inflater.inflate(R.layout.float_right_go, null, false), bindingComponent);
    }

    public static FloatRightGoBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightGoBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only this layout's root carries the tag; a view from another layout, or a root whose tag
        // the constructor already cleared, fails here.
        if (!"layout/float_right_go_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatRightGoBinding(bindingComponent, view);
    }
}
