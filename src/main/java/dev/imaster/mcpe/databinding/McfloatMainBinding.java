/*
 * Binds the mcfloat_main layout, which nests two included child bindings and applies a frame
 * bean's left and right frame strings to two views. The child bindings are observed as local
 * fields 0 and 1. invalidateAll, hasPendingBindings and executeBindings all pass through to both
 * children, so one rebind of this binding also refreshes the nested layouts. Dirty bits decide
 * whether the frame views are redone on a given pass.
 */
package dev.imaster.mcpe.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.mcfloat.FloatSkinAdapters;
import dev.imaster.mcpe.mcfloat.model.FloatFrameBean;

public class McfloatMainBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIndexMap;

    static {
        // The left group's layout is included under the view in slot 1 and stored in slot 5; the
        // right group's is included under slot 3 and stored in slot 6.
        includes = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(1, new String[]{"float_main_left_group"}, new int[]{5}, new int[]{R.layout.float_main_left_group});
        includes.setIncludes(3, new String[]{"float_main_right_group"}, new int[]{6}, new int[]{R.layout.float_main_right_group});
        // No id map, so every view comes from binding tags or from the two includes.
        viewIndexMap = null;
    }

    public final FloatMainLeftGroupBinding leftGroup;
    private final FrameLayout frameOne;
    private final FrameLayout frameTwo;
    private final View leftFrameView;
    private final FrameLayout frameThree;
    private final View rightFrameView;
    public final View rootFrame;
    public final FloatMainRightGroupBinding rightGroup;
    private FloatFrameBean frameBean;
    // Bit 1: left group, bit 2: right group, bit 4: frame, bit 8: invalidate all
    private long dirtyFlags = -1L;

    public McfloatMainBinding(DataBindingComponent bindingComponent, View root) {
        // Two local observable fields, one for each child binding, with ids 0 and 1 as handled in
        // onFieldChange.
        super(bindingComponent, root, 2);
        // The array has seven slots: five tagged views in slots 0 to 4 and the two child bindings
        // in slots 5 and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewIndexMap);
        this.leftGroup = (FloatMainLeftGroupBinding) bindings[5];
        this.frameOne = (FrameLayout) bindings[0];
        this.frameOne.setTag(null);
        this.frameTwo = (FrameLayout) bindings[1];
        this.frameTwo.setTag(null);
        this.leftFrameView = (View) bindings[2];
        this.leftFrameView.setTag(null);
        this.frameThree = (FrameLayout) bindings[3];
        this.frameThree.setTag(null);
        this.rightFrameView = (View) bindings[4];
        this.rightFrameView.setTag(null);
        // rootFrame reads slot 0 too, so it is the same view object as frameOne.
        this.rootFrame = (View) bindings[0];
        this.rootFrame.setTag(null);
        this.rightGroup = (FloatMainRightGroupBinding) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 8 falls inside the 0xC mask, so the next pass redoes both frame views.
            this.dirtyFlags = 8L;
        }
        // Invalidating the children as well makes the included layouts fully rebind on the same
        // pass.
        this.leftGroup.invalidateAll();
        this.rightGroup.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Still reports pending work when this binding's own bits are zero but a child has some.
        if (this.leftGroup.hasPendingBindings()) {
            return true;
        }
        if (this.rightGroup.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only variable id 3, the frame, belongs to this layout; any other id returns false.
        switch (variableId) {
            case 3:
                setFrame((FloatFrameBean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setFrame(final FloatFrameBean Frame) {
        // Null is accepted, and the next pass then passes null frames to both frame views.
        this.frameBean = Frame;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public FloatFrameBean getFrame() {
        return this.frameBean;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean variableSet = true;
        // localFieldId chooses the child binding, and the child's fieldId is handed on to the
        // matching handler below.
        switch (localFieldId) {
            case 0:
                return onLeftGroupChanged((FloatMainLeftGroupBinding) object, fieldId);
            case 1:
                return onRightGroupChanged((FloatMainRightGroupBinding) object, fieldId);
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    private boolean onLeftGroupChanged(FloatMainLeftGroupBinding leftGroup, int localFieldId) {
        switch (localFieldId) {
            // Only field id 0 of a child marks this binding dirty; any other id returns false and
            // triggers no rebind.
            case 0:
                synchronized (this) {
                    // Bits 1 and 2 lie outside mask 0xC, so a child change alone never redoes the
                    // frame views; it only makes hasPendingBindings true and causes a pass that
                    // runs the children's bindings.
                    this.dirtyFlags |= 1L;
                }
                return true;
        }

        return false;
    }

    private boolean onRightGroupChanged(FloatMainRightGroupBinding rightGroup, int localFieldId) {
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FloatFrameBean frame = this.frameBean;
        String frameLeftFrame = null;
        String frameRightFrame = null;
        // Mask 0xC is bit 4 or bit 8. After setFrame the flags are 4 and the frames are applied;
        // after only a left-group change the flags are 1, so 1 & 12 = 0 and the frames are
        // skipped.
        if ((dirtyFlags & 0xCL) != 0x0 && frame != null) {
            frameLeftFrame = frame.getLeftFrame();
            frameRightFrame = frame.getRightFrame();
        }
        if ((dirtyFlags & 0xCL) != 0x0) {
            FloatSkinAdapters.setFrame(this.leftFrameView, frameLeftFrame);
            FloatSkinAdapters.setFrame(this.rightFrameView, frameRightFrame);
        }
        // The children run at the end of every pass, after the frame views, whichever bits were
        // set.
        this.leftGroup.executePendingBindings();
        this.rightGroup.executePendingBindings();
    }

    public static McfloatMainBinding inflate(final LayoutInflater inflater, final ViewGroup root,
                                             final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static McfloatMainBinding inflate(final LayoutInflater inflater, final ViewGroup root,
                                             final boolean attachToRoot, final DataBindingComponent bindingComponent) {
        return (McfloatMainBinding) DataBindingUtil.inflate(inflater, R.layout.mcfloat_main, root, attachToRoot, bindingComponent);
    }

    public static McfloatMainBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static McfloatMainBinding inflate(final LayoutInflater inflater, final DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.mcfloat_main, null, false), bindingComponent);
    }

    public static McfloatMainBinding bind(final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static McfloatMainBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's tag is accepted; any other view throws a
        // RuntimeException.
        if (!"layout/mcfloat_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new McfloatMainBinding(bindingComponent, view);
    }

}
