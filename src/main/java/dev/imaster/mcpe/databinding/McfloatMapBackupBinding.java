/*
 * Binds the mcfloat_map_backup layout, skinning its root background and one seek bar from a
 * background bean and an icons bean through FloatSkinAdapters. Each setter stores its bean, sets a
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only the views whose bits are set. The other views are exposed as fields with no
 * bound values, for callers to drive directly. The static inflate and bind helpers check the
 * layout tag before constructing.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.mcfloat.FloatSkinAdapters;
import dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean;
import dev.imaster.mcpe.mcfloat.model.FloatIconsBean;

public class McfloatMapBackupBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Ids fill slots 2 to 14; slots 0 and 1 are the tagged root layout and seek bar, giving the 15
     * slots passed to mapBindings.
     */
    private static final SparseIntArray viewIndexMap = new SparseIntArray();
    public final Button actionBtn;
    public final Button autoBtn;
    public final TextView autoLine;
    public final ScrollView autoSaveLy;
    public final LinearLayout autoTip;
    public final Button handBtn;
    public final TextView handLine;
    public final ListView handSaveListView;
    public final LinearLayout handTip;
    public final ImageView img;
    private final RelativeLayout rootLayout;
    public final TextView saveSize;
    public final TextView saveTime;
    public final TextView saveTxt;
    public final SeekBar seekBar;
    private FloatBackgroundBean backgroundBean;
    private FloatIconsBean iconsBean;
    // Bit 1: background, bit 2: icons, bit 4: invalidate all
    private long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.hand_btn, 2);
        viewIndexMap.put(R.id.auto_btn, 3);
        viewIndexMap.put(R.id.hand_line, 4);
        viewIndexMap.put(R.id.auto_line, 5);
        viewIndexMap.put(R.id.auto_save_ly, 6);
        viewIndexMap.put(R.id.img, 7);
        viewIndexMap.put(R.id.auto_tip, 8);
        viewIndexMap.put(R.id.save_txt, 9);
        viewIndexMap.put(R.id.save_time, 10);
        viewIndexMap.put(R.id.save_size, 11);
        viewIndexMap.put(R.id.hand_save_listview, 12);
        viewIndexMap.put(R.id.hand_tip, 13);
        viewIndexMap.put(R.id.action_btn, 14);
    }

    public McfloatMapBackupBinding(DataBindingComponent bindingComponent, View root) {
        // No local observable fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, includes, viewIndexMap);
        this.actionBtn = (Button) bindings[14];
        this.autoBtn = (Button) bindings[3];
        this.autoLine = (TextView) bindings[5];
        this.autoSaveLy = (ScrollView) bindings[6];
        this.autoTip = (LinearLayout) bindings[8];
        this.handBtn = (Button) bindings[2];
        this.handLine = (TextView) bindings[4];
        this.handSaveListView = (ListView) bindings[12];
        this.handTip = (LinearLayout) bindings[13];
        this.img = (ImageView) bindings[7];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the two tagged views, in slots 0 and 1, have their binding tags cleared; the
        // id-mapped views keep their tags.
        this.rootLayout.setTag(null);
        this.saveSize = (TextView) bindings[11];
        this.saveTime = (TextView) bindings[10];
        this.saveTxt = (TextView) bindings[9];
        this.seekBar = (SeekBar) bindings[1];
        this.seekBar.setTag(null);
        // Stores this binding on the root view so later lookups from it find this instance.
        setRootTag(root);
        // Replaces the initial -1 with bit 4, so the first pass skins the root and the seek bar
        // even before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 4 falls inside both masks 0x5 and 0x6, so the root background and the seek bar
            // are both redone.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set means executeBindings has work left.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the background and 4 is the icons; other ids return false, and a value
        // of the wrong type throws ClassCastException.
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

    public void setBackground(final FloatBackgroundBean Background) {
        // The bean is stored outside the lock; only the dirty bit is set under it before the
        // rebind is requested.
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

    public void setIcons(final FloatIconsBean Icons) {
        // Passing null clears the seek bar skin on the next pass, because the adapters then
        // receive null strings.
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
        // Reading and clearing the bits in one locked step means a setter that arrives later sets
        // a fresh bit instead of being dropped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FloatBackgroundBean background = this.backgroundBean;
        final FloatIconsBean icons = this.iconsBean;
        String backBackground = null;
        // Mask 0x5 is bit 1 or bit 4. After only setBackground the flags are 1, so 1 & 5 = 1 reads
        // the background, while 1 & 6 = 0 leaves the seek bar as it is.
        if ((dirtyFlags & 0x5L) != 0L && background != null) {
            backBackground = background.getBackground();
        }
        String iconsSeekbar4Step = null;
        String iconsSeekbarThumb = null;
        // Only the fourth-step progress drawable and the thumb are read from the icons.
        if ((dirtyFlags & 0x6L) != 0L && icons != null) {
            iconsSeekbar4Step = icons.getSeekbar4Step();
            iconsSeekbarThumb = icons.getSeekbarThumb();
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            FloatSkinAdapters.setBackground(this.rootLayout, backBackground);
        }
        // This runs with nulls when icons is null, so both seek bar drawables are reset through
        // the adapters.
        if ((dirtyFlags & 0x6L) != 0L) {
            FloatSkinAdapters.setProgressDrawable(this.seekBar, iconsSeekbar4Step);
            FloatSkinAdapters.setThumb(this.seekBar, iconsSeekbarThumb);
        }
    }

    public static McfloatMapBackupBinding inflate(final LayoutInflater inflater, final ViewGroup root,
                                                  final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static McfloatMapBackupBinding inflate(final LayoutInflater inflater, final ViewGroup root,
                                                  final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        // DataBindingUtil finds this class from the layout id and attaches the root to the parent
        // only if attachToRoot is true.
        return (McfloatMapBackupBinding) DataBindingUtil.inflate(inflater, R.layout.mcfloat_map_backup, root, attachToRoot, bindingComponent);
    }

    public static McfloatMapBackupBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static McfloatMapBackupBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates the root tag through bind.
        return bind(inflater.inflate(R.layout.mcfloat_map_backup, null, false), bindingComponent);
    }

    public static McfloatMapBackupBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static McfloatMapBackupBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view inflated from any other layout throws a
        // RuntimeException.
        if (!"layout/mcfloat_map_backup_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new McfloatMapBackupBinding(bindingComponent, view);
    }

}
