/*
 * Binds the float_main_right_group layout, a frame that holds eleven included right-panel layouts
 * and has no variables of its own. Each include's binding is exposed as a public field, and
 * mDirtyFlags records which child reported a change. executeBindings clears the flags and flushes
 * all eleven children in a fixed order. invalidateAll, hasPendingBindings and executeBindings each
 * list the same children, so adding an include means updating all three. Instances come from the
 * static inflate and bind helpers, which check the root tag.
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

public class FloatMainRightGroupBinding extends ViewDataBinding {

    /**
     * Sized at 13 here, while mapBindings below is asked for 12 slots: the frame at 0 and the
     * includes at 1 to 11.
     */
    private static final IncludedLayouts includes = new IncludedLayouts(13);
    private static final SparseIntArray views;
    public final FloatRightGameBinding game;
    public final FloatRightPlayerBinding player;
    public final FloatFriendRightBinding friend;
    public final FloatRightPortionBinding portion;
    public final FloatRightGoodsBinding goods;
    public final FloatRightBioBinding bio;
    public final FloatRightGoBinding go;
    public final FloatRightScreenBinding screen;
    public final FloatEnchantScreenBinding enchantScreen;
    public final McfloatMapBackupBinding mapBackup;
    public final FloatRightBuildingBinding building;
    public final View rootView;
    private final FrameLayout rootFrame;
    /**
     * Pending bits: 0x1 to 0x400 for the eleven children and 0x800 for a full refresh. All bits
     * start set until the constructor's invalidateAll sets the value to 0x800.
     */
    private long mDirtyFlags = -1L;

    static {
        // All eleven includes sit directly under the view at slot 0. They are placed in slots 1 to
        // 11 in the same order as their layout names, which is the order the constructor reads
        // them.
        includes.setIncludes(0, new String[]{"float_right_game", "float_right_player", "float_friend_right", "float_right_portion",
                "float_right_goods", "float_right_bio", "float_right_go", "float_right_screen", "float_enchant_screen",
                "mcfloat_map_backup", "float_right_building"}, new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
                new int[]{R.layout.float_right_game, R.layout.float_right_player, R.layout.float_friend_right,
                R.layout.float_right_portion, R.layout.float_right_goods, R.layout.float_right_bio,
                R.layout.float_right_go, R.layout.float_right_screen, R.layout.float_enchant_screen,
                R.layout.mcfloat_map_backup, R.layout.float_right_building});
        // No untagged view needs an id lookup, so no id map is passed.
        views = null;
    }

    public FloatMainRightGroupBinding(DataBindingComponent bindingComponent, View root) {
        // Reserves eleven local field ids, one per child, matching cases 0 to 10 in onFieldChange.
        super(bindingComponent, root, 11);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, includes, views);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.game = (FloatRightGameBinding) bindings[1];
        this.player = (FloatRightPlayerBinding) bindings[2];
        this.friend = (FloatFriendRightBinding) bindings[3];
        this.portion = (FloatRightPortionBinding) bindings[4];
        this.goods = (FloatRightGoodsBinding) bindings[5];
        this.bio = (FloatRightBioBinding) bindings[6];
        this.go = (FloatRightGoBinding) bindings[7];
        this.screen = (FloatRightScreenBinding) bindings[8];
        this.enchantScreen = (FloatEnchantScreenBinding) bindings[9];
        this.mapBackup = (McfloatMapBackupBinding) bindings[10];
        this.building = (FloatRightBuildingBinding) bindings[11];
        // rootView and rootFrame are the same slot-0 view held under two types, so clearing its
        // tag a second time has the same result as once.
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        // Tags the root with this binding; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 alone marks a full refresh. The children are invalidated as well, because each
            // holds its own flags.
            mDirtyFlags = 0x800L;
        }
        game.invalidateAll();
        player.invalidateAll();
        friend.invalidateAll();
        portion.invalidateAll();
        goods.invalidateAll();
        bio.invalidateAll();
        go.invalidateAll();
        screen.invalidateAll();
        enchantScreen.invalidateAll();
        mapBackup.invalidateAll();
        building.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any bit set or any child has pending bindings;
        // the first hit returns.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (game.hasPendingBindings()) {
            return true;
        }
        if (player.hasPendingBindings()) {
            return true;
        }
        if (friend.hasPendingBindings()) {
            return true;
        }
        if (portion.hasPendingBindings()) {
            return true;
        }
        if (goods.hasPendingBindings()) {
            return true;
        }
        if (bio.hasPendingBindings()) {
            return true;
        }
        if (go.hasPendingBindings()) {
            return true;
        }
        if (screen.hasPendingBindings()) {
            return true;
        }
        if (enchantScreen.hasPendingBindings()) {
            return true;
        }
        if (mapBackup.hasPendingBindings()) {
            return true;
        }
        if (building.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onEnchantScreenChanged((FloatEnchantScreenBinding) object, fieldId);
            case 1:
                return onPlayerChanged((FloatRightPlayerBinding) object, fieldId);
            case 2:
                return onFriendChanged((FloatFriendRightBinding) object, fieldId);
            case 3:
                return onMapBackupChanged((McfloatMapBackupBinding) object, fieldId);
            case 4:
                return onScreenChanged((FloatRightScreenBinding) object, fieldId);
            case 5:
                return onBuildingChanged((FloatRightBuildingBinding) object, fieldId);
            case 6:
                return onGoChanged((FloatRightGoBinding) object, fieldId);
            case 7:
                return onBioChanged((FloatRightBioBinding) object, fieldId);
            case 8:
                return onPortionChanged((FloatRightPortionBinding) object, fieldId);
            case 9:
                return onGoodsChanged((FloatRightGoodsBinding) object, fieldId);
            case 10:
                return onGameChanged((FloatRightGameBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 is handled, and it sets bit 0x1; the other handlers follow the same shape
     * with bits 0x2 through 0x400. executeBindings tests none of these bits, so a set bit serves
     * to make this binding pending and trigger a pass that flushes the children.
     */
    private boolean onEnchantScreenChanged(FloatEnchantScreenBinding component, int fieldId) {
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

    private boolean onPlayerChanged(FloatRightPlayerBinding component, int fieldId) {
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

    private boolean onFriendChanged(FloatFriendRightBinding component, int fieldId) {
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

    private boolean onMapBackupChanged(McfloatMapBackupBinding component, int fieldId) {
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

    private boolean onScreenChanged(FloatRightScreenBinding component, int fieldId) {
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

    private boolean onBuildingChanged(FloatRightBuildingBinding component, int fieldId) {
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

    private boolean onGoChanged(FloatRightGoBinding component, int fieldId) {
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

    private boolean onBioChanged(FloatRightBioBinding component, int fieldId) {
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

    private boolean onPortionChanged(FloatRightPortionBinding component, int fieldId) {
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

    private boolean onGoodsChanged(FloatRightGoodsBinding component, int fieldId) {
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

    private boolean onGameChanged(FloatRightGameBinding component, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock. The snapshot is not consulted, because
        // every pass flushes all the children.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Each child runs its own pending bindings, in field order.
        this.game.executePendingBindings();
        this.player.executePendingBindings();
        this.friend.executePendingBindings();
        this.portion.executePendingBindings();
        this.goods.executePendingBindings();
        this.bio.executePendingBindings();
        this.go.executePendingBindings();
        this.screen.executePendingBindings();
        this.enchantScreen.executePendingBindings();
        this.mapBackup.executePendingBindings();
        this.building.executePendingBindings();
    }

    public static FloatMainRightGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FloatMainRightGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent given, DataBindingUtil inflates the layout and creates the binding;
        // attachToRoot decides whether the view joins the parent.
        return (FloatMainRightGroupBinding) DataBindingUtil.inflate(inflater, R.layout.float_main_right_group, root, attachToRoot, bindingComponent);
    }

    public static FloatMainRightGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FloatMainRightGroupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the view through bind, so the root tag check still
        // applies.
        return bind(inflater.inflate(R.layout.float_main_right_group, null, false), bindingComponent);
    }

    public static FloatMainRightGroupBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FloatMainRightGroupBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged exactly layout/float_main_right_group_0 is accepted; anything else
        // throws RuntimeException.
        if (!"layout/float_main_right_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FloatMainRightGroupBinding(bindingComponent, view);
    }
}
