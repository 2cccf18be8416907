/*
 * Binds the float_right_player layout to background and icon skin beans. The background bean
 * styles one LinearLayout. The icon bean supplies progress drawables and a shared thumb for three
 * seek bars, and one state selector list for nine toggle buttons. The constructor maps 37 slots,
 * clears the tags on slots 0 to 24 and calls invalidateAll. Setters set bit 0x1 or 0x2 and request
 * a rebind, and executeBindings snapshots and clears mDirtyFlags under the lock, reads only the
 * properties whose bits allow it, and passes them to FloatSkinAdapters. Text views, badges, the
 * sight layout and the setting rows are exposed but never restyled here.
 */
package dev.imaster.mcpe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;

import dev.imaster.mcpe.R;

public class FloatRightPlayerBinding extends ViewDataBinding {
    @SuppressWarnings("unused")
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Source of the seek bar drawables and the toggle selector list.
     */
    private dev.imaster.mcpe.mcfloat.model.FloatIconsBean iconsBean;
    /**
     * Source of backgroundLayout's background.
     */
    private dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean backgroundBean;
    public final android.widget.TextView autoAttackTitle;
    public final android.widget.TextView autoForwardTitle;
    public final android.widget.ImageView autoAttackBadge;
    public final android.widget.ImageView autoForwardBadge;
    /**
     * Setting rows A to J sit in slots 3 to 23; their tags are cleared, but executeBindings never
     * touches them.
     */
    public final android.widget.RelativeLayout settingRowA;
    public final android.widget.RelativeLayout settingRowB;
    public final android.widget.RelativeLayout settingRowC;
    public final android.widget.RelativeLayout settingRowD;
    public final android.widget.RelativeLayout settingRowE;
    public final android.widget.RelativeLayout settingRowF;
    public final android.widget.RelativeLayout settingRowG;
    public final android.widget.RelativeLayout settingRowH;
    public final android.widget.RelativeLayout settingRowI;
    public final android.widget.RelativeLayout settingRowJ;
    public final android.widget.RelativeLayout sightLayout;
    /**
     * The only target of the background bean.
     */
    private final android.widget.LinearLayout backgroundLayout;
    @SuppressWarnings("unused")
    private final android.widget.RelativeLayout settingRowK;
    /**
     * seekBarOne takes the 2-step drawable, while seekBarTwo and seekBarThree take the 3-step one;
     * all three share one thumb.
     */
    public final android.widget.SeekBar seekBarOne;
    public final android.widget.SeekBar seekBarTwo;
    public final android.widget.SeekBar seekBarThree;
    /**
     * All nine toggles receive the same selector list from the icons bean.
     */
    public final android.widget.ToggleButton toggleOne;
    public final android.widget.ToggleButton toggleTwo;
    public final android.widget.ToggleButton toggleThree;
    public final android.widget.ToggleButton toggleFour;
    public final android.widget.ToggleButton toggleFive;
    public final android.widget.ToggleButton toggleSix;
    public final android.widget.ToggleButton toggleSeven;
    public final android.widget.ToggleButton toggleEight;
    public final android.widget.ToggleButton toggleNine;
    public final android.widget.TextView invincibleText;
    public final android.widget.TextView locationText;
    public final android.widget.TextView noClipText;
    public final android.widget.TextView noDropText;
    public final android.widget.TextView playerLevelText;
    public final android.widget.TextView runText;
    public final android.widget.TextView sightText;
    // dirty flags: 0x1 backgroundBean, 0x2 iconsBean, 0x4 invalidate all
    private long mDirtyFlags = -1;
    
    /**
     * Maps ids to slots 25 to 36. Slots 0 to 24 have no entry; they are the views whose tags the
     * constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_sight, 25);
        sViewsWithIds.put(R.id.tv_sight, 26);
        sViewsWithIds.put(R.id.tv_run, 27);
        sViewsWithIds.put(R.id.tv_playerLevel, 28);
        sViewsWithIds.put(R.id.auto_forward_title, 29);
        sViewsWithIds.put(R.id.club_badge_auto_attack, 30);
        sViewsWithIds.put(R.id.auto_attrack_title, 31);
        sViewsWithIds.put(R.id.club_badge_auto_forward, 32);
        sViewsWithIds.put(R.id.tv_invinciable, 33);
        sViewsWithIds.put(R.id.tv_noclip, 34);
        sViewsWithIds.put(R.id.tv_location, 35);
        sViewsWithIds.put(R.id.tv_nodrop, 36);
    }
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // No included layouts are mapped.
        sIncludes = null;
    }
    
    public FloatRightPlayerBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed fields, matching onFieldChange returning false.
        super(bindingComponent, root, 0);
        // 37 is one more than the highest slot used, 36 for noDropText.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds);
        this.autoAttackBadge = (android.widget.ImageView) bindings[30];
        this.autoAttackTitle = (android.widget.TextView) bindings[31];
        this.autoForwardBadge = (android.widget.ImageView) bindings[32];
        this.autoForwardTitle = (android.widget.TextView) bindings[29];
        // Slot 1; like every slot from 0 to 24, its binding tag is cleared once the view is
        // captured.
        this.backgroundLayout = (android.widget.LinearLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        this.invincibleText = (android.widget.TextView) bindings[33];
        this.locationText = (android.widget.TextView) bindings[35];
        this.noClipText = (android.widget.TextView) bindings[34];
        this.noDropText = (android.widget.TextView) bindings[36];
        this.playerLevelText = (android.widget.TextView) bindings[28];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.runText = (android.widget.TextView) bindings[27];
        // Field names do not follow slot order: seekBarOne is slot 6, seekBarTwo is slot 4 and
        // seekBarThree is slot 2.
        this.seekBarOne = (android.widget.SeekBar) bindings[6];
        this.seekBarOne.setTag(null);
        this.seekBarThree = (android.widget.SeekBar) bindings[2];
        this.seekBarThree.setTag(null);
        this.seekBarTwo = (android.widget.SeekBar) bindings[4];
        this.seekBarTwo.setTag(null);
        this.settingRowA = (android.widget.RelativeLayout) bindings[15];
        this.settingRowA.setTag(null);
        this.settingRowB = (android.widget.RelativeLayout) bindings[7];
        this.settingRowB.setTag(null);
        this.settingRowC = (android.widget.RelativeLayout) bindings[11];
        this.settingRowC.setTag(null);
        this.settingRowD = (android.widget.RelativeLayout) bindings[21];
        this.settingRowD.setTag(null);
        this.settingRowE = (android.widget.RelativeLayout) bindings[19];
        this.settingRowE.setTag(null);
        this.settingRowF = (android.widget.RelativeLayout) bindings[23];
        this.settingRowF.setTag(null);
        this.settingRowG = (android.widget.RelativeLayout) bindings[5];
        this.settingRowG.setTag(null);
        this.settingRowH = (android.widget.RelativeLayout) bindings[13];
        this.settingRowH.setTag(null);
        this.settingRowI = (android.widget.RelativeLayout) bindings[3];
        this.settingRowI.setTag(null);
        this.settingRowJ = (android.widget.RelativeLayout) bindings[17];
        this.settingRowJ.setTag(null);
        this.settingRowK = (android.widget.RelativeLayout) bindings[9];
        this.settingRowK.setTag(null);
        this.sightLayout = (android.widget.RelativeLayout) bindings[25];
        this.sightText = (android.widget.TextView) bindings[26];
        // The toggle slots are 8, 10, 12, 14, 16, 18, 20, 22 and 24, each paired in the layout
        // order with a setting row one slot below.
        this.toggleEight = (android.widget.ToggleButton) bindings[14];
        this.toggleEight.setTag(null);
        this.toggleFive = (android.widget.ToggleButton) bindings[22];
        this.toggleFive.setTag(null);
        this.toggleFour = (android.widget.ToggleButton) bindings[16];
        this.toggleFour.setTag(null);
        this.toggleNine = (android.widget.ToggleButton) bindings[18];
        this.toggleNine.setTag(null);
        this.toggleOne = (android.widget.ToggleButton) bindings[8];
        this.toggleOne.setTag(null);
        this.toggleSeven = (android.widget.ToggleButton) bindings[24];
        this.toggleSeven.setTag(null);
        this.toggleSix = (android.widget.ToggleButton) bindings[20];
        this.toggleSix.setTag(null);
        this.toggleThree = (android.widget.ToggleButton) bindings[12];
        this.toggleThree.setTag(null);
        this.toggleTwo = (android.widget.ToggleButton) bindings[10];
        this.toggleTwo.setTag(null);
        setRootTag(root);
        // Ensures both styling blocks run on the first pass, with null values if no beans have
        // been set.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assignment rather than OR clears bits 0x1 and 0x2, but 0x4 alone still runs both
                // blocks.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true for any set bit, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * ID 1 routes to setBackgroundBean and ID 4 routes to setIconsBean. Other IDs return false
     * with no effect. A value of the wrong type throws ClassCastException from the cast.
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
        // Requests a later executeBindings pass rather than applying the change at once.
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
        // Uses the same ID that setVariable maps to the icons bean.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public dev.imaster.mcpe.mcfloat.model.FloatIconsBean getIconsBean() {
        return this.iconsBean;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field observers exist, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a setter running during this pass
        // sets its bit again for a further pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean backgroundBean = this.backgroundBean;
        java.lang.String backgroundBeanBackgroundJavaLangObjectNull = null;
        // The selector is a list of strings, unlike the other single-string values, and is passed
        // on to each toggle as is.
        java.util.List<java.lang.String> iconsBeanSwitchStateSelectorJavaLangObjectNull = null;
        java.lang.String iconsBeanSeekbarThumbJavaLangObjectNull = null;
        java.lang.String iconsBeanSeekbar3StepJavaLangObjectNull = null;
        java.lang.String iconsBeanSeekbar2StepJavaLangObjectNull = null;
        dev.imaster.mcpe.mcfloat.model.FloatIconsBean iconsBean = this.iconsBean;

        // Example: after only setBackgroundBean the flags are 0x1; 0x1 & 0x5 = 0x1 reads the
        // background, and 0x1 & 0x6 = 0 leaves the icon values unread.
        if ((dirtyFlags & 0x5L) != 0) {
                if (backgroundBean != null) {
                    // read backgroundBean.background
                    backgroundBeanBackgroundJavaLangObjectNull = backgroundBean.getBackground();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // A null icons bean leaves all four values null, so each seek bar and toggle below
                // is handed null.
                if (iconsBean != null) {
                    // read iconsBean.switchStateSelector
                    iconsBeanSwitchStateSelectorJavaLangObjectNull = iconsBean.getSwitchStateSelector();
                    // read iconsBean.seekbarThumb
                    iconsBeanSeekbarThumbJavaLangObjectNull = iconsBean.getSeekbarThumb();
                    // read iconsBean.seekbar3Step
                    iconsBeanSeekbar3StepJavaLangObjectNull = iconsBean.getSeekbar3Step();
                    // read iconsBean.seekbar2step
                    iconsBeanSeekbar2StepJavaLangObjectNull = iconsBean.getSeekbar2Step();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.backgroundLayout, backgroundBeanBackgroundJavaLangObjectNull);
        }
        // Example: after only setIconsBean the flags are 0x2; 0x2 & 0x6 = 0x2 runs this block, and
        // 0x2 & 0x5 = 0 skips the background.
        if ((dirtyFlags & 0x6L) != 0) {
            // seekBarOne alone uses the 2-step progress drawable.
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setProgressDrawable(this.seekBarOne, iconsBeanSeekbar2StepJavaLangObjectNull);
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setThumb(this.seekBarOne, iconsBeanSeekbarThumbJavaLangObjectNull);
            // seekBarTwo and seekBarThree both use the 3-step drawable.
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setProgressDrawable(this.seekBarTwo, iconsBeanSeekbar3StepJavaLangObjectNull);
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setThumb(this.seekBarTwo, iconsBeanSeekbarThumbJavaLangObjectNull);
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setProgressDrawable(this.seekBarThree, iconsBeanSeekbar3StepJavaLangObjectNull);
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setThumb(this.seekBarThree, iconsBeanSeekbarThumbJavaLangObjectNull);
            // The same selector list reaches each of the nine toggles.
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.toggleEight, iconsBeanSwitchStateSelectorJavaLangObjectNull);
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.toggleFive, iconsBeanSwitchStateSelectorJavaLangObjectNull);
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.toggleFour, iconsBeanSwitchStateSelectorJavaLangObjectNull);
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.toggleNine, iconsBeanSwitchStateSelectorJavaLangObjectNull);
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.toggleOne, iconsBeanSwitchStateSelectorJavaLangObjectNull);
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.toggleSeven, iconsBeanSwitchStateSelectorJavaLangObjectNull);
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.toggleSix, iconsBeanSwitchStateSelectorJavaLangObjectNull);
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.toggleThree, iconsBeanSwitchStateSelectorJavaLangObjectNull);
            dev.imaster.mcpe.mcfloat.FloatSkinAdapters.setBackground(this.toggleTwo, iconsBeanSwitchStateSelectorJavaLangObjectNull);
        }
    }

    public static FloatRightPlayerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FloatRightPlayerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout by resource id and returns its binding.
        return (FloatRightPlayerBinding)DataBindingUtil.inflate(inflater, dev.imaster.mcpe.R.layout.float_right_player, root, attachToRoot, bindingComponent);
    }
    public static FloatRightPlayerBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FloatRightPlayerBinding inflate(android.view.LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // applies.
        return bind(inflater.inflate(dev.imaster.mcpe.R.layout.float_right_player, null, false), bindingComponent);
    }
    public static FloatRightPlayerBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FloatRightPlayerBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException naming the found tag
        // is thrown.
        if (!"layout/float_right_player_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatRightPlayerBinding(bindingComponent, view);
    }
}
