/*
 * Binds the float_right_portion layout to a FloatBackgroundBean, exposing its three buttons, tab
 * strip and pager, and setting portionLayout's background from the bean. The constructor maps
 * seven slots, clears the tags on slots 0 and 1 and calls invalidateAll. setBackgroundBean sets
 * bit 0x1 and requests a rebind, and executeBindings, after snapshotting and zeroing mDirtyFlags
 * under the lock, applies the background whenever bit 0x1 or bit 0x2 was set.
 */
package dev.imaster.mcpe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import dev.imaster.mcpe.R;

public class FloatRightPortionBinding extends ViewDataBinding {
    /**
     * When null, a null background value is passed on.
     */
    private dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean backgroundBean;
    public final android.widget.Button addButton;
    public final android.widget.Button removeButton;
    public final android.widget.Button removeNegativeButton;
    /**
     * The only view this binding restyles.
     */
    public final android.widget.LinearLayout portionLayout;
    @SuppressWarnings("unused")
    private final android.widget.RelativeLayout rootLay;
    public final android.support.v4.view.ViewPager pager;
    public final dev.imaster.mcpe.mcfloat.PagerSlidingTabStrip tabs;
    // dirty flags: 0x1 backgroundBean, 0x2 invalidate all
    private long mDirtyFlags = -1;
    
    /**
     * Maps ids to slots 2 to 6; slots 0 and 1 are found through binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_potion_add, 2);
        sViewsWithIds.put(R.id.btn_potion_remove, 3);
        sViewsWithIds.put(R.id.btn_potion_remove_negative, 4);
        sViewsWithIds.put(R.id.tabs, 5);
        sViewsWithIds.put(R.id.pager, 6);
    }
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }
    
    public FloatRightPortionBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // 7 is one more than the highest slot used, 6 for the pager.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addButton = (android.widget.Button) bindings[2];
        this.pager = (android.support.v4.view.ViewPager) bindings[6];
        this.portionLayout = (android.widget.LinearLayout) bindings[1];
        this.portionLayout.setTag(null);
        this.removeButton = (android.widget.Button) bindings[3];
        this.removeNegativeButton = (android.widget.Button) bindings[4];
        this.rootLay = (android.widget.RelativeLayout) bindings[0];
        this.rootLay.setTag(null);
        this.tabs = (dev.imaster.mcpe.mcfloat.PagerSlidingTabStrip) bindings[5];
        setRootTag(root);
        // Makes the first pass apply the background even without a bean, passing null.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 alone is enough to run the background block.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only ID 1 is accepted; any other returns false and changes nothing. A non-bean value
        // fails the cast with ClassCastException.
        switch(variableId) {
            case 1 :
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
        notifyPropertyChanged(1);
        // Requests a later executeBindings pass rather than applying at once.
        super.requestRebind();
    }
    public dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean getBackgroundBean() {
        return this.backgroundBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so nothing triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // A setter that runs after this point sets its bit again and is handled by a later
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean backgroundBean = this.backgroundBean;
        java.lang.String backgroundBeanBackgroundJavaLangObjectNull = null;

        // Example: after setBackgroundBean the flags are 0x1, and 0x1 & 0x3 = 0x1 reads the value;
        // after invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2 reads it too.
        if ((dirtyFlags & 0x3L) != 0) {
                if (backgroundBean != null) {
                    // read backgroundBean.background
                    backgroundBeanBackgroundJavaLangObjectNull = backgroundBean.getBackground();
                }
        }
        // A null bean results in null being passed to setBackground.
        if ((dirtyFlags & 0x3L) != 0) {
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.portionLayout, backgroundBeanBackgroundJavaLangObjectNull);
        }
    }

    public static FloatRightPortionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FloatRightPortionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FloatRightPortionBinding)DataBindingUtil.inflate(inflater, dev.imaster.mcpe.R.layout.float_right_portion, root, attachToRoot, bindingComponent);
    }
    public static FloatRightPortionBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FloatRightPortionBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag through bind.
        return bind(inflater.inflate(dev.imaster.mcpe.R.layout.float_right_portion, null, false), bindingComponent);
    }
    public static FloatRightPortionBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FloatRightPortionBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, naming the tag found.
        if (!"layout/float_right_portion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatRightPortionBinding(bindingComponent, view);
    }
}
