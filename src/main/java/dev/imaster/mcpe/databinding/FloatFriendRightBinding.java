/*
 * Connects the float_friend_right layout to typed view fields and applies one skin bean's
 * background string to the root layout. The constructor maps five view slots and calls
 * invalidateAll. setBackgroundBean stores the bean, sets bit 0x1 and requests a rebind.
 * executeBindings takes and clears the flags under a lock and calls
 * FloatSkinAdapters.setBackground when bit 0x1 or the invalidate bit 0x2 is set. mDirtyFlags is
 * the state these methods share, and they change it only inside synchronized(this) blocks.
 */
package dev.imaster.mcpe.databinding;

public class FloatFriendRightBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 and 1, the root and content layouts, are not listed here; the constructor clears
        // their tags after mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dev.imaster.mcpe.R.id.title, 2);
        sViewsWithIds.put(dev.imaster.mcpe.R.id.friendlv, 3);
        sViewsWithIds.put(dev.imaster.mcpe.R.id.no_remote_txt, 4);
    }
    // views
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.ListView friendListview;
    public final android.widget.TextView noRemoteText;
    public final android.widget.LinearLayout rootLayout;
    public final android.widget.TextView titleText;
    // variables
    private dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean mBackgroundBean;

    public FloatFriendRightBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 5 is the slot count, covering indices 0 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.friendListview = (android.widget.ListView) bindings[3];
        this.noRemoteText = (android.widget.TextView) bindings[4];
        // The content layout's tag is cleared like the root's, though executeBindings never writes
        // to it.
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a bean set during this pass marks
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean backgroundBean = mBackgroundBean;
        java.lang.String androidDatabindingAdaptersFloatSkinAdaptersBackgroundBeanBackground = null;

            // 0x3 covers the bean bit 0x1 and the invalidate bit 0x2; either one, such as the 0x2
            // left by the constructor, refreshes the background.
            if ((dirtyFlags & 0x3L) != 0) {



                    // With no bean the string stays null, and setBackground still receives null.
                    if (backgroundBean != null) {
                        androidDatabindingAdaptersFloatSkinAdaptersBackgroundBeanBackground = backgroundBean.getBackground();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.rootLayout, androidDatabindingAdaptersFloatSkinAdaptersBackgroundBeanBackground);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 alone satisfies the 0x3 mask, so assigning it is enough to force a full pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled, matching notifyPropertyChanged(1) in the setter; any other id
        // returns false.
        if (1 == variableId) {
            setBackgroundBean((dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBackgroundBean(dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean backgroundBean) {
        // The bean is written before its bit is set under the lock, so the pass that clears the
        // bit reads this bean.
        this.mBackgroundBean = backgroundBean;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean getBackgroundBean() {
        return mBackgroundBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static FloatFriendRightBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FloatFriendRightBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FloatFriendRightBinding)android.databinding.DataBindingUtil.inflate(inflater, dev.imaster.mcpe.R.layout.float_friend_right, root, attachToRoot, bindingComponent);
    }
    public static FloatFriendRightBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FloatFriendRightBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(dev.imaster.mcpe.R.layout.float_friend_right, null, false), bindingComponent);
    }
    public static FloatFriendRightBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FloatFriendRightBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root view without this layout's tag by throwing RuntimeException.
        if (!"layout/float_friend_right_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatFriendRightBinding(bindingComponent, view);
    }
    /**
     * Begins with all bits set, but the constructor's invalidateAll overwrites it with 0x2.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): backgroundBean
        flag 1 (0x2L): null
    flag mapping end*/
}
