/*
 * Runs the floating window's edit panel for one slot of the player's bag, where the user changes
 * the shown name, name colour, stack count and enchantments and writes them back to the game.
 * initUI must run before initData, because initData fills the views initUI looks up; initData
 * picks the slot from the positions in the float context's userBagStatus and loads that item into
 * the panel. Enchantment edits build up in enchantChoice and enchantLevelMap until saveBagItem
 * turns them into an id/level array, replaces the slot in userBagList, passes the list to
 * LauncherRuntime.refreshUserBag and records a tracking event. Closing through save or cancel
 * clears userBagStatus and posts MY_BAG_CHANGE to the owner's Handler.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.pesdk.archive.material.Material;
import dev.imaster.pesdk.archive.material.MaterialKey;
import dev.imaster.pesdk.archive.materialdb.MaterialsOverview;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.mcfloat.func.DtEnchant;
import dev.imaster.pesdk.mcfloat.model.BagItem;
import dev.imaster.pesdk.mcfloat.model.EnchantItem;
import dev.imaster.pesdk.mcfloat.model.PluginItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The handler is itself the count bar's listener, so onProgressChanged is the only path from the
 * slider to countText, and countText is what saveBagItem reads as the count.
 */
public class MyBagChangeHandler implements SeekBar.OnSeekBarChangeListener {
    private Context mContext;
    private View mGoodsLayout;
    private LauncherRuntime launcherRuntime;
    private FloatViewContext mFloatViewContext;
    private Handler myHandler;
    private EnchantListViewAdapter enchantAdapter;
    private ListView enchantListview;
    private BagItem bagItem;
    private List<EnchantItem> enchantItems;
    public static final int MY_BAG = 1;
    /** Owner message: the bag was edited here and its list is current, only redraw it. */
    public static final int MY_BAG_CHANGE = MY_BAG;
    /** Owner message: slots were removed, reload the bag from the game, then redraw it. */
    public static final int MY_BAG_DEL = 3;
    private SeekBar seekBarCount;
    private TextView countText;
    /**
     * Index into userBagList of the slot being edited; saveBagItem writes the item back at this
     * index only while it is below the list size.
     */
    private int savePosition;
    Button save;
    Button cancel;
    EditText nameEd;
    TextView colorBtn;
    GridView colorGv;
    private ColorAdapter mAdapter;
    private ColorAdapter.OnItemClick itemClick;
    ScrollView mScrollView;
    private MaterialsOverview materialsOverview;
    private Map<MaterialKey, Material> materialMap;
    private TextView normalLine;
    private TextView enchantLine;
    Button normalBtn;
    Button enchantBtn;
    private View goodsLy;
    private View myBagLy;
    private LinearLayout normalChangeLy;

    /**
     * The whole material table is read once here and reused by every name lookup in initData.
     */
    public MyBagChangeHandler(View view, Context context, LauncherRuntime launcherRuntime, Handler handler, FloatViewContext floatViewContext) {
        this.mGoodsLayout = view;
        this.mContext = context;
        this.launcherRuntime = launcherRuntime;
        this.myHandler = handler;
        this.mFloatViewContext = floatViewContext;
        this.materialsOverview = MaterialsOverview.getInstance(this.mContext);
        this.materialMap = this.materialsOverview.getAllMaterials();
    }

    /**
     * Must run before initData, showUILayout or any save, since they all use the views found here.
     */
    public void initUI() {
        this.goodsLy = this.mGoodsLayout.findViewById(R.id.goods_ly);
        this.myBagLy = this.mGoodsLayout.findViewById(R.id.mybag_ly);
        this.normalLine = (TextView) this.mGoodsLayout.findViewById(R.id.normal_line);
        this.enchantLine = (TextView) this.mGoodsLayout.findViewById(R.id.enchant_line);
        this.mScrollView = (ScrollView) this.mGoodsLayout.findViewById(R.id.scrollview);
        this.cancel = (Button) this.mGoodsLayout.findViewById(R.id.cancel);
        this.save = (Button) this.mGoodsLayout.findViewById(R.id.save);
        this.normalChangeLy = (LinearLayout) this.mGoodsLayout.findViewById(R.id.normal_change_ly);
        this.enchantListview = (ListView) this.mGoodsLayout.findViewById(R.id.enchant_listview);
        this.nameEd = (EditText) this.mGoodsLayout.findViewById(R.id.name_ed);
        this.colorBtn = (TextView) this.mGoodsLayout.findViewById(R.id.color_btn);
        this.colorGv = (GridView) this.mGoodsLayout.findViewById(R.id.color_gv);
        this.seekBarCount = (SeekBar) this.mGoodsLayout.findViewById(R.id.seekbar_count);
        this.countText = (TextView) this.mGoodsLayout.findViewById(R.id.count_txt);
        this.normalBtn = (Button) this.mGoodsLayout.findViewById(R.id.normal_btn);
        this.enchantBtn = (Button) this.mGoodsLayout.findViewById(R.id.enchant_btn);
        this.itemClick = new ColorAdapter.OnItemClick() {
            public void click(ColorAdapter.ColorItem colorItem) {
                // The code is kept in color and later put in front of the saved name; choosing a
                // colour also closes the grid.
                MyBagChangeHandler.this.color = colorItem.code;
                MyBagChangeHandler.this.colorBtn.setBackgroundResource(colorItem.drwId);
                MyBagChangeHandler.this.colorGv.setVisibility(View.GONE);
                MyBagChangeHandler.this.nameEd.setTextColor(Color.parseColor(colorItem.colorValue));
            }
        };
        this.mAdapter = new ColorAdapter(this.mContext, this.itemClick);
        this.colorGv.setAdapter(this.mAdapter);
        this.enchantAdapter = new EnchantListViewAdapter();
        this.enchantListview.setAdapter(this.enchantAdapter);
        this.cancel.setOnClickListener(this.click);
        this.save.setOnClickListener(this.click);
        this.normalBtn.setOnClickListener(this.click);
        this.enchantBtn.setOnClickListener(this.click);
        this.colorBtn.setOnClickListener(this.click);
        // Returning true stops touches on empty parts of the edit panel here, so they never reach
        // the goods view behind it.
        this.myBagLy.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    View.OnClickListener click = new View.OnClickListener() {
        public void onClick(View view) {
            if (view == MyBagChangeHandler.this.colorBtn) {
                if (MyBagChangeHandler.this.colorGv.getVisibility() == MyBagChangeHandler.this.colorGv.VISIBLE) {
                    MyBagChangeHandler.this.colorGv.setVisibility(View.GONE);
                } else {
                    MyBagChangeHandler.this.colorGv.setVisibility(View.VISIBLE);
                    // The scroll is posted so that it runs after the grid just made visible has
                    // been laid out; scrolling by the view's height brings the grid into sight.
                    MyBagChangeHandler.this.mScrollView.post(new Runnable() {
                        public void run() {
                            MyBagChangeHandler.this.mScrollView.smoothScrollTo(0, MyBagChangeHandler.this.mScrollView.getHeight());
                        }
                    });
                }
            } else if (view == MyBagChangeHandler.this.normalBtn) {
                MyBagChangeHandler.this.showUILayout(true);
            } else if (view == MyBagChangeHandler.this.enchantBtn) {
                MyBagChangeHandler.this.showUILayout(false);
            } else if (view == MyBagChangeHandler.this.save) {
                // Saving always closes the panel, and closing posts MY_BAG_CHANGE, so the owner
                // redraws from the list that saveBagItem just replaced.
                MyBagChangeHandler.this.saveBagItem();
                MyBagChangeHandler.this.showOrHideMyBagChange(false);
            } else if (view == MyBagChangeHandler.this.cancel) {
                MyBagChangeHandler.this.showOrHideMyBagChange(false);
            }
        }
    };

    /**
     * Switches between the name/colour/count tab (true) and the enchant tab (false), moving the
     * underline to the chosen tab's button.
     */
    public void showUILayout(boolean showNormal) {
        if (showNormal) {
            this.normalLine.setVisibility(View.VISIBLE);
            this.enchantLine.setVisibility(View.INVISIBLE);
            this.normalChangeLy.setVisibility(View.VISIBLE);
            this.enchantListview.setVisibility(View.GONE);
        } else {
            this.normalLine.setVisibility(View.INVISIBLE);
            this.enchantLine.setVisibility(View.VISIBLE);
            this.normalChangeLy.setVisibility(View.GONE);
            this.enchantListview.setVisibility(View.VISIBLE);
            // Rows are redrawn on each switch so they show the levels and ticks currently in
            // enchantLevelMap and enchantChoice.
            this.enchantAdapter.notifyDataSetChanged();
        }
    }

    public void setItemColor() {
        try {
            String str = bagItem.getName();
            // Only the first section sign is looked at; for a name such as "§aStone" the two
            // characters "§a" are compared. A name ending in a lone section sign makes substring
            // throw, and the catch leaves the colours as they were.
            if (str != null && str.indexOf("§") > -1) {
                // The section sign and its code letter are compared with the palette codes. When
                // nothing matches, the button and text keep their current colour.
                str = str.substring(str.indexOf("§"), str.indexOf("§") + 2);
                Iterator iterator = this.mAdapter.colorList.iterator();
                while (iterator.hasNext()) {
                    ColorAdapter.ColorItem colorItem = (ColorAdapter.ColorItem) iterator.next();
                    if (colorItem.code.equals(str)) {
                        this.color = colorItem.code;
                        this.nameEd.setTextColor(Color.parseColor(colorItem.colorValue));
                        this.colorBtn.setBackgroundResource(colorItem.drwId);
                        return;
                    }
                }
            } else {
                // With no code in the name the panel shows white, which goes with an empty color
                // field and a name saved without a prefix.
                this.colorBtn.setBackgroundResource(R.drawable.white_circular_button);
                this.nameEd.setTextColor(this.mContext.getResources().getColor(R.color.white));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Resets the chosen colour, then loads the selected slot's name, count and enchantments and
     * opens the normal tab.
     */
    public void initData() {
        this.color = "";
        int listSize = this.mFloatViewContext.userBagList.size();
        // Each position is visited in turn, so savePosition ends as the last position the iterator
        // yields, and bagItem is the item at the last in-range position.
        Iterator iterator = this.mFloatViewContext.userBagStatus.iterator();
        while (iterator.hasNext()) {
            Integer integer = (Integer) iterator.next();
            this.savePosition = integer.intValue();
            if (this.savePosition < listSize) {
                this.bagItem = this.mFloatViewContext.userBagList.get(this.savePosition);
            }
        }
        if (this.bagItem != null) {
            // The enchant table is shared and loaded only while it is still empty, so later calls
            // reuse the same list.
            if (DtEnchant.enchantDataList.size() == 0)
                DtEnchant.loadAll(this.mContext);
            this.enchantItems = DtEnchant.enchantDataList;
            // Both maps are cleared before setEnchantData so that ticks and levels from a
            // previously edited item do not carry over.
            this.enchantChoice.clear();
            this.enchantLevelMap.clear();
            this.normalChangeLy.setVisibility(View.VISIBLE);
            this.enchantListview.setVisibility(View.GONE);
            // Names are set in rising priority, each later one overwriting the one before: plugin
            // name, then material name, then the item's own shown name.
            PluginItem pluginItem = getPluginIconNameById(this.bagItem.getId());
            if (pluginItem != null)
                this.nameEd.setText(pluginItem.name);
            this.countText.setText(String.valueOf(this.bagItem.getCount()));
            // An exact (id, data) match is tried first, then the same id with data 0; for id 5 and
            // data 3 with no (5, 3) entry, the name of (5, 0) is used.
            Material material = this.materialMap.get(new MaterialKey((short) this.bagItem.getId(), (short) this.bagItem.getData()));
            if (material == null)
                material = this.materialMap.get(new MaterialKey((short) this.bagItem.getId(), (short) 0));
            if (this.bagItem.getShowName() != null) {
                this.nameEd.setText(this.bagItem.getShowName());
            } else if (material != null && material.getName() != null) {
                this.nameEd.setText(material.getName());
            }
            if (this.bagItem.getEnchantData() != null)
                setEnchantData(this.bagItem.getEnchantData());
            // The seek bar clamps progress to its own range, so countText, set above from the item
            // itself, can show a count the bar cannot reach.
            this.seekBarCount.setProgress(this.bagItem.getCount());
            this.seekBarCount.setOnSeekBarChangeListener(this);
            setItemColor();
            showUILayout(true);
        }
    }

    /**
     * Does nothing until initUI has found myBagLy. Showing only swaps the two layouts; hiding also
     * clears the selection and notifies the owner.
     */
    public void showOrHideMyBagChange(boolean isShow) {
        if (this.myBagLy != null) {
            if (isShow) {
                this.goodsLy.setVisibility(View.GONE);
                this.myBagLy.setVisibility(View.VISIBLE);
            } else {
                this.mFloatViewContext.userBagStatus.clear();
                // MY_BAG_CHANGE tells the owner to redraw the bag after the edit panel closes.
                this.myHandler.sendEmptyMessage(MY_BAG_CHANGE);
                this.goodsLy.setVisibility(View.VISIBLE);
                this.myBagLy.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads the array as id, level pairs: {9, 3, 17, 1} ticks ids 9 and 17 with levels 3 and 1.
     * The length must be even, since the level is read at i + 1.
     */
    public void setEnchantData(int[] enchantData) {
        for (int i = 0; i < enchantData.length; i += 2) {
            this.enchantChoice.add(new Short((short) enchantData[i]));
            this.enchantLevelMap.put(new Short((short) enchantData[i]), new Short((short) enchantData[i + 1]));
        }
    }

    /**
     * Returns the first plugin item with a matching id, or null when the plugin list is null or
     * nothing matches.
     */
    public PluginItem getPluginIconNameById(int id) {
        if (this.mFloatViewContext.pluginItemList != null) {
            Iterator iterator = this.mFloatViewContext.pluginItemList.iterator();
            while (iterator.hasNext()) {
                PluginItem pluginItem = (PluginItem) iterator.next();
                if (pluginItem.id == id)
                    return pluginItem;
            }
        }
        return null;
    }

    /**
     * Leaves the item untouched when the name or the count text is empty; otherwise it writes the
     * edits into bagItem and the shared list and sends a tracking event.
     */
    public void saveBagItem() {
        boolean modifyName = true;
        if (TextUtils.isEmpty(this.nameEd.getText()) || TextUtils.isEmpty(this.countText.getText()))
            return;
        String changeName = this.nameEd.getText().toString();
        String name = this.bagItem.getShowName();
        boolean modifyEnchant;
        // The name counts as unchanged only when the item already has a non-empty shown name equal
        // to the trimmed text; a new colour alone still reports it as unchanged.
        if (name != null && !TextUtils.isEmpty(name) && changeName.trim().equals(name)) {
            modifyName = false;
        }
        int count = Integer.valueOf(this.countText.getText().toString());
        // With no colour chosen, color is empty and the name is saved exactly as typed.
        changeName = this.color + changeName;
        int[] changeEnchantData = null;

        // Only ticked ids that also have a level go into the flat id, level array; an id that was
        // ticked and later unticked is left out even though its level stays in the map.
        if (enchantChoice.size() > 0) {
            ArrayList list = new ArrayList();
            Iterator iterator = enchantChoice.iterator();
            while (iterator.hasNext()) {
                Short levelId = (Short) iterator.next();
                Short value = enchantLevelMap.get(levelId);
                if (value != null) {
                    list.add(Integer.valueOf(levelId.intValue()));
                    list.add(Integer.valueOf(value.intValue()));
                }
            }
            if (list.size() > 0) {
                changeEnchantData = new int[list.size()];
                for (int i = 0; i < list.size(); i++)
                    changeEnchantData[i] = ((Integer) list.get(i)).intValue();
            }
        }
        // The slot is replaced in a copy, and the shared list is then cleared and refilled from
        // it, so the shared list object stays the same one the owner holds.
        ArrayList copyUserBagList = new ArrayList();
        copyUserBagList.addAll(this.mFloatViewContext.userBagList);
        if (this.bagItem != null) {
            this.bagItem.setName(changeName);
            this.bagItem.setCount(count);
            // When no enchantment is ticked the array stays null and the item keeps the enchant
            // data it had before.
            if (changeEnchantData != null)
                this.bagItem.setEnchantData(changeEnchantData);
            if (this.savePosition < copyUserBagList.size()) {
                copyUserBagList.remove(this.savePosition);
                copyUserBagList.add(this.savePosition, this.bagItem);
                this.mFloatViewContext.userBagList.clear();
                this.mFloatViewContext.userBagList.addAll(copyUserBagList);
                this.mFloatViewContext.userBagStatus.clear();
                // Pushes the whole updated bag to the game, not just the edited slot.
                this.launcherRuntime.refreshUserBag(this.mFloatViewContext.userBagList);
            }
            HashMap params = new HashMap();
            params.put("itemid", "" + this.bagItem.getId());
            // The colour value loses its '#' before tracking: the default "#FFFFFF" is sent as
            // "FFFFFF".
            String color = TextUtils.isEmpty(this.color) ? "#FFFFFF" : getColor(this.color);
            color = color.replace('#', ' ').trim();
            params.put("color", color);
            params.put("number", "" + this.bagItem.getCount());
            // Reports whether the item has any enchant data after the save, not whether it changed
            // in this edit.
            modifyEnchant = (this.bagItem.getEnchantData() != null) && (this.bagItem.getEnchantData().length > 0);
            params.put("mod_change", modifyEnchant ? "1" : "0");
            params.put("modify_name", modifyName ? "1" : "0");
            Tracker.trackEvent(MyApplication.getApplication(), "floatwin_item_modify_click", params);
            Log.i("floatTrackdata", "id = " + this.bagItem.getId() + " color = " + color + " number = " + this.bagItem.getCount() + " mod_change = " + (modifyEnchant ? "1" : "0") + "modify_name = " + (modifyName ? "1" : "0"));
        }
    }

    /**
     * A progress of 0 is shown as 1, so a count taken from the slider is never below 1; progress
     * 64 shows "64".
     */
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        if (progress == 0) {
            this.countText.setText(String.valueOf(1));
        } else {
            this.countText.setText(String.valueOf(progress));
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Colour code put in front of the saved name; empty means no colour. Set by the grid,
     * setItemColor and getColor, and reset by initData.
     */
    String color = "";


    /**
     * Looks up the display value such as "#FFFFFF" for a colour code, falling back to white when
     * the code is not in the palette.
     */
    private String getColor(String code) {
        if (mAdapter.colorList != null) {
            Iterator iterator = mAdapter.colorList.iterator();
            while (iterator.hasNext()) {
                ColorAdapter.ColorItem colorItem = (ColorAdapter.ColorItem) iterator.next();
                if (colorItem.code.equals(code)) {
                    this.color = colorItem.code;
                    return colorItem.colorValue;
                }
            }
        }
        return "#FFFFFF";
    }

    /**
     * Shows one row per enchantment in the shared table, each with a tick box and a level with
     * plus and minus buttons, reading and writing the outer handler's two enchant collections.
     */
    class EnchantListViewAdapter extends BaseAdapter {

        private EnchantListViewAdapter.ViewHolder holder = null;
        /**
         * Id of the enchantment whose plus or minus button is held, or -1 when none is;
         * changeLevel applies the repeated steps to this id.
         */
        int clickId = -1;

        EnchantListViewAdapter() {
        }

        public int getCount() {
            return enchantItems == null ? 0 : enchantItems.size();
        }

        public EnchantItem getItem(int position) {
            return enchantItems.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Adds a step to the current level, taking 1 as the level of an id not yet in the map,
         * with a floor of 1 and no ceiling: level 1 with step -1 gives 0 and is raised to 1; level
         * 3 with step 1 gives 4.
         */
        public void changeLevel(short id, short value) {
            Short level = enchantLevelMap.get(Short.valueOf(id));
            if (level == null) {
                level = Short.valueOf((short) 1);
            }
            value = (short) (level.shortValue() + value);
            if (value < 1) {
                value = 1;
            }
            enchantLevelMap.put(Short.valueOf(id), Short.valueOf(value));
            notifyDataSetChanged();
        }

        /**
         * Both buttons are reset first because rows are reused; only minus is greyed, and only at
         * level 1, the floor changeLevel keeps.
         */
        public void setLevelBtnGrey(Button plusBtn, Button minusBtn, Short value) {
            minusBtn.setBackgroundResource(R.drawable.float_minus);
            plusBtn.setBackgroundResource(R.drawable.float_plus);
            if (value.shortValue() == 1) {
                minusBtn.setBackgroundResource(R.drawable.float_minus_grey);
            }
        }

        class ViewHolder {
            View bgView;
            CheckBox checkBox;
            TextView levelText;
            Button minusBtn;
            Button plusBtn;
            TextView title;

            ViewHolder() {
            }
        }

        /**
         * Receives the step in msg.what (+1 or -1) from CountThread and applies it on the
         * Handler's own thread, the one that created the adapter, so changeLevel and the redraw
         * run off the counting thread.
         */
        Handler reflashUI = new Handler() {
            public void handleMessage(Message msg) {
                MyBagChangeHandler.EnchantListViewAdapter.this.changeLevel((short) MyBagChangeHandler.EnchantListViewAdapter.this.clickId, (short) msg.what);
            }
        };

        public View getView(int position, View v, ViewGroup parent) {
            if (v == null) {
                this.holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(mContext);
                v = inflater.inflate(R.layout.float_enchant_listview_item, null);
                this.holder.bgView = v.findViewById(R.id.bg);
                this.holder.checkBox = ((CheckBox) v.findViewById(R.id.item_checkbox));
                this.holder.title = ((TextView) v.findViewById(R.id.title));
                this.holder.levelText = ((TextView) v.findViewById(R.id.count));
                this.holder.plusBtn = ((Button) v.findViewById(R.id.plus_btn));
                this.holder.minusBtn = ((Button) v.findViewById(R.id.minus_btn));
                v.setTag(this.holder);
            } else {
                this.holder = ((EnchantListViewAdapter.ViewHolder) v.getTag());
            }
            EnchantItem item = getItem(position);
            if (item != null) {
                // The enchant id is stored as the tick box's view id, which is how the change
                // listener below learns which enchantment was toggled.
                this.holder.checkBox.setId(item.id);
                this.holder.title.setText(item.chName);
                Short level = Short.valueOf((short) 1);
                if (enchantLevelMap.get(Short.valueOf(item.id)) != null) {
                    level = enchantLevelMap.get(Short.valueOf(item.id));
                }
                this.holder.levelText.setText(level.toString());
                setLevelBtnGrey(this.holder.plusBtn, this.holder.minusBtn, level);
                // On a reused row the previous listener is still attached here, but because the id
                // was set first and the state is taken from enchantChoice, any add or remove it
                // makes leaves the set as it was.
                if (enchantChoice.contains(Short.valueOf(item
                        .id))) {
                    this.holder.checkBox.setChecked(true);
                } else {
                    this.holder.checkBox.setChecked(false);
                }
                // Tapping anywhere on the row clicks its first child, which the row layout has to
                // provide as the tick box.
                this.holder.bgView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        CheckBox checkBox = (CheckBox) ((ViewGroup) view).getChildAt(0);
                        if (checkBox != null) {
                            checkBox.performClick();
                        }
                    }
                });
                this.holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Short enchantId = Short.valueOf((short) buttonView.getId());
                        if (isChecked) {
                            // Ticking an id gives it level 1 if it has none yet, so every ticked
                            // id has a level when saved.
                            enchantChoice.add(enchantId);
                            if (enchantLevelMap.get(enchantId) == null) {
                                enchantLevelMap.put(enchantId, (short) 1);
                            }
                        } else {
                            enchantChoice.remove(enchantId);
                        }
                    }
                });
                // The enchant id is kept as each button's tag; the touch listener reads it back as
                // clickId on a press.
                this.holder.plusBtn.setTag(item.id);
                this.holder.minusBtn.setTag(item.id);
                this.holder.plusBtn.setOnTouchListener(this.changeLevelTouch);
                this.holder.minusBtn.setOnTouchListener(this.changeLevelTouch);
            }
            return v;
        }

/**
 * Returns false so the buttons still get their normal touch handling after the counting starts or
 * stops.
 */
View.OnTouchListener changeLevelTouch = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            int id = v.getId();
            int action = event.getAction();
            System.out.println("action=" + action);
            if (id == R.id.plus_btn) {
                // Action 0 is ACTION_DOWN and starts the repeating thread. Any other action except
                // a move stops it by clearing the flag the thread loops on; the thread
                // is not interrupted.
                if (action == MotionEvent.ACTION_DOWN) {
                    MyBagChangeHandler.EnchantListViewAdapter.this.clickId = Integer.valueOf(v.getTag().toString()).intValue();
                    MyBagChangeHandler.EnchantListViewAdapter.this.plugThread = new CountThread();
                    MyBagChangeHandler.this.isPlugOnLongClick = true;
                    MyBagChangeHandler.EnchantListViewAdapter.this.plugThread.start();
                } else if (action != MotionEvent.ACTION_MOVE) {
                    MyBagChangeHandler.EnchantListViewAdapter.this.clickId = -1;
                    if (MyBagChangeHandler.EnchantListViewAdapter.this.plugThread != null) {
                        MyBagChangeHandler.this.isPlugOnLongClick = false;
                        MyBagChangeHandler.EnchantListViewAdapter.this.plugThread = null;
                    }
                }
            } else if (id == R.id.minus_btn) {
                if (action == MotionEvent.ACTION_DOWN) {
                    MyBagChangeHandler.EnchantListViewAdapter.this.clickId = Integer.valueOf(v.getTag().toString()).intValue();
                    MyBagChangeHandler.EnchantListViewAdapter.this.miuThread = new CountThread();
                    MyBagChangeHandler.this.isMiusOnLongClick = true;
                    MyBagChangeHandler.EnchantListViewAdapter.this.miuThread.start();
                } else if (action != MotionEvent.ACTION_MOVE) {
                    MyBagChangeHandler.EnchantListViewAdapter.this.clickId = -1;
                    if (MyBagChangeHandler.EnchantListViewAdapter.this.miuThread != null) {
                        MyBagChangeHandler.this.isMiusOnLongClick = false;
                        MyBagChangeHandler.EnchantListViewAdapter.this.miuThread = null;
                    }
                }
            }
            return false;
        }
    };

        /**
         * Each press starts a new CountThread; dropping these references does not stop a thread,
         * only clearing its flag does.
         */
        CountThread plugThread;
        CountThread miuThread;

        // Keeps changing the level every 50 ms while a plus or minus button is held down.
        class CountThread extends Thread {
            CountThread() {
            }

            /**
             * The minus flag wins while both are set. After both flags are cleared the loop ends
             * within one 50 ms sleep.
             */
            public void run() {
                try {
                    while ((isMiusOnLongClick) || (isPlugOnLongClick)) {
                        if (isMiusOnLongClick) {
                            EnchantListViewAdapter.this.reflashUI.sendEmptyMessage(-1);
                        } else {
                            EnchantListViewAdapter.this.reflashUI.sendEmptyMessage(1);
                        }
                        sleep(50L);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                super.run();
            }
        }
    }

    /**
     * Level per enchant id. Levels stay here after an id is unticked, so ticking it again brings
     * back the earlier level.
     */
    Map<Short, Short> enchantLevelMap = new HashMap();
    /**
     * Enchant ids that are ticked; only these reach the saved enchant data.
     */
    Set<Short> enchantChoice = new HashSet();
    /**
     * Set while the plus or minus button is held; CountThread loops on these flags, and the touch
     * listener clears them on release or cancel.
     */
    boolean isPlugOnLongClick;
    boolean isMiusOnLongClick;

}
