/*
 * Binds the float_main_left_group layout, which holds a header image, a RadioGroup of eleven tab
 * buttons and eleven included float_right_include_menudraw_split sub-bindings, and skins it from a
 * FloatBackgroundBean and a FloatIconsBean. Each setter stores a bean, sets that bean's dirty bit
 * in mDirtyFlags under the object lock and requests a rebind. executeBindings later snapshots and
 * clears those bits, pushes bean values into the views through FloatSkinAdapters and then flushes
 * every child binding. invalidateAll, hasPendingBindings and executeBindings each list the same
 * eleven children, so a new include must be added to all three. Instances are built through the
 * static inflate and bind helpers, which require the layout's root tag.
 */
package dev.imaster.mcpe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.mcfloat.FloatSkinAdapters;
import dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean;
import dev.imaster.mcpe.mcfloat.model.FloatIconsBean;

import java.util.List;

public class FloatMainLeftGroupBinding extends ViewDataBinding {

    /**
     * Twenty-seven slots, one per tagged view or include. mapBindings fills the same indexes, so
     * the slot numbers read in the constructor must stay in step with the static block.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(27);
    /**
     * Maps a view id that carries no binding tag to its slot. The only entry is menuesv, which
     * lands in slot 26 and becomes menuScroll.
     */
    private static final SparseIntArray views;
    public final FloatRightIncludeMenudrawSplitBinding enchantMenu;
    public final FloatRightIncludeMenudrawSplitBinding goMenu;
    public final FloatRightIncludeMenudrawSplitBinding gameMenu;
    public final FloatRightIncludeMenudrawSplitBinding headerMenu;
    public final FloatRightIncludeMenudrawSplitBinding bioMenu;
    public final FloatRightIncludeMenudrawSplitBinding playerMenu;
    public final FloatRightIncludeMenudrawSplitBinding friendMenu;
    public final FloatRightIncludeMenudrawSplitBinding backupMenu;
    public final RadioGroup tabGroup;
    public final RadioButton tabFirst;
    public final RadioButton tabSecond;
    public final RadioButton tabThird;
    public final RadioButton tabFourth;
    public final RadioButton tabFifth;
    public final RadioButton tabSixth;
    public final RadioButton tabSeventh;
    public final RadioButton tabEighth;
    public final RadioButton tabNinth;
    public final RadioButton tabTenth;
    public final RadioButton tabEleventh;
    public final FloatRightIncludeMenudrawSplitBinding thingMenu;
    public final FloatRightIncludeMenudrawSplitBinding portionMenu;
    public final LinearLayout root;
    public final ScrollView menuScroll;
    private final RelativeLayout headerLayout;
    private final FloatRightIncludeMenudrawSplitBinding skinMenu;
    private final ImageView headerImage;
    /**
     * The last bean passed to setBackground, which may be null. executeBindings reads it once per
     * pass.
     */
    private FloatBackgroundBean mBackground;
    private FloatIconsBean mIcons;
    /**
     * Bit set of pending work: 0x1 to 0x200 for child changes, 0x400 for the background, 0x800 for
     * the icons and 0x1000 for a full refresh. It starts with every bit set, but the constructor's
     * invalidateAll replaces that with 0x1000 before any pass runs. Guarded by synchronized(this).
     */
    private long mDirtyFlags = -1L;

    static {
        // The view at slot 1 (root) includes one menu-draw-split layout, placed in slot 15 and
        // read back as skinMenu.
        includes.setIncludes(1, new String[]{"float_right_include_menudraw_split"}, new int[]{15},
                new int[]{R.layout.float_right_include_menudraw_split});
        // The tab group at slot 3 includes ten more copies of the same layout in slots 16 to 25.
        // The constructor assigns them to the other menu fields out of field order; for example,
        // slot 16 is friendMenu and slot 25 is playerMenu.
        includes.setIncludes(3, new String[]{"float_right_include_menudraw_split", "float_right_include_menudraw_split",
                "float_right_include_menudraw_split", "float_right_include_menudraw_split",
                "float_right_include_menudraw_split", "float_right_include_menudraw_split",
                "float_right_include_menudraw_split", "float_right_include_menudraw_split",
                "float_right_include_menudraw_split", "float_right_include_menudraw_split"},
                new int[]{16, 17, 18, 19, 20, 21, 22, 23, 24, 25},
                new int[]{R.layout.float_right_include_menudraw_split, R.layout.float_right_include_menudraw_split,
                R.layout.float_right_include_menudraw_split, R.layout.float_right_include_menudraw_split,
                R.layout.float_right_include_menudraw_split, R.layout.float_right_include_menudraw_split,
                R.layout.float_right_include_menudraw_split, R.layout.float_right_include_menudraw_split,
                R.layout.float_right_include_menudraw_split, R.layout.float_right_include_menudraw_split});
        views = new SparseIntArray();
        views.put(R.id.menuesv, 26);
    }

    public FloatMainLeftGroupBinding(DataBindingComponent bindingComponent, View root) {
        // Passing 10 reserves ten local field ids for observed children, matching cases 0 to 9 in
        // onFieldChange.
        super(bindingComponent, root, 10);
        // Walks the view tree once and returns views and include bindings indexed by slot. The
        // casts below depend on the slot layout set up in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 27, includes, views);
        this.root = (LinearLayout) bindings[1];
        // Clears the binding marker tag on each view after lookup; the same is done for every
        // tagged view below.
        this.root.setTag(null);
        this.enchantMenu = (FloatRightIncludeMenudrawSplitBinding) bindings[21];
        this.goMenu = (FloatRightIncludeMenudrawSplitBinding) bindings[20];
        this.gameMenu = (FloatRightIncludeMenudrawSplitBinding) bindings[18];
        this.headerMenu = (FloatRightIncludeMenudrawSplitBinding) bindings[22];
        this.bioMenu = (FloatRightIncludeMenudrawSplitBinding) bindings[23];
        this.playerMenu = (FloatRightIncludeMenudrawSplitBinding) bindings[25];
        this.headerLayout = (RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.skinMenu = (FloatRightIncludeMenudrawSplitBinding) bindings[15];
        this.headerImage = (ImageView) bindings[2];
        this.headerImage.setTag(null);
        this.menuScroll = (ScrollView) bindings[26];
        this.friendMenu = (FloatRightIncludeMenudrawSplitBinding) bindings[16];
        this.backupMenu = (FloatRightIncludeMenudrawSplitBinding) bindings[19];
        this.tabGroup = (RadioGroup) bindings[3];
        this.tabGroup.setTag(null);
        this.tabFirst = (RadioButton) bindings[10];
        this.tabFirst.setTag(null);
        this.tabSecond = (RadioButton) bindings[9];
        this.tabSecond.setTag(null);
        this.tabThird = (RadioButton) bindings[7];
        this.tabThird.setTag(null);
        this.tabFourth = (RadioButton) bindings[11];
        this.tabFourth.setTag(null);
        this.tabFifth = (RadioButton) bindings[12];
        this.tabFifth.setTag(null);
        this.tabSixth = (RadioButton) bindings[5];
        this.tabSixth.setTag(null);
        this.tabSeventh = (RadioButton) bindings[4];
        this.tabSeventh.setTag(null);
        this.tabEighth = (RadioButton) bindings[8];
        this.tabEighth.setTag(null);
        this.tabNinth = (RadioButton) bindings[14];
        this.tabNinth.setTag(null);
        this.tabTenth = (RadioButton) bindings[13];
        this.tabTenth.setTag(null);
        this.tabEleventh = (RadioButton) bindings[6];
        this.tabEleventh.setTag(null);
        this.thingMenu = (FloatRightIncludeMenudrawSplitBinding) bindings[24];
        this.portionMenu = (FloatRightIncludeMenudrawSplitBinding) bindings[17];
        // Tags the root view with this binding; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them. 0x1000 alone is enough to make both bean
        // sections of executeBindings run.
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        // The children are invalidated as well, because each keeps its own dirty state.
        this.skinMenu.invalidateAll();
        this.friendMenu.invalidateAll();
        this.portionMenu.invalidateAll();
        this.gameMenu.invalidateAll();
        this.backupMenu.invalidateAll();
        this.goMenu.invalidateAll();
        this.enchantMenu.invalidateAll();
        this.headerMenu.invalidateAll();
        this.bioMenu.invalidateAll();
        this.thingMenu.invalidateAll();
        this.playerMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags under the lock, then asks each child in turn; the first
        // pending child ends the search.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (skinMenu.hasPendingBindings()) {
            return true;
        }
        if (friendMenu.hasPendingBindings()) {
            return true;
        }
        if (portionMenu.hasPendingBindings()) {
            return true;
        }
        if (gameMenu.hasPendingBindings()) {
            return true;
        }
        if (backupMenu.hasPendingBindings()) {
            return true;
        }
        if (goMenu.hasPendingBindings()) {
            return true;
        }
        if (enchantMenu.hasPendingBindings()) {
            return true;
        }
        if (headerMenu.hasPendingBindings()) {
            return true;
        }
        if (bioMenu.hasPendingBindings()) {
            return true;
        }
        if (thingMenu.hasPendingBindings()) {
            return true;
        }
        if (playerMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setBackground((FloatBackgroundBean) variable);
                break;
            case 4:
                setIcons((FloatIconsBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setBackground(FloatBackgroundBean Background) {
        // The field is written before the dirty bit is set, so the next pass reads the new bean.
        // Unless other bits are set, 0x400 runs only the background section and the child flushes.
        this.mBackground = Background;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies observers of property id 1 before the rebind is requested.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public FloatBackgroundBean getBackground() {
        return mBackground;
    }

    public void setIcons(FloatIconsBean Icons) {
        // Follows the same sequence as setBackground, but with bit 0x800 and property id 4.
        this.mIcons = Icons;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public FloatIconsBean getIcons() {
        return mIcons;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChild0Changed((FloatRightIncludeMenudrawSplitBinding) object, fieldId);
            case 1:
                return onChild1Changed((FloatRightIncludeMenudrawSplitBinding) object, fieldId);
            case 2:
                return onChild2Changed((FloatRightIncludeMenudrawSplitBinding) object, fieldId);
            case 3:
                return onChild3Changed((FloatRightIncludeMenudrawSplitBinding) object, fieldId);
            case 4:
                return onChild4Changed((FloatRightIncludeMenudrawSplitBinding) object, fieldId);
            case 5:
                return onChild5Changed((FloatRightIncludeMenudrawSplitBinding) object, fieldId);
            case 6:
                return onChild6Changed((FloatRightIncludeMenudrawSplitBinding) object, fieldId);
            case 7:
                return onChild7Changed((FloatRightIncludeMenudrawSplitBinding) object, fieldId);
            case 8:
                return onChild8Changed((FloatRightIncludeMenudrawSplitBinding) object, fieldId);
            case 9:
                return onChild9Changed((FloatRightIncludeMenudrawSplitBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 counts: it sets bit 0x1 and returns true, so a rebind follows. The other nine
     * handlers do the same with bits 0x2 up to 0x200, each double the last. executeBindings does
     * not test these bits, so their effect is to keep hasPendingBindings true until a pass flushes
     * the children.
     */
    private boolean onChild0Changed(FloatRightIncludeMenudrawSplitBinding component, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChild1Changed(FloatRightIncludeMenudrawSplitBinding component, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChild2Changed(FloatRightIncludeMenudrawSplitBinding component, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChild3Changed(FloatRightIncludeMenudrawSplitBinding component, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChild4Changed(FloatRightIncludeMenudrawSplitBinding component, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChild5Changed(FloatRightIncludeMenudrawSplitBinding component, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChild6Changed(FloatRightIncludeMenudrawSplitBinding component, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChild7Changed(FloatRightIncludeMenudrawSplitBinding component, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChild8Changed(FloatRightIncludeMenudrawSplitBinding component, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChild9Changed(FloatRightIncludeMenudrawSplitBinding component, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock. A setter that runs during the
        // pass therefore sets a fresh bit and gets its own later pass, and its change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        List<String> iconsSideEnchantSelector = null;
        List<String> backgroundLeftTabSelector = null;
        String backgroundBackground = null;
        List<String> iconsSideGoSelector = null;
        List<String> iconsSideGameSelector = null;
        String iconsSideHeader = null;
        List<String> iconsSideBiologicalSelector = null;
        List<String> iconsSideFriendSelector = null;
        // Each bean is read once into a local, so the whole pass works from one consistent pair
        // even if a setter replaces a field partway through.
        FloatBackgroundBean background = mBackground;
        List<String> iconsSidePlayerSelector = null;
        List<String> iconsSidePortionSelector = null;
        List<String> iconsSideScreenSelector = null;
        FloatIconsBean icons = mIcons;
        List<String> iconsSideBdSelector = null;
        List<String> iconsSideBackupSelector = null;
        List<String> iconsSideThingSelector = null;

        // 0x400 marks a background change, 0x800 an icons change, 0x1000 a full rebind
        if ((dirtyFlags & 0x1400L) != 0 && background != null) {
            backgroundLeftTabSelector = background.getLeftTabSelector();
            backgroundBackground = background.getBackground();
        }
        // Icons are read when bit 0x800 or 0x1000 is set. With flags of 0x400 alone, 0x400 &
        // 0x1800 = 0, so the tab icons keep their last values.
        if ((dirtyFlags & 0x1800L) != 0 && icons != null) {
            iconsSideEnchantSelector = icons.getSideEnchantSelector();
            iconsSideGoSelector = icons.getSideGoSelector();
            iconsSideGameSelector = icons.getSideGameSelector();
            iconsSideHeader = icons.getSideHeader();
            iconsSideBiologicalSelector = icons.getSideBiologicalSelector();
            iconsSideFriendSelector = icons.getSideFriendSelector();
            iconsSidePlayerSelector = icons.getSidePlayerSelector();
            iconsSidePortionSelector = icons.getSidePortionSelector();
            iconsSideScreenSelector = icons.getSideScreenSelector();
            iconsSideBdSelector = icons.getSideBdSelector();
            iconsSideBackupSelector = icons.getSideBackupSelector();
            iconsSideThingSelector = icons.getSideThingSelector();
        }

        if ((dirtyFlags & 0x1400L) != 0) {
            // The root takes the single background string, while every tab takes the same left-tab
            // selector list.
            FloatSkinAdapters.setBackground(this.root, backgroundBackground);
            FloatSkinAdapters.setBackground(this.tabFirst, backgroundLeftTabSelector);
            FloatSkinAdapters.setBackground(this.tabSecond, backgroundLeftTabSelector);
            FloatSkinAdapters.setBackground(this.tabThird, backgroundLeftTabSelector);
            FloatSkinAdapters.setBackground(this.tabFourth, backgroundLeftTabSelector);
            FloatSkinAdapters.setBackground(this.tabFifth, backgroundLeftTabSelector);
            FloatSkinAdapters.setBackground(this.tabSixth, backgroundLeftTabSelector);
            FloatSkinAdapters.setBackground(this.tabSeventh, backgroundLeftTabSelector);
            FloatSkinAdapters.setBackground(this.tabEighth, backgroundLeftTabSelector);
            FloatSkinAdapters.setBackground(this.tabNinth, backgroundLeftTabSelector);
            FloatSkinAdapters.setBackground(this.tabTenth, backgroundLeftTabSelector);
            FloatSkinAdapters.setBackground(this.tabEleventh, backgroundLeftTabSelector);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // The header image gets a single icon string and each tab gets its own selector list.
            // The pairing does not follow field order; for example, tabFirst shows the biological
            // selector and tabSeventh the player selector.
            FloatSkinAdapters.setSrc(this.headerImage, iconsSideHeader);
            FloatSkinAdapters.setDrawableLeft(this.tabFirst, iconsSideBiologicalSelector);
            FloatSkinAdapters.setDrawableLeft(this.tabSecond, iconsSideBdSelector);
            FloatSkinAdapters.setDrawableLeft(this.tabThird, iconsSideEnchantSelector);
            FloatSkinAdapters.setDrawableLeft(this.tabFourth, iconsSideFriendSelector);
            FloatSkinAdapters.setDrawableLeft(this.tabFifth, iconsSideGoSelector);
            FloatSkinAdapters.setDrawableLeft(this.tabSixth, iconsSideGameSelector);
            FloatSkinAdapters.setDrawableLeft(this.tabSeventh, iconsSidePlayerSelector);
            FloatSkinAdapters.setDrawableLeft(this.tabEighth, iconsSidePortionSelector);
            FloatSkinAdapters.setDrawableLeft(this.tabNinth, iconsSideBackupSelector);
            FloatSkinAdapters.setDrawableLeft(this.tabTenth, iconsSideScreenSelector);
            FloatSkinAdapters.setDrawableLeft(this.tabEleventh, iconsSideThingSelector);
        }
        // Children are flushed on every pass, whatever the dirty bits, after this binding's own
        // views have been set.
        this.skinMenu.executePendingBindings();
        this.friendMenu.executePendingBindings();
        this.portionMenu.executePendingBindings();
        this.gameMenu.executePendingBindings();
        this.backupMenu.executePendingBindings();
        this.goMenu.executePendingBindings();
        this.enchantMenu.executePendingBindings();
        this.headerMenu.executePendingBindings();
        this.bioMenu.executePendingBindings();
        this.thingMenu.executePendingBindings();
        this.playerMenu.executePendingBindings();
    }

    public static FloatMainLeftGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FloatMainLeftGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and builds the binding; the
        // view is attached to the parent only if attachToRoot is true.
        return (FloatMainLeftGroupBinding) DataBindingUtil.inflate(inflater, R.layout.float_main_left_group, root, attachToRoot, bindingComponent);
    }

    public static FloatMainLeftGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FloatMainLeftGroupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.float_main_left_group, null, false), bindingComponent);
    }

    public static FloatMainLeftGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FloatMainLeftGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. Any other view, or one with no tag, throws
        // RuntimeException before a binding is constructed.
        if (!"layout/float_main_left_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatMainLeftGroupBinding(bindingComponent, view);
    }
}
