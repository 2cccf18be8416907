/*
 * Resolves the app's fifteen binding layouts in three ways: a layout id to a binding object, a
 * root view tag to a layout id, and a variable id to a variable name. getDataBinder switches over
 * the R.layout ids, while getLayoutId walks the parallel arrays LAYOUT_NAMES and LAYOUT_IDS, so
 * the switch and both arrays must list the same layouts. No static table is written after
 * initialization, so the methods can be called in any order.
 */
package android.databinding;

import android.view.View;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.databinding.FloatEnchantScreenBinding;
import dev.imaster.mcpe.databinding.FloatFriendRightBinding;
import dev.imaster.mcpe.databinding.FloatMainLeftGroupBinding;
import dev.imaster.mcpe.databinding.FloatMainRightGroupBinding;
import dev.imaster.mcpe.databinding.FloatRightBioBinding;
import dev.imaster.mcpe.databinding.FloatRightBuildingBinding;
import dev.imaster.mcpe.databinding.FloatRightGameBinding;
import dev.imaster.mcpe.databinding.FloatRightGoBinding;
import dev.imaster.mcpe.databinding.FloatRightGoodsBinding;
import dev.imaster.mcpe.databinding.FloatRightIncludeMenudrawSplitBinding;
import dev.imaster.mcpe.databinding.FloatRightPlayerBinding;
import dev.imaster.mcpe.databinding.FloatRightPortionBinding;
import dev.imaster.mcpe.databinding.FloatRightScreenBinding;
import dev.imaster.mcpe.databinding.McfloatMainBinding;
import dev.imaster.mcpe.databinding.McfloatMapBackupBinding;

/**
 * The app's layout-to-binding table that DataBindingUtil consults: each binding layout id gives
 * its binding class, each root tag "layout/<name>_0" its layout id.
 */
public class DataBinderMapper {
    public static final int TARGET_MIN_SDK = 14;

    public DataBinderMapper() {
    }

    /**
     * Picks the binding class by layout id and lets its static bind attach to the given root view
     * with the component; an id outside the fifteen cases, including the 0 that getLayoutId
     * returns for an unknown tag, gives null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.mcfloat_main:
                return McfloatMainBinding.bind(view, bindingComponent);
            case R.layout.float_main_left_group:
                return FloatMainLeftGroupBinding.bind(view, bindingComponent);
            case R.layout.float_main_right_group:
                return FloatMainRightGroupBinding.bind(view, bindingComponent);
            case R.layout.float_right_include_menudraw_split:
                return FloatRightIncludeMenudrawSplitBinding.bind(view, bindingComponent);
            case R.layout.float_right_game:
                return FloatRightGameBinding.bind(view, bindingComponent);
            case R.layout.float_right_player:
                return FloatRightPlayerBinding.bind(view, bindingComponent);
            case R.layout.float_friend_right:
                return FloatFriendRightBinding.bind(view, bindingComponent);
            case R.layout.float_right_portion:
                return FloatRightPortionBinding.bind(view, bindingComponent);
            case R.layout.float_right_goods:
                return FloatRightGoodsBinding.bind(view, bindingComponent);
            case R.layout.float_right_bio:
                return FloatRightBioBinding.bind(view, bindingComponent);
            case R.layout.float_right_go:
                return FloatRightGoBinding.bind(view, bindingComponent);
            case R.layout.float_right_screen:
                return FloatRightScreenBinding.bind(view, bindingComponent);
            case R.layout.float_enchant_screen:
                return FloatEnchantScreenBinding.bind(view, bindingComponent);
            case R.layout.mcfloat_map_backup:
                return McfloatMapBackupBinding.bind(view, bindingComponent);
            case R.layout.float_right_building:
                return FloatRightBuildingBinding.bind(view, bindingComponent);
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No binding layout has a <merge> root.
        return null;
    }

    /**
     * Turns a root view tag into a layout id; null, a missing "layout/" prefix, a suffix other
     * than "_0" or an unknown name all give 0.
     */
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        // Cuts the 7-character prefix and the 2-character suffix: "layout/float_right_go_0" yields
        // "float_right_go", which matches index 10 and returns R.layout.float_right_go.
        String name = tag.substring("layout/".length(), tag.length() - 2);
        for (int i = 0; i < LAYOUT_NAMES.length; i++) {
            if (LAYOUT_NAMES[i].equals(name)) {
                return LAYOUT_IDS[i];
            }
        }
        return 0;
    }

    /**
     * Maps a BR id to its variable name by array index, so 3 gives "frame"; ids outside 0..4 give
     * null.
     */
    public String convertBrIdToString(int id) {
        if (id < 0 || id >= BR_KEYS.length) {
            return null;
        }
        return BR_KEYS[id];
    }

    /**
     * Index i holds the name of the BR constant whose value is i, so this order must follow BR.
     */
    private static final String[] BR_KEYS = new String[]{"_all", "background", "backgroundBean", "frame", "icons"};

    /**
     * Parallel to LAYOUT_IDS: a name and its id share an index, so a new layout needs an entry at
     * the same position in both arrays and a case in getDataBinder.
     */
    private static final String[] LAYOUT_NAMES = new String[]{"mcfloat_main", "float_main_left_group",
            "float_main_right_group", "float_right_include_menudraw_split", "float_right_game", "float_right_player",
            "float_friend_right", "float_right_portion", "float_right_goods", "float_right_bio", "float_right_go",
            "float_right_screen", "float_enchant_screen", "mcfloat_map_backup", "float_right_building"};

    private static final int[] LAYOUT_IDS = new int[]{R.layout.mcfloat_main, R.layout.float_main_left_group,
            R.layout.float_main_right_group, R.layout.float_right_include_menudraw_split, R.layout.float_right_game,
            R.layout.float_right_player, R.layout.float_friend_right, R.layout.float_right_portion,
            R.layout.float_right_goods, R.layout.float_right_bio, R.layout.float_right_go, R.layout.float_right_screen,
            R.layout.float_enchant_screen, R.layout.mcfloat_map_backup, R.layout.float_right_building};
}
