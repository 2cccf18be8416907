/*
 * Binds a floating panel to two skin beans. The background bean's string goes onto the inner
 * background layout. The icons bean supplies left drawables for two radio buttons, progress and
 * thumb images for three seek bars, and one shared selector list for five toggle buttons. The
 * constructor captures the views through mapBindings and forces a first binding pass. Setters mark
 * dirty bits under the instance lock and request a rebind; executeBindings snapshots and clears
 * the bits and reapplies each skin group only when its mask matches.
 */
package dev.imaster.mcpe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.mcfloat.FloatSkinAdapters;
import dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean;
import dev.imaster.mcpe.mcfloat.model.FloatIconsBean;
import dev.imaster.mcpe.widget.GrapeGridview;

import java.util.List;

public class FloatRightGameBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids mapped here fill slots 21 to 32. Slots 0 to 20 come from layout tags, and those are
     * exactly the views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private FloatBackgroundBean mBackgroundBean;
    private FloatIconsBean mIconsBean;
    /**
     * Bit 0x1 marks the background bean as changed, 0x2 the icons bean, and 0x4 forces a full
     * rebind; it is guarded by synchronized (this).
     */
    private long mDirtyFlags;
    public final LinearLayout colorLayout;
    public final TextView colorText;
    public final GrapeGridview gridview;
    public final RelativeLayout rowLayout15;
    public final RelativeLayout rowLayout19;
    public final RelativeLayout rowLayout13;
    public final RelativeLayout rowLayout11;
    public final RelativeLayout rowLayout17;
    public final RelativeLayout rowLayout4;
    public final RelativeLayout rowLayout8;
    public final RelativeLayout rowLayout6;
    public final CheckBox lockCheckBox;
    /**
     * Slot 0 is the root view; it and the background layout at slot 1 stay private, and only the
     * background layout is restyled below.
     */
    private final ScrollView scrollView;
    private final LinearLayout backgroundLayout;
    public final RadioGroup modeRadioGroup;
    public final RadioGroup timeRadioGroup;
    public final RadioButton hammerRadio;
    public final RadioButton dayRadio;
    public final RadioButton nightRadio;
    public final RadioButton dunRadio;
    public final SeekBar seekBar4;
    public final SeekBar seekBar3;
    public final SeekBar seekBar3Alt;
    public final ToggleButton toggleSixteen;
    public final ToggleButton toggleTwenty;
    public final ToggleButton toggleFourteen;
    public final ToggleButton toggleTwelve;
    public final ToggleButton toggleEighteen;
    public final LinearLayout timeLayout;
    public final TextView timeText;
    public final TextView weatherLightningText;
    public final TextView weatherRainText;
    public final RelativeLayout rowLayout10;

    static {
        FloatRightGameBinding.sViewsWithIds.put(R.id.time_ly, 21);
        FloatRightGameBinding.sViewsWithIds.put(R.id.radiogroup_time, 22);
        FloatRightGameBinding.sViewsWithIds.put(R.id.rb_day, 23);
        FloatRightGameBinding.sViewsWithIds.put(R.id.rb_night, 24);
        FloatRightGameBinding.sViewsWithIds.put(R.id.radiogroup_mode, 25);
        FloatRightGameBinding.sViewsWithIds.put(R.id.tv_time, 26);
        FloatRightGameBinding.sViewsWithIds.put(R.id.lock_cb, 27);
        FloatRightGameBinding.sViewsWithIds.put(R.id.tv_weather_rain, 28);
        FloatRightGameBinding.sViewsWithIds.put(R.id.tv_weather_lightning, 29);
        FloatRightGameBinding.sViewsWithIds.put(R.id.color_ly, 30);
        FloatRightGameBinding.sViewsWithIds.put(R.id.color_txt, 31);
        FloatRightGameBinding.sViewsWithIds.put(R.id.gridview, 32);
    }

    public FloatRightGameBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set until invalidateAll at the end of the constructor replaces it
        // with 0x4.
        this.mDirtyFlags = -1L;

        // Size 33 covers slots 0 to 32, one slot per captured view.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, FloatRightGameBinding.sIncludes,
                FloatRightGameBinding.sViewsWithIds);
        this.colorLayout = (LinearLayout) bindings[30];
        this.colorText = (TextView) bindings[31];
        this.gridview = (GrapeGridview) bindings[32];
        this.rowLayout15 = (RelativeLayout) bindings[15];
        this.rowLayout15.setTag(null);
        this.rowLayout19 = (RelativeLayout) bindings[19];
        this.rowLayout19.setTag(null);
        this.rowLayout13 = (RelativeLayout) bindings[13];
        this.rowLayout13.setTag(null);
        this.rowLayout11 = (RelativeLayout) bindings[11];
        this.rowLayout11.setTag(null);
        this.rowLayout17 = (RelativeLayout) bindings[17];
        this.rowLayout17.setTag(null);
        this.rowLayout4 = (RelativeLayout) bindings[4];
        this.rowLayout4.setTag(null);
        this.rowLayout8 = (RelativeLayout) bindings[8];
        this.rowLayout8.setTag(null);
        this.rowLayout6 = (RelativeLayout) bindings[6];
        this.rowLayout6.setTag(null);
        this.lockCheckBox = (CheckBox) bindings[27];
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.backgroundLayout = (LinearLayout) bindings[1];
        this.backgroundLayout.setTag(null);
        this.modeRadioGroup = (RadioGroup) bindings[25];
        this.timeRadioGroup = (RadioGroup) bindings[22];
        // Slots 3 and 2 hold the two radio buttons that executeBindings restyles; dayRadio and
        // nightRadio are found by id and are never touched by executeBindings.
        this.hammerRadio = (RadioButton) bindings[3];
        this.hammerRadio.setTag(null);
        this.dayRadio = (RadioButton) bindings[23];
        this.nightRadio = (RadioButton) bindings[24];
        this.dunRadio = (RadioButton) bindings[2];
        this.dunRadio.setTag(null);
        this.seekBar4 = (SeekBar) bindings[5];
        this.seekBar4.setTag(null);
        this.seekBar3 = (SeekBar) bindings[9];
        this.seekBar3.setTag(null);
        this.seekBar3Alt = (SeekBar) bindings[7];
        this.seekBar3Alt.setTag(null);
        this.toggleSixteen = (ToggleButton) bindings[16];
        this.toggleSixteen.setTag(null);
        this.toggleTwenty = (ToggleButton) bindings[20];
        this.toggleTwenty.setTag(null);
        this.toggleFourteen = (ToggleButton) bindings[14];
        this.toggleFourteen.setTag(null);
        this.toggleTwelve = (ToggleButton) bindings[12];
        this.toggleTwelve.setTag(null);
        this.toggleEighteen = (ToggleButton) bindings[18];
        this.toggleEighteen.setTag(null);
        this.timeLayout = (LinearLayout) bindings[21];
        this.timeText = (TextView) bindings[26];
        this.weatherLightningText = (TextView) bindings[29];
        this.weatherRainText = (TextView) bindings[28];
        this.rowLayout10 = (RelativeLayout) bindings[10];
        this.rowLayout10.setTag(null);
        // setRootTag links this binding to the root view; invalidateAll then schedules the first
        // pass.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 matches both the 0x5 and 0x6 masks, so the next pass reapplies every skin.
            this.mDirtyFlags = 4L;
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
        // Only ids 1 and 4 are accepted; other ids return false. A value of the wrong type throws
        // ClassCastException from the cast.
        switch (variableId) {
            case 1: {
                this.setBackgroundBean((FloatBackgroundBean) variable);
                return true;
            }
            case 4: {
                this.setIconsBean((FloatIconsBean) variable);
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Null is accepted and results in a null background on the next pass; notification id 1
     * matches the setVariable case.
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

    /**
     * Sets only bit 0x2, and a single call restyles all ten views in the icons group on the next
     * pass; notification id 4 matches setVariable.
     */
    public void setIconsBean(final FloatIconsBean iconsBean) {
        this.mIconsBean = iconsBean;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    public FloatIconsBean getIconsBean() {
        return this.mIconsBean;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered (zero is passed to super), so no field change ever
        // needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing under the lock means a setter running during this pass sets new bits
        // and schedules another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        List<String> stateHammerSelector = null;
        FloatIconsBean iconsBean = this.mIconsBean;
        FloatBackgroundBean backgroundBean = this.mBackgroundBean;
        String background = null;
        List<String> switchStateSelector = null;
        String seekbarThumb = null;
        String seekbar4Step = null;
        List<String> stateDunSelector = null;
        // Mask 0x5 matches a background change or a full rebind. Example: after only setIconsBean
        // the flags are 0x2, 0x2 & 0x5 is 0, and the background layout is left as it was.
        if ((dirtyFlags & 0x5L) != 0x0L && backgroundBean != null) {
            background = backgroundBean.getBackground();
        }
        String seekbar3Step2 = null;
        // All six icon values are read together; with a null icons bean every one stays null, and
        // the whole group below is still called with nulls whenever the mask matches.
        if ((dirtyFlags & 0x6L) != 0x0L && iconsBean != null) {
            seekbar4Step = iconsBean.getSeekbar4Step();
            seekbarThumb = iconsBean.getSeekbarThumb();
            stateDunSelector = iconsBean.getStateDunSelector();
            seekbar3Step2 = iconsBean.getSeekbar3Step();
            stateHammerSelector = iconsBean.getStateHammerSelector();
            switchStateSelector = iconsBean.getSwitchStateSelector();
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            FloatSkinAdapters.setBackground(this.backgroundLayout, background);
        }
        // The thumb string is shared by all three seek bars, and the seekbar3 step string by both
        // seekBar3 and seekBar3Alt, so changing either in the bean restyles several views at once.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            FloatSkinAdapters.setDrawableLeft(this.hammerRadio, stateHammerSelector);
            FloatSkinAdapters.setDrawableLeft(this.dunRadio, stateDunSelector);
            FloatSkinAdapters.setProgressDrawable(this.seekBar4, seekbar4Step);
            FloatSkinAdapters.setThumb(this.seekBar4, seekbarThumb);
            FloatSkinAdapters.setProgressDrawable(this.seekBar3, seekbar3Step2);
            FloatSkinAdapters.setThumb(this.seekBar3, seekbarThumb);
            FloatSkinAdapters.setProgressDrawable(this.seekBar3Alt, seekbar3Step2);
            FloatSkinAdapters.setThumb(this.seekBar3Alt, seekbarThumb);
            // All five toggles receive the same selector list; this setBackground overload takes a
            // list, unlike the String overload used for the background layout.
            FloatSkinAdapters.setBackground(this.toggleSixteen, switchStateSelector);
            FloatSkinAdapters.setBackground(this.toggleTwenty, switchStateSelector);
            FloatSkinAdapters.setBackground(this.toggleFourteen, switchStateSelector);
            FloatSkinAdapters.setBackground(this.toggleTwelve, switchStateSelector);
            FloatSkinAdapters.setBackground(this.toggleEighteen, switchStateSelector);
        }
    }

    public static FloatRightGameBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightGameBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot,
            final DataBindingComponent bindingComponent) {
        return (FloatRightGameBinding)DataBindingUtil.inflate(inflater, R.layout.float_right_game, root, attachToRoot, bindingComponent);
    }

    public static FloatRightGameBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightGameBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent and then runs bind, so the tag check there covers this path.
        return bind(inflater.inflate(R.layout.float_right_game, null, false), bindingComponent);
    }

    public static FloatRightGameBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightGameBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only this layout's root carries the tag; a view from another layout, or a root already
        // bound (its tag is cleared in the constructor), fails here.
        if (!"layout/float_right_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatRightGameBinding(bindingComponent, view);
    }
}
