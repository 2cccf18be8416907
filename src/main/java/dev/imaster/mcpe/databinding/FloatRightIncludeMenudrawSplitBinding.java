/*
 * Binds the float_right_include_menudraw_split layout, a root LinearLayout plus one other view, to
 * a FloatBackgroundBean. It sets that other view's background from the bean's leftTabSplit value.
 * The constructor locates both views through their tags, clears the tags and calls invalidateAll.
 * setBackgroundBean sets bit 0x1 and requests a rebind, and executeBindings applies the value
 * whenever bit 0x1 or bit 0x2 is set.
 */
package dev.imaster.mcpe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

public class FloatRightIncludeMenudrawSplitBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private final android.widget.LinearLayout rootLayout;
    /**
     * The only view this binding restyles.
     */
    private final View splitView;
    private dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean backgroundBean;
    // dirty flags: 0x1 backgroundBean, 0x2 invalidate all
    private long mDirtyFlags = -1;
    
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; both slots come from binding tags.
        sViewsWithIds = null;
    }
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }
    
    public FloatRightIncludeMenudrawSplitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A count of 2 covers slot 0 (the root) and slot 1 (splitView).
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.splitView = (android.view.View) bindings[1];
        this.splitView.setTag(null);
        setRootTag(root);
        // Makes the first pass apply the background even when no bean has been set, passing null.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 lies inside the 0x3 mask, so a full invalidation always reapplies the
                // background.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value, including the initial -1, means a pass is still due.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // This layout uses variable ID 2 for the background bean, where the other bindings use ID
        // 1. Any other ID returns false and changes nothing.
        switch(variableId) {
            case 2 :
                setBackgroundBean((dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean) variable);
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
        // Same ID as the setVariable case.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean getBackgroundBean() {
        return this.backgroundBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing is re-bound from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; a setter that runs after this point is picked up by a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean backgroundBean = this.backgroundBean;
        java.lang.String backgroundBeanLeftTabSplitJavaLangObjectNull = null;

        // Example: after only setBackgroundBean the flags are 0x1, and 0x1 & 0x3 = 0x1 runs both
        // blocks. After invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2 also runs them.
        if ((dirtyFlags & 0x3L) != 0) {
                if (backgroundBean != null) {
                    // read backgroundBean.leftTabSplit
                    backgroundBeanLeftTabSplitJavaLangObjectNull = backgroundBean.getLeftTabSplit();
                }
        }
        // A null bean means null is passed to setBackground.
        if ((dirtyFlags & 0x3L) != 0) {
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.splitView, backgroundBeanLeftTabSplitJavaLangObjectNull);
        }
    }

    public static FloatRightIncludeMenudrawSplitBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FloatRightIncludeMenudrawSplitBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FloatRightIncludeMenudrawSplitBinding)DataBindingUtil.inflate(inflater, dev.imaster.mcpe.R.layout.float_right_include_menudraw_split, root, attachToRoot, bindingComponent);
    }
    public static FloatRightIncludeMenudrawSplitBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FloatRightIncludeMenudrawSplitBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(dev.imaster.mcpe.R.layout.float_right_include_menudraw_split, null, false), bindingComponent);
    }
    public static FloatRightIncludeMenudrawSplitBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FloatRightIncludeMenudrawSplitBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's tag, naming the tag that was found.
        if (!"layout/float_right_include_menudraw_split_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatRightIncludeMenudrawSplitBinding(bindingComponent, view);
    }
}
