/*
 * A shared mutable state holder whose public fields are read and written directly by collaborating
 * views. The fields hold the search flag, collected items, bag contents, selection maps, plugin
 * lists and gun choices. The instance methods are empty hooks that do nothing unless a subclass
 * overrides them. The two static flags are shared across all instances.
 */
package dev.imaster.mcpe.mcfloat;

import android.view.View;

import dev.imaster.mcpe.activity.item.AnimalDataItem;
import dev.imaster.mcpe.persistence.model.ItemCollect;
import dev.imaster.pesdk.archive.material.Material;
import dev.imaster.pesdk.launcher.script.GunsMod;
import dev.imaster.pesdk.mcfloat.model.BagItem;
import dev.imaster.pesdk.mcfloat.model.PluginItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * FloatView, GunsMod, ItemsCollect View 之间的上下文
 * 如果确定某些类只与 View 无关，可以单独拎出来处理
 */
public class FloatViewContext {


    /***************************mainMeneu******************************/
    public boolean inSearchStatus = false;

    /**
     * Starts null and must be assigned before use.
     */
    public List<ItemCollect> mItemCollectList;

    /***************************BagItem*******************************/

    public static boolean hasLoadingPluginDrw = false;
    /**
     * Static, so loading progress is shared by every instance, not kept per context.
     */
    public static boolean hasFinishLoadPluginDrw = false;

    /**
     * Three distinct integer codes, so comparing against one never matches another.
     */
    public static final int MY_BAG_ITEMS = 100;
    public static final int PLUGIN_ITEMS = 67890;
    public static final int ITEMS_COLLECT = 12345;


    /**
     * These three maps and the two lists below start null, unlike userBagList, so callers must
     * assign them first.
     */
    public Map<Integer, Material> itemstackAddedList;
    public Map<Integer, AnimalDataItem> entityAddedList;
    public Map<Integer, ItemCollect> entityCollectList;
    public ArrayList<Material> mItemStackSearchList;//列表网格的数据
    public ArrayList<Integer> mBagDelList;//删除列表的数据
    public ArrayList<BagItem> userBagList = new ArrayList<BagItem>();
    /**
     * A set, so each bag slot number is recorded at most once.
     */
    public Set<Integer> userBagStatus = new HashSet<Integer>();
    //插件界面
    public List<PluginItem> pluginItemList = null;



    /***************************GunsMod ********************/
    public Map<Integer, PluginItem> pluginChoiceMap = new HashMap<Integer, PluginItem>();


    /************BagItemComposedView************/

    public void itemGridViewClick(int position, View view, int mMainMenueStatus) {

    }

    public void showBagItemCoposeTable(short id, short damage, Integer num, Integer reqPos) {

    }
    public void removeBagItemComposedTable() {

    }


    /* should be override */
    public void closeMainMenue() {

    }

    public void hideFloatView() {

    }

    /**
     * Initialized empty, so callers can add choices without a null check.
     */
    public List<GunsMod> gunsChoiceList = new ArrayList<GunsMod>();
}
