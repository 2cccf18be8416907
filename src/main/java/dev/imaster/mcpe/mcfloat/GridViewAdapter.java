package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.item.AnimalDataItem;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.entity.McVersion;
import dev.imaster.mcpe.persistence.model.ItemCollect;
import dev.imaster.mcpe.util.McCallback;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.WorldUtil;
import dev.imaster.pesdk.archive.entity.EntityType;
import dev.imaster.pesdk.archive.entity.EntityTypeLocalization;
import dev.imaster.pesdk.archive.material.Material;
import dev.imaster.pesdk.archive.material.MaterialKey;
import dev.imaster.pesdk.archive.material.icon.MaterialIcon;
import dev.imaster.pesdk.archive.materialdb.MaterialsOverview;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.mcfloat.model.BagItem;
import dev.imaster.pesdk.mcfloat.model.PluginItem;
import dev.imaster.base.util.LauncherMcVersion;
import dev.imaster.base.util.McInstallInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Grid adapter for the floating window. mType picks the data source: 0 lists addable animals,
 * values below 10 list one material category (or the shared search results while searching), 100
 * lists userBagList, 12345 lists mItemCollectList and 67890 lists pluginItemList; any other value
 * shows no cells.
 */
public class GridViewAdapter extends BaseAdapter {

    private LayoutInflater mInflater;   // 视图容器
    private Context mContext;
    int mType;

    private MaterialsOverview materialsOverview;
    private Map<MaterialKey, Material> materialMap;
    private SparseArray<List<Material>> materialTypeDataMaps;
    private McCallback callback;
    FloatViewContext mFloatViewContext;

    private List<AnimalDataItem> mEntityItemList;
    private List<Material> mItemStackList;
    // 物品类型名称，下标为类型id减一
    private String[] itemTypeName ={"新物品", "红石", "工具", "药水", "方块", "矿石", "食物", "植物", "蛋"};

    /**
     * Leaves callback null. Binding a type 67890 cell can call callback.execute(), so that type
     * needs the four-argument constructor.
     */
    public GridViewAdapter(Context context, int type,FloatViewContext floatViewContext) {
        this(context,type,null,floatViewContext);
    }

    public GridViewAdapter(Context context, int type, McCallback callback,FloatViewContext floatViewContext) {
        mContext = context;
        mType = type;
        this.callback = callback;
        mFloatViewContext = floatViewContext;
        materialsOverview = MaterialsOverview.getInstance(mContext);
        materialMap = materialsOverview.getAllMaterials();
        materialTypeDataMaps = materialsOverview.getAllMaterialTypesData();

        // The animal list is built once here. Types 100 and 12345 read their lists from
        // mFloatViewContext at each call instead, so they are not snapshotted.
        if (type == 0) {
            mEntityItemList = reloadAllAddableAnimalList(context);
        } else if (type != FloatViewContext.ITEMS_COLLECT && type != FloatViewContext.MY_BAG_ITEMS) {
            // Any other type, including 67890, looks up its own key here and may get null.
            // mItemStackList is only read when mType is below 10, and getCount treats null as
            // empty.
            mItemStackList = materialTypeDataMaps.get(type);
        }

        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        int count = 0;
        // Branch order matters: any negative type also falls into the mType < 10 branch.
        if (mType == 0) {
            if (mEntityItemList != null) {
                count = mEntityItemList.size();
            }
        } else if (mType < 10) {
            // The count must follow the same list that getView and getItem read, or positions
            // would index the wrong list.
            if (!mFloatViewContext.inSearchStatus) {
                if (mItemStackList != null) {
                    count = mItemStackList.size();
                }
            } else {
                ArrayList<Material> mItemStackSearchList = mFloatViewContext.mItemStackSearchList;
                if (mItemStackSearchList != null) {
                    count = mItemStackSearchList.size();
                }
            }
        } else if (mType == FloatViewContext.MY_BAG_ITEMS) {
            // userBagList is used without a null check, so it must be non-null for type 100.
            count = mFloatViewContext.userBagList.size();
        } else if (mType == FloatViewContext.ITEMS_COLLECT) {
            if (mFloatViewContext.mItemCollectList != null) {
                count = mFloatViewContext.mItemCollectList.size();
            }
        } else if(mType == FloatViewContext.PLUGIN_ITEMS){
            if(mFloatViewContext.pluginItemList != null){
                count = mFloatViewContext.pluginItemList.size();
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        Object item = null;
        // The animal list is never null, because reloadAllAddableAnimalList always returns a list.
        // The material and bag branches assume their list exists and the position is in range.
        if (mType == 0) {
            item = mEntityItemList.get(position);
        } else if (mType < 10) {
            if (!mFloatViewContext.inSearchStatus) {
                item = mItemStackList.get(position);
            } else {
                item = mFloatViewContext.mItemStackSearchList.get(position);
            }
        } else if (mType == FloatViewContext.MY_BAG_ITEMS) {
            item = mFloatViewContext.userBagList.get(position);
        } else if (mType == FloatViewContext.ITEMS_COLLECT) {
            // Returns null when the list is absent. getView relies on this to leave the cell
            // untouched.
            if (mFloatViewContext.mItemCollectList != null) {
                item = mFloatViewContext.mItemCollectList.get(position);
            }

        } else if(mType == FloatViewContext.PLUGIN_ITEMS){
            if (mFloatViewContext.pluginItemList != null) {
                item = mFloatViewContext.pluginItemList.get(position);
            }
        }
        return item;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder cache ;
        BitmapDrawable d ;
        View v = convertView;

        if (v == null) {

            // The layout depends only on mType. One adapter keeps one type, so a recycled
            // convertView always has the matching layout.
            if (mType == 0)
                v = mInflater.inflate(R.layout.float_right_gridviewbio_item, null);
            else
                v = mInflater.inflate(R.layout.float_right_gridview_item, null);
            // enchant_icon and line_icon may be missing from a layout, which is why enchantIcon
            // and lineIcon are null-checked before use.
            cache = new ViewHolder((ImageView) v.findViewById(R.id.iv), (ImageView) v
                    .findViewById(R.id.item_checked_icon), (TextView) v
                    .findViewById(R.id.tv), (TextView) v.findViewById(R.id.enchant_icon), (TextView) v.findViewById(R.id.count), v.findViewById(R.id.line_icon),(ImageView)v.findViewById(R.id.img2));
            v.setTag(cache);
        } else {
            cache = (ViewHolder) v.getTag();
        }
        boolean checked = false;
        // Icons are keyed by (id, damage). Each branch below tries the exact key first and then
        // falls back to damage 0.
        Map<MaterialKey, MaterialIcon> allMaterialsIcon = MaterialsOverview.getInstance(mContext).getAllMaterialsIcon();

        if (mType == 0) {//动物
            AnimalDataItem itemData = mEntityItemList.get(position);
            // 动物的路径
            String imgName = "animals/animal" + itemData.getAnimalType().getId() + ".png";
            Drawable itemImg = WorldUtil.assets2Drawable(mContext, imgName);
            if (itemImg != null) {
                cache.image.setBackgroundDrawable(itemImg);
            } else {
                cache.image.setBackgroundResource(R.drawable.item_imgbg);
            }
            Map<Integer, AnimalDataItem> entityAddedList = mFloatViewContext.entityAddedList;
            if (entityAddedList != null) {
                // Animals are marked selected by their type id, not by position.
                checked = entityAddedList.containsKey(itemData.getAnimalType().getId());
            }

            cache.textOne.setText(itemData.getName());
        } else if (mType < 10) {//物品
            List<Material> itemData = null;
            if (!mFloatViewContext.inSearchStatus) {
                itemData = mItemStackList;
            } else {
                itemData = mFloatViewContext.mItemStackSearchList;
            }
            final Map<Integer, Material> itemstackAddedList = mFloatViewContext.itemstackAddedList;

            Material material = null;
            // The search list can change size between getCount and getView. An out-of-range
            // position returns the view unchanged and skips the checked and listener setup below.
            if (position < itemData.size()) {
                material = itemData.get(position);
            }
            if (material == null) {
                return v;

            }
            MaterialIcon icon = allMaterialsIcon.get(new MaterialKey((short) material.getId(), material.getDamage()));
            // A variant with no icon of its own falls back to the base item's icon, for example
            // (35, 14) to (35, 0).
            if (icon == null) {
                icon = allMaterialsIcon.get(new MaterialKey((short) material.getId(), (short) 0));
            }

            if (icon != null ) {
                cache.image.setImageBitmap(icon.bitmap);
                cache.image.setVisibility(View.VISIBLE);
                cache.img2.setImageBitmap(icon.bitmap);
            } else {
                cache.img2.setImageBitmap(null);

                // INVISIBLE rather than GONE keeps the cell layout the same size when no icon is
                // found.
                cache.image.setVisibility(View.INVISIBLE);
            }
            cache.textOne.setText(material.getName());
            //存储添加过的物品
            int id = (material.getId() << 16) + material.getDamage();
            if (itemstackAddedList != null) {
                if(itemstackAddedList.containsKey(id)){
                    checked = true;
                }
            }
        } else if(mType == FloatViewContext.MY_BAG_ITEMS){
            BagItem bagItem = null;
            if(position < mFloatViewContext.userBagList.size()){
                bagItem = (BagItem) getItem(position);
            }
            if (bagItem == null) {
                return v;
            }

            MaterialIcon icon = allMaterialsIcon.get(new MaterialKey((short)bagItem.getId(), (short) bagItem.getData()));

            if (icon == null) {
                icon = allMaterialsIcon.get(new MaterialKey((short) bagItem.getId(), (short) 0));
            }
            // Cleared first so a recycled cell never shows the previous item's name when neither
            // the plugin lookup nor the material lookup supplies one.
            cache.textOne.setText("");
            if (icon != null) {
                // Filtering, dithering and anti-aliasing are turned off so small pixel-art icons
                // stay sharp-edged when the ImageView scales them.
                d = new BitmapDrawable(icon.bitmap);
                d.setDither(false);
                d.setAntiAlias(false);
                d.setFilterBitmap(false);

                cache.image.setImageDrawable(d);
                cache.image.setVisibility(View.VISIBLE);
                cache.img2.setImageDrawable(d);
            } else {
                // A bag item without a material icon is looked up as a plugin item with the same
                // id. It shows the plugin's bitmap, or the default script icon when the bitmap is
                // missing or recycled.
                PluginItem iconNameItem = getPluginIconNameById(bagItem.getId());
                if(iconNameItem != null){
                    LauncherRuntime launcherRuntime = LauncherManager.getInstance().getLauncherRuntime();
                    if(launcherRuntime != null){
                        Bitmap bitmap = launcherRuntime.getDtPlugin().getDrwId(iconNameItem.id);
                        if (bitmap != null && !bitmap.isRecycled()) {
                            cache.image.setImageBitmap(bitmap);
                            cache.img2.setImageBitmap(bitmap);
                        }else{
                            cache.image.setImageResource(R.drawable.mcfloat_js_default);
                            cache.img2.setImageResource(R.drawable.mcfloat_js_default);
                        }
                        cache.textOne.setText(iconNameItem.name);
                    }
                }
            }
            cache.count.setText(String.valueOf(bagItem.getCount()));
            cache.count.setVisibility(View.VISIBLE);
            // Bag selection is tracked by position, not by item id.
            if(mFloatViewContext.userBagStatus.contains(position)){
                checked = true;
            }
            Material material = materialMap.get(new MaterialKey((short) bagItem.getId(), (short) bagItem.getData()));
            if (material == null) {
                material = materialMap.get(new MaterialKey((short) bagItem.getId(), (short) 0));
            }
            // Name priority is the custom show name, then the material name for the exact data
            // value, then the damage 0 material. The plugin name set above remains only if none of
            // these exist.
            if (!StringUtils.isNull(bagItem.getShowName())){
                cache.textOne.setText(bagItem.getShowName());
            }else if (material != null && material.getName() != null) {
                cache.textOne.setText(material.getName());
            }

            if(cache.enchantIcon != null){
                if(bagItem.getEnchantData() != null){
                    cache.enchantIcon.setVisibility(View.VISIBLE);

                }else{
                    cache.enchantIcon.setVisibility(View.GONE);
                }
            }
        } else if (mType == FloatViewContext.ITEMS_COLLECT) {//收藏夹
            if (getItem(position) == null) {
                return v;
            }
            ItemCollect entity = (ItemCollect) getItem(position);

            MaterialIcon icon = allMaterialsIcon.get(
                    new MaterialKey((short) (entity.getItemId()), entity.getDamage()));

            if (icon == null) {
                icon = allMaterialsIcon.get(new MaterialKey((short) (entity.getItemId()), (short) 0));

            }

            if (icon != null) {
                BitmapDrawable itemImg = new BitmapDrawable(icon.bitmap);
                itemImg.setDither(false);
                itemImg.setAntiAlias(false);
                itemImg.setFilterBitmap(false);
                cache.image.setImageDrawable(itemImg);
                cache.img2.setImageDrawable(itemImg);
                cache.image.setVisibility(View.VISIBLE);
            } else {
                try {
                    // The stored item id is passed to ContextCompat.getDrawable as a resource id.
                    // An id that is not a valid resource throws, and the exception is caught and
                    // printed, and the image is cleared as when no drawable is found.
                    Drawable drawable = ContextCompat.getDrawable(mContext, entity.getItemId());
                    if (drawable != null) {
                        cache.image.setImageDrawable(drawable);
                        cache.img2.setImageDrawable(drawable);
                        cache.image.setVisibility(View.VISIBLE);
                    } else {
                        cache.img2.setImageBitmap(null);
                        cache.image.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    cache.img2.setImageBitmap(null);
                    cache.image.setVisibility(View.INVISIBLE);
                }
            }
            cache.textOne.setText(entity.getName());
            if (mFloatViewContext.entityCollectList.containsKey(entity.getId())) {
                checked = true;
            }
            if(cache.enchantIcon != null){
                if(entity.getExt1() != null){
                    cache.enchantIcon.setVisibility(View.VISIBLE);
                }else{
                    cache.enchantIcon.setVisibility(View.GONE);
                }
            }
        } else if (mType == FloatViewContext.PLUGIN_ITEMS) {//js插件
            if (getItem(position) == null) {
                return v;
            }
            PluginItem pluginItem = (PluginItem) getItem(position);
            cache.textOne.setText(pluginItem.name);
            if (pluginItem != null) {
                Bitmap skinDrawble = null;
                // Plugin bitmaps are loaded lazily. The first bind before loading finishes sets
                // the static hasLoadingPluginDrw flag and calls the callback once for all
                // adapters. Until hasFinishLoadPluginDrw is set, the default icon is shown.
                if(FloatViewContext.hasFinishLoadPluginDrw){
                    LauncherRuntime launcherRuntime = LauncherManager.getInstance()
                        .getLauncherRuntime();
                    if(launcherRuntime != null){
                        skinDrawble = launcherRuntime.getDtPlugin().getDrwId(pluginItem.id);
                    }
                }else{
                    if (!FloatViewContext.hasLoadingPluginDrw) {
                        FloatViewContext.hasLoadingPluginDrw = true;
                        callback.execute();//读取js插件中drw文件夹里面的图片
                    }
                }
                if (skinDrawble != null && !skinDrawble.isRecycled()) {
                    cache.image.setImageBitmap(skinDrawble);
                } else {
                    cache.img2.setImageBitmap(null);
                    cache.image.setImageResource(R.drawable.mcfloat_js_default);
                }
            }
            if(mFloatViewContext.pluginChoiceMap.containsKey(pluginItem.id)){
                checked = true;
            }
        }

        // 设置是否显示已经选择按钮
        if (checked) {
            cache.checked_icon.setVisibility(View.VISIBLE);
        } else {
            cache.checked_icon.setVisibility(View.GONE);
        }
        if (cache.lineIcon != null) {
            // Long-press for the crafting table is wired only on these versions and never for
            // types 0, 100 or 12345. The click listener below is set on every version.
            if (McInstallInfoUtil.isVersion14Early() || McInstallInfoUtil.isVersion15Early() || McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isVersion17OrLater()
                || McInstallInfoUtil.isBedrockVersion100() || McInstallInfoUtil.isBedrockVersion101() || McInstallInfoUtil.isBedrockVersion102OrLater()) {
                //支持合成表的版本
                if(mType != 0 && mType != FloatViewContext.MY_BAG_ITEMS && mType != FloatViewContext.ITEMS_COLLECT) {
                    cache.lineIcon.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            // Returning false lets the same touch still reach the click and
                            // long-click handlers. Release or cancel restores the two child views
                            // and closes the crafting table.
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                                motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                                if (view instanceof LinearLayout) {
                                    ((LinearLayout) view).getChildAt(0).setVisibility(View.GONE);
                                    ((LinearLayout) view).getChildAt(1).setVisibility(View.VISIBLE);
                                }
                                mFloatViewContext.removeBagItemComposedTable();
                            }
                            return false;
                        }
                    });

                    // position is captured per bind, and the listeners are replaced on every bind,
                    // so a recycled cell always acts on its current row.
                    cache.lineIcon.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {//GridView长按，显示合成表
                            short id = 0;
                            short data = 0;
                            Integer declareId = null;
                            int itemtype = 0;
                            if(mType == FloatViewContext.MY_BAG_ITEMS){
                                if(position< mFloatViewContext.userBagList.size()){
                                    BagItem bagItem = (BagItem) getItem(position);
                                    id = (short) bagItem.id;
                                    data = (short) bagItem.getData();
                                }
                            }else if(mType < 10){
                                Material material = (Material) getItem(position);
                                id = (short) material.getId();
                                data = material.getDamage();
                                itemtype = material.getType();
                            }else if(mType == FloatViewContext.ITEMS_COLLECT){
                                ItemCollect item = (ItemCollect) getItem(position);
                                id = (short) item.getItemId();
                                data = item.getDamage();
                            }else if(mType == FloatViewContext.PLUGIN_ITEMS){
                                PluginItem pluginItem = (PluginItem) getItem(position);
                                id = (short) pluginItem.id;
                                declareId = pluginItem.id;
                            }
                            // Only positive ids open the table. The id is cut to a short, so only
                            // the low 16 bits are passed on.
                            if(id > 0) {
                                if(mType != 0) {
                                    if (view instanceof LinearLayout) {
                                        ((LinearLayout) view).getChildAt(0).setVisibility(View.VISIBLE);
                                        ((LinearLayout) view).getChildAt(1).setVisibility(View.GONE);
                                    }
                                    Map<String, String> params = new HashMap<String, String>();
                                    String typeById = getTypeNameById(mType);
                                    // Tracking is sent only when the type has a name, meaning
                                    // types 1 to 9. The table is shown either way.
                                    if (!TextUtils.isEmpty(typeById)) {

                                        params.put("type", typeById);
                                        params.put("itemid", "" + id);
                                        Tracker.trackEvent(MyApplication.getApplication(), "floatwin_item_craftting_click", params);
                                        Log.i("floatTrackdata","floatwin_item_craftting_clicktype = "+typeById +" itemid = "+id);
                                    }
                                    mFloatViewContext.showBagItemCoposeTable(id, data, declareId, itemtype);
                                }
                            }
                            // Returning true consumes the long press, so the click listener does
                            // not also fire.
                            return true;
                        }
                    });
                }
            }

            cache.lineIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Every type forwards clicks with its own mType, and the receiver resolves the
                    // position against the matching list.
                    mFloatViewContext.itemGridViewClick(mType, view, position);
                }
            });
        }

        return v;
    }

    /**
     * 根据id 获取type名称
     */
    final String getTypeNameById(int typeid) {
        // Valid ids are 1 to itemTypeName.length and map to index id - 1. For example, 3 gives
        // "工具", while 0 or 10 give an empty string.
        if (typeid > 0 && typeid <= itemTypeName.length) {
            return itemTypeName[typeid - 1];
        } else {
            return "";
        }
    }
    /**
     * Linear search that returns the first plugin item with a matching id. It returns null when
     * nothing matches or the list is absent.
     */
    private PluginItem getPluginIconNameById(int id){
        if(mFloatViewContext.pluginItemList != null){
            for(PluginItem item:mFloatViewContext.pluginItemList){
                if(item.id == id){
                    return item;
                }
            }
        }
        return null;
    }

    class ViewHolder {
        protected ImageView image;
        protected ImageView checked_icon;
        protected ImageView img2;
        protected TextView textOne;
        protected TextView enchantIcon;
        protected TextView count;
        protected View lineIcon;

        public ViewHolder(ImageView image, ImageView checked_icon, TextView textOne,TextView enchantIcon, TextView count,View lineIcon,ImageView img2) {
            this.image = image;
            this.checked_icon = checked_icon;
            this.textOne = textOne;
            this.enchantIcon = enchantIcon;
            this.count = count;
            this.lineIcon = lineIcon;
            this.img2 = img2;
        }
    }

    /**
     * Builds the animal list from EntityTypeLocalization.namesMap after resetting it and adding
     * the name sets for the installed version. Each newer branch adds the earlier sets first. Any
     * exception is printed, and the items collected so far are returned, so the result is never
     * null.
     */
    public static List<AnimalDataItem> reloadAllAddableAnimalList(Context context) {
        List<AnimalDataItem> animalDataItemList = new ArrayList<AnimalDataItem>();
        try {
            EntityTypeLocalization.initNamesMap();

            if (McInstallInfoUtil.isVersion12()) {
                EntityTypeLocalization.addNewNamesMap012();
            } else if (McInstallInfoUtil.isVersion13()) {
                EntityTypeLocalization.addNewNamesMap012();
                EntityTypeLocalization.addNewNamesMap013();
            } else if(McInstallInfoUtil.isVersion14Early()){
                EntityTypeLocalization.addNewNamesMap012();
                EntityTypeLocalization.addNewNamesMap013();
                EntityTypeLocalization.addNewNamesMap014();
                McVersion version = McVersion.fromVersionString(McInstallInfoUtil.getMinecraftVersionName(MyApplication.getApplication()));
                // On V5, only betas 5 and 6 drop the villager entry.
                if(version != null && (version.getBeta() == 5 || version.getBeta() == 6)) {
                    EntityTypeLocalization.removeByName(EntityType.VILLAGER);
                }
            }else if (McInstallInfoUtil.isVersion15Early()) {
                EntityTypeLocalization.addNewNamesMap012();
                EntityTypeLocalization.addNewNamesMap013();
                EntityTypeLocalization.addNewNamesMap014();
                McVersion version = McVersion.fromVersionString(McInstallInfoUtil.getMinecraftVersionName(MyApplication.getApplication()));
                if(version.getPatch()>=99 || version.getBeta()>=1){
                    EntityTypeLocalization.addNewNamesMap015();
                }
            } else if (McInstallInfoUtil.isVersion16Series()) {
                EntityTypeLocalization.addNewNamesMap012();
                EntityTypeLocalization.addNewNamesMap013();
                EntityTypeLocalization.addNewNamesMap014();
                EntityTypeLocalization.addNewNamesMap015();
                EntityTypeLocalization.addNewNamesMap016();
            }else if(McInstallInfoUtil.isNewerThan(new LauncherMcVersion(1, 1, 0, 4))){
                EntityTypeLocalization.addNewNamesMap012();
                EntityTypeLocalization.addNewNamesMap013();
                EntityTypeLocalization.addNewNamesMap014();
                EntityTypeLocalization.addNewNamesMap015();
                EntityTypeLocalization.addNewNamesMap016();
                EntityTypeLocalization.addNewNamesMap017();
                EntityTypeLocalization.addNewNamesMap110();
                if(McInstallInfoUtil.isNewerThan(new LauncherMcVersion(1,2,0,0))){
                    EntityTypeLocalization.addNewNamesMap120();
                }
                if(McInstallInfoUtil.isNewerThan(new LauncherMcVersion(1,4,0,0))){
                    EntityTypeLocalization.addNewNamesMap140();
                }
                if(McInstallInfoUtil.isNewerThan(new LauncherMcVersion(1,5,0,0))){
                    EntityTypeLocalization.addNewNamesMap150();
                }
                if(McInstallInfoUtil.isNewerThan(new LauncherMcVersion(1,5,0,4))){
                    EntityTypeLocalization.addNewNamesMap154();
                }
                if(McInstallInfoUtil.isNewerThan(new LauncherMcVersion(1,6,0,0))){
                    EntityTypeLocalization.addNewNamsMap160();
                }
                if(McInstallInfoUtil.isNewerThan(new LauncherMcVersion(1,8,0,0))){
                    EntityTypeLocalization.addNewNamsMap180();
                }
            }else if(McInstallInfoUtil.isVersion17OrLater() || McInstallInfoUtil.isBedrockVersion100() || McInstallInfoUtil.isBedrockVersion101() || McInstallInfoUtil.isBedrockVersion102OrLater()){
                EntityTypeLocalization.addNewNamesMap012();
                EntityTypeLocalization.addNewNamesMap013();
                EntityTypeLocalization.addNewNamesMap014();
                EntityTypeLocalization.addNewNamesMap015();
                EntityTypeLocalization.addNewNamesMap016();
                EntityTypeLocalization.addNewNamesMap017();
            }

            for (Map.Entry<EntityType, Integer> entry : EntityTypeLocalization.namesMap
                    .entrySet()) {
                EntityType animalType = entry.getKey();
                Integer resId = entry.getValue();

                // Entries with a null type or resource, and non-animal types, are skipped.
                if (animalType == null || resId == null
                        || isBlackoutEntity(animalType)) {
                    continue;
                }

                AnimalDataItem item = new AnimalDataItem();

                CharSequence charSequence;
                // getText is tried first, and getString is used only if it throws. An id that
                // fails both ends the loop through the outer catch.
                try {
                    charSequence = context.getResources().getText(
                            resId);
                } catch (Exception e) {
                    charSequence = context.getResources().getString(
                            resId);
                }
                item.setName(charSequence.toString());
                item.setAnimalType(animalType);
                animalDataItemList.add(item);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return animalDataItemList;
    }

    /**
     * Returns true for null and for types that must never appear in the addable animal list.
     */
    private static boolean isBlackoutEntity(EntityType entityType) {
        if (entityType == null
                || entityType.equals(EntityType.UNKNOWN)
                || entityType.equals(EntityType.PLAYER)
                || entityType.equals(EntityType.FALLING_BLOCK)
                || entityType.equals(EntityType.PRIMED_TNT)
                || entityType.equals(EntityType.PAINTING)
                || entityType.equals(EntityType.SNOWBALL)
                || entityType.equals(EntityType.ARROW)
                || entityType.equals(EntityType.ITEM)
                || entityType.equals(EntityType.EGG)) {
            return true;
        }
        return false;
    }
}
