/*
 * Binds the float_right_screen layout to a background bean and an icons bean, pushing their image
 * strings onto views through FloatSkinAdapters. The constructor collects the layout's views into
 * an 18-slot array, then marks everything dirty so the first rebind applies both beans. Each
 * setter stores its bean, sets one dirty bit and asks for a rebind. executeBindings then takes and
 * clears the bits under the lock and updates only the views whose bits are set. The static inflate
 * and bind helpers both end in the constructor, and bind first checks the root view's tag.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.mcfloat.FloatSkinAdapters;
import dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean;
import dev.imaster.mcpe.mcfloat.model.FloatIconsBean;

import java.util.List;

public class FloatRightScreenBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings only has tagged views and the id map below to work from.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps ids of views that have no binding expression to fixed slots in the array built by
     * mapBindings.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    public final ToggleButton stateToggle1;
    public final ToggleButton stateToggle2;
    public final RelativeLayout guiLy;
    public final ToggleButton stateToggle3;
    public final ToggleButton stateToggle4;
    public final RelativeLayout lyPhoto;
    public final LinearLayout lyRecord;
    private final RelativeLayout bgLayout;
    private final LinearLayout bottomLayout;
    private final RelativeLayout leftPanel;
    private final RelativeLayout rightPanel;
    public final Button photoBtn;
    public final TextView photoLine;
    public final Button recordBtn;
    public final TextView recordLine;
    public final Button screenshotBtn;
    public final SeekBar seekBar;
    public final TextView tvChoiceValue;
    private FloatBackgroundBean backgroundBean;
    private FloatIconsBean iconsBean;
    // Bit 1: background, bit 2: icons, bit 4: invalidate all
    private long dirtyFlags = -1L;

    static {
        // These ids fill slots 9 to 17, while slots 0 to 8 come from tagged views, so the size 18
        // passed to mapBindings covers both ranges.
        viewIndexMap.put(R.id.photo_btn, 9);
        viewIndexMap.put(R.id.record_btn, 10);
        viewIndexMap.put(R.id.photo_line, 11);
        viewIndexMap.put(R.id.record_line, 12);
        viewIndexMap.put(R.id.ly_photo, 13);
        viewIndexMap.put(R.id.gui_ly, 14);
        viewIndexMap.put(R.id.screenshot, 15);
        viewIndexMap.put(R.id.ly_record, 16);
        viewIndexMap.put(R.id.tv_choice_value, 17);
    }

    public FloatRightScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Zero local observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, includes, viewIndexMap);
        this.stateToggle1 = (ToggleButton) bindings[7];
        // Slots 0 to 8 hold the tagged views, and their binding tags are cleared once mapped; the
        // id-mapped views in slots 9 to 17 keep their own tags.
        this.stateToggle1.setTag(null);
        this.stateToggle2 = (ToggleButton) bindings[6];
        this.stateToggle2.setTag(null);
        this.guiLy = (RelativeLayout) bindings[14];
        this.stateToggle3 = (ToggleButton) bindings[4];
        this.stateToggle3.setTag(null);
        this.stateToggle4 = (ToggleButton) bindings[2];
        this.stateToggle4.setTag(null);
        this.lyPhoto = (RelativeLayout) bindings[13];
        this.lyRecord = (LinearLayout) bindings[16];
        this.bgLayout = (RelativeLayout) bindings[0];
        this.bgLayout.setTag(null);
        this.bottomLayout = (LinearLayout) bindings[1];
        this.bottomLayout.setTag(null);
        this.leftPanel = (RelativeLayout) bindings[3];
        this.leftPanel.setTag(null);
        this.rightPanel = (RelativeLayout) bindings[5];
        this.rightPanel.setTag(null);
        this.photoBtn = (Button) bindings[9];
        this.photoLine = (TextView) bindings[11];
        this.recordBtn = (Button) bindings[10];
        this.recordLine = (TextView) bindings[12];
        this.screenshotBtn = (Button) bindings[15];
        this.seekBar = (SeekBar) bindings[8];
        this.seekBar.setTag(null);
        this.tvChoiceValue = (TextView) bindings[17];
        // Records this binding on the root view so that later lookups from that view find it.
        setRootTag(root);
        // Replaces the initial -1 with the full-refresh bit, so the first pass sets every skinned
        // view, passing nulls if no bean has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 matches both masks 0x5 and 0x6 in executeBindings, so every skinned view is
            // redone.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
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

    /**
     * Null is accepted, and the next pass then hands null to the background adapter. The id passed
     * to notifyPropertyChanged is the same id setVariable uses for this variable.
     */
    public void setBackground(final FloatBackgroundBean Background) {
        this.backgroundBean = Background;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public FloatBackgroundBean getBackground() {
        return this.backgroundBean;
    }

    /**
     * Works the same way as setBackground, using dirty bit 2 and variable id 4.
     */
    public void setIcons(final FloatIconsBean Icons) {
        this.iconsBean = Icons;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public FloatIconsBean getIcons() {
        return this.iconsBean;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared in one locked step, so a setter that runs after the clear
        // sets a fresh bit and a fresh rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FloatBackgroundBean background = this.backgroundBean;
        final FloatIconsBean icons = this.iconsBean;
        String backBackground = null;
        String iconsSeekbarThumb = null;
        List<String> iconsSwitchStateSelector = null;
        String iconsSeekbar1Step = null;
        // Mask 0x5 is bit 1 or bit 4. After only setIcons the flags are 2, so 2 & 5 = 0 skips the
        // background and 2 & 6 = 2 applies the icons.
        if ((dirtyFlags & 0x5) != 0x0 && background != null) {
            backBackground = background.getBackground();
        }
        if ((dirtyFlags & 0x6) != 0x0 && icons != null) {
            iconsSeekbarThumb = icons.getSeekbarThumb();
            iconsSeekbar1Step = icons.getSeekbar1Step();
            iconsSwitchStateSelector = icons.getSwitchStateSelector();
        }
        // This runs even when icons is null, so the adapters receive nulls. All four toggles share
        // one selector list.
        if ((dirtyFlags & 0x6) != 0x0) {
            FloatSkinAdapters.setBackground(this.stateToggle1, iconsSwitchStateSelector);
            FloatSkinAdapters.setBackground(this.stateToggle2, iconsSwitchStateSelector);
            FloatSkinAdapters.setBackground(this.stateToggle3, iconsSwitchStateSelector);
            FloatSkinAdapters.setBackground(this.stateToggle4, iconsSwitchStateSelector);
            FloatSkinAdapters.setProgressDrawable(this.seekBar, iconsSeekbar1Step);
            FloatSkinAdapters.setThumb(this.seekBar, iconsSeekbarThumb);
        }
        // The background is reapplied for bit 1 or bit 4, and null when no bean is set.
        if ((dirtyFlags & 0x5) != 0x0) {
            FloatSkinAdapters.setBackground(this.bgLayout, backBackground);
        }
    }

    public static FloatRightScreenBinding inflate(final LayoutInflater inflater, final ViewGroup root,
                                                  final boolean attachToRoot) {
        // Uses the default component installed in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightScreenBinding inflate(final LayoutInflater inflater, final ViewGroup root,
                                                  final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // DataBindingUtil picks this class from the layout id and may return an existing binding
        // for the view.
        return (FloatRightScreenBinding) DataBindingUtil.inflate(inflater, R.layout.float_right_screen, root, attachToRoot, bindingComponent);
    }

    public static FloatRightScreenBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightScreenBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks and binds the new root.
        return bind(inflater.inflate(R.layout.float_right_screen, null, false), bindingComponent);
    }

    public static FloatRightScreenBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightScreenBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The data binding layout processor gives the root this tag, so a view from any other
        // layout is rejected with a RuntimeException.
        if (!"layout/float_right_screen_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatRightScreenBinding(bindingComponent, view);
    }

}
