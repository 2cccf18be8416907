/*
 * Binds a floating panel layout to two skin beans. The background string goes onto the content
 * layout, and the icons bean supplies the seek bar's progress drawable and thumb. Every static
 * inflate or bind method ends in the constructor, which maps the views, clears their layout tags
 * and calls invalidateAll. Setters store a bean, set its bit in mDirtyFlags under the instance
 * lock and request a rebind. executeBindings later snapshots and clears those bits and reapplies
 * only the skins whose bits were set.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.mcfloat.FloatSkinAdapters;
import dev.imaster.mcpe.mcfloat.model.FloatBackgroundBean;
import dev.imaster.mcpe.mcfloat.model.FloatIconsBean;

public class FloatRightBioBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array returned by mapBindings, so views without a binding tag
     * are still captured; slots 3 to 13 are filled this way.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private FloatBackgroundBean mBackgroundBean;
    private FloatIconsBean mIconsBean;
    /**
     * Bit 0x1 marks the background bean as changed, 0x2 the icons bean, and 0x4 forces a full
     * rebind; every read and write happens inside synchronized (this).
     */
    private long mDirtyFlags;
    public final RelativeLayout animalLayout;
    public final Button bioAddButton;
    public final LinearLayout contentLayout;
    public final TextView bioCount;
    public final Button bioDelButton;
    public final ImageView bioGatherClubBadge;
    public final RelativeLayout bioGatherSwitchLine;
    public final TextView bioGatherTitle;
    public final LinearLayout bioGridviewLayout;
    public final SeekBar seekBar;
    public final GridView gridview;
    private final RelativeLayout rootLayout;
    public final Button strongButton;
    public final ToggleButton bioGatherToggle;

    static {
        FloatRightBioBinding.sViewsWithIds.put(R.id.animalrl, 3);
        FloatRightBioBinding.sViewsWithIds.put(R.id.bio_count, 4);
        FloatRightBioBinding.sViewsWithIds.put(R.id.strong_btn, 5);
        FloatRightBioBinding.sViewsWithIds.put(R.id.bio_add_btn, 6);
        FloatRightBioBinding.sViewsWithIds.put(R.id.bio_del_btn, 7);
        FloatRightBioBinding.sViewsWithIds.put(R.id.bio_gather_switch_line, 8);
        FloatRightBioBinding.sViewsWithIds.put(R.id.bio_gather_title, 9);
        FloatRightBioBinding.sViewsWithIds.put(R.id.bio_gather_club_badge, 10);
        FloatRightBioBinding.sViewsWithIds.put(R.id.tBtn_bio_gather, 11);
        FloatRightBioBinding.sViewsWithIds.put(R.id.bio_gridview_layout, 12);
        FloatRightBioBinding.sViewsWithIds.put(R.id.gridview, 13);
    }

    public FloatRightBioBinding(final DataBindingComponent bindingComponent, final View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set; invalidateAll at the end of the constructor replaces this
        // with 0x4 before any binding pass runs.
        this.mDirtyFlags = -1L;

        // Size 14 covers slots 0 to 13; slots 0 to 2 are found through layout tags, and those
        // three are the views whose tags are cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, FloatRightBioBinding.sIncludes, FloatRightBioBinding.sViewsWithIds);
        this.animalLayout = (RelativeLayout) bindings[3];
        this.bioAddButton = (Button) bindings[6];
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.bioCount = (TextView) bindings[4];
        this.bioDelButton = (Button) bindings[7];
        this.bioGatherClubBadge = (ImageView) bindings[10];
        this.bioGatherSwitchLine = (RelativeLayout) bindings[8];
        this.bioGatherTitle = (TextView) bindings[9];
        this.bioGridviewLayout = (LinearLayout) bindings[12];
        this.seekBar = (SeekBar) bindings[2];
        this.seekBar.setTag(null);
        this.gridview = (GridView) bindings[13];
        this.strongButton = (Button) bindings[5];
        this.bioGatherToggle = (ToggleButton) bindings[11];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag links this binding to the root view; invalidateAll then schedules the first
        // pass, which also applies any bean set before it runs.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting rather than OR-ing is enough because 0x4 matches both masks in
            // executeBindings, so every skin is reapplied.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from a setter or invalidateAll until the next executeBindings, which resets the
            // flags to zero.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only ids 1 and 4 are accepted; any other id returns false and changes nothing. A value
        // of the wrong type throws ClassCastException from the cast.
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
     * Null is accepted; the next pass then hands a null background to FloatSkinAdapters. The
     * notification id 1 matches the setVariable case for this bean.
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
     * Sets only bit 0x2, so the next pass leaves the content layout background alone; the
     * notification id 4 matches the setVariable case.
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
        // The constructor registers no observable fields (it passes zero to super), so there is
        // never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the flags under the lock means a setter running during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String seekbarThumb2 = null;
        String seekbar2Step = null;
        FloatIconsBean iconsBean = this.mIconsBean;
        FloatBackgroundBean backgroundBean = this.mBackgroundBean;
        String background = null;
        // Mask 0x5 matches a background change or a full rebind. Example: after only setIconsBean
        // the flags are 0x2, and 0x2 & 0x5 is 0, so the background is not touched.
        if ((dirtyFlags & 0x5L) != 0x0L && backgroundBean != null) {
            background = backgroundBean.getBackground();
        }
        // Mask 0x6 matches an icons change or a full rebind; with flags 0x2, 0x2 & 0x6 is 0x2, so
        // both seek bar images are refreshed.
        if ((dirtyFlags & 0x6L) != 0x0L && iconsBean != null) {
            seekbarThumb2 = iconsBean.getSeekbarThumb();
            seekbar2Step = iconsBean.getSeekbar2Step();
        }
        if ((dirtyFlags & 0x5L) != 0x0L) {
            FloatSkinAdapters.setBackground(this.contentLayout, background);
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            FloatSkinAdapters.setProgressDrawable(this.seekBar, seekbar2Step);
            FloatSkinAdapters.setThumb(this.seekBar, seekbarThumb2);
        }
    }

    public static FloatRightBioBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightBioBinding inflate(final LayoutInflater inflater, final ViewGroup root, final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (FloatRightBioBinding)DataBindingUtil.inflate(inflater, R.layout.float_right_bio, root, attachToRoot, bindingComponent);
    }

    public static FloatRightBioBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightBioBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the tag check there also covers
        // this path.
        return bind(inflater.inflate(R.layout.float_right_bio, null, false), bindingComponent);
    }

    public static FloatRightBioBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FloatRightBioBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. A view from another layout fails here,
        // and so does a root already bound, because the constructor clears the root's tag.
        if (!"layout/float_right_bio_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatRightBioBinding(bindingComponent, view);
    }
}
