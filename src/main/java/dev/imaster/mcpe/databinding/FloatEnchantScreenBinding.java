/*
 * Connects the float_enchant_screen layout to typed view fields and to two skin beans whose
 * strings become backgrounds. The constructor maps the layout's views into an eight-slot array,
 * copies them into fields and calls invalidateAll, so the first pass applies both backgrounds.
 * Each setter stores its bean, sets its bit in mDirtyFlags and requests a rebind. executeBindings
 * then takes and clears those bits under a lock and passes strings for the root layout and the
 * toggle button to FloatSkinAdapters.setBackground.
 */
package dev.imaster.mcpe.databinding;

public class FloatEnchantScreenBinding extends android.databinding.ViewDataBinding  {

    /**
     * Maps view ids to slots in the bindings array; slots 0 and 1, the root layout and the toggle
     * button, are not listed here. They are the two views executeBindings writes to, and the
     * constructor clears their tags after mapping.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dev.imaster.mcpe.R.id.item_icon, 2);
        sViewsWithIds.put(dev.imaster.mcpe.R.id.collect_btn, 3);
        sViewsWithIds.put(dev.imaster.mcpe.R.id.make_btn, 4);
        sViewsWithIds.put(dev.imaster.mcpe.R.id.le_ly, 5);
        sViewsWithIds.put(dev.imaster.mcpe.R.id.item_listview, 6);
        sViewsWithIds.put(dev.imaster.mcpe.R.id.item_gridview, 7);
    }
    // views
    public final android.widget.Button collectBtn;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.GridView itemGridview;
    public final android.widget.ImageView itemIcon;
    public final android.widget.ListView itemListview;
    public final android.widget.RelativeLayout leLayout;
    public final android.widget.Button makeBtn;
    public final android.widget.ToggleButton toggleButton;
    // variables
    private dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean mBackgroundBean;
    private dev.imaster.mcpe.mcfloat.model.FloatIconsBean mIconsBean;

    public FloatEnchantScreenBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // 8 is the slot count: the highest index used, 7 for the grid view, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.collectBtn = (android.widget.Button) bindings[3];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemGridview = (android.widget.GridView) bindings[7];
        this.itemIcon = (android.widget.ImageView) bindings[2];
        this.itemListview = (android.widget.ListView) bindings[6];
        this.leLayout = (android.widget.RelativeLayout) bindings[5];
        this.makeBtn = (android.widget.Button) bindings[4];
        this.toggleButton = (android.widget.ToggleButton) bindings[1];
        this.toggleButton.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first pass makes both setBackground calls, with null
        // strings if no bean has been set yet.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // its bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean backgroundBean = mBackgroundBean;
        java.util.List<java.lang.String> androidDatabindingAdaptersFloatSkinAdaptersSwitchStateSelectorIconsBean = null;
        java.lang.String androidDatabindingAdaptersFloatSkinAdaptersBackgroundBeanBackground = null;
        dev.imaster.mcpe.mcfloat.model.FloatIconsBean iconsBean = mIconsBean;

            // 0x7 covers all three bits; each string is read only when its own bit or the
            // invalidate bit 0x4 is set.
            if ((dirtyFlags & 0x7L) != 0) {



                    // 0x5 is backgroundBean's bit 0x1 or 0x4. For example, after only
                    // setBackgroundBean the flags are 0x1, so 0x5 matches and 0x6 does not, and
                    // only the root layout is updated.
                    if ((dirtyFlags & 0x5L) != 0) {

                        // A null bean leaves the string null, and setBackground is still called
                        // with it.
                        if (backgroundBean != null) {
                            androidDatabindingAdaptersFloatSkinAdaptersBackgroundBeanBackground = backgroundBean.getBackground();
                        }
                    }


                    if ((dirtyFlags & 0x6L) != 0) {

                        if (iconsBean != null) {
                            androidDatabindingAdaptersFloatSkinAdaptersSwitchStateSelectorIconsBean = iconsBean.getSwitchStateSelector();
                        }
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.rootLayout, androidDatabindingAdaptersFloatSkinAdaptersBackgroundBeanBackground);
        }
        // 0x6 is iconsBean's bit 0x2 or 0x4; the icons bean's selector string becomes the toggle
        // button's background.
        if ((dirtyFlags & 0x6L) != 0) {

            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.toggleButton, androidDatabindingAdaptersFloatSkinAdaptersSwitchStateSelectorIconsBean);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, since 0x4 alone already satisfies both masks, 0x5 and 0x6.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no observed fields or included layouts, so pending work means only a
            // nonzero flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1 and 4 are the ones the setters pass to notifyPropertyChanged. Any other id returns
        // false, and a value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setBackgroundBean((dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean) variable);
        } else if (4 == variableId) {
            setIconsBean((dev.imaster.mcpe.mcfloat.model.FloatIconsBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBackgroundBean(dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean backgroundBean) {
        // The bean is stored before its bit is set under the lock, so the pass that sees the bit
        // reads this bean.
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

    public void setIconsBean(dev.imaster.mcpe.mcfloat.model.FloatIconsBean iconsBean) {
        this.mIconsBean = iconsBean;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public dev.imaster.mcpe.mcfloat.model.FloatIconsBean getIconsBean() {
        return mIconsBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static FloatEnchantScreenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FloatEnchantScreenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (FloatEnchantScreenBinding)android.databinding.DataBindingUtil.inflate(inflater, dev.imaster.mcpe.R.layout.float_enchant_screen, root, attachToRoot, bindingComponent);
    }
    public static FloatEnchantScreenBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FloatEnchantScreenBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, then checks the root tag in bind.
        return bind(inflater.inflate(dev.imaster.mcpe.R.layout.float_enchant_screen, null, false), bindingComponent);
    }
    public static FloatEnchantScreenBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FloatEnchantScreenBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root view carrying this layout's tag is accepted; a view from any other layout,
        // or one with no tag, throws RuntimeException.
        if (!"layout/float_enchant_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatEnchantScreenBinding(bindingComponent, view);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): backgroundBean
        flag 1 (0x2L): iconsBean
        flag 2 (0x4L): null
    flag mapping end*/
}
