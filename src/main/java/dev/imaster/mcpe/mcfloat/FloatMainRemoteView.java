/*
 * Builds and runs a full-screen overlay panel, attached through WindowManager, where the user
 * browses game materials and ticks items or creatures to put into the running game's inventory.
 * The same panel keeps favourites in a local store, edits the bag, makes enchanted items and opens
 * the player, friend and screenshot panels. The constructor inflates the frame and loads material
 * types, icons and per-type data. init() must run next to wire the left radio menu, the tabbed
 * goods pager, the enchant panel and the sub-views; only then may show() attach the frame. Grid
 * clicks toggle entries in shared selection containers; the bottom buttons read them, call
 * LauncherRuntime, clear them and redraw the affected page, with 1-based page numbers in
 * currentPage against 0-based pager and adapter indexes.
 */
package dev.imaster.mcpe.mcfloat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.item.AnimalDataItem;
import dev.imaster.mcpe.databinding.McfloatMainBinding;
import dev.imaster.mcpe.persistence.ItemCollectDao;
import dev.imaster.mcpe.persistence.model.ItemCollect;
import dev.imaster.mcpe.util.McCallback;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.archive.material.Material;
import dev.imaster.pesdk.archive.material.MaterialKey;
import dev.imaster.pesdk.archive.material.MaterialType;
import dev.imaster.pesdk.archive.material.icon.MaterialIcon;
import dev.imaster.pesdk.archive.materialdb.MaterialsOverview;
import dev.imaster.pesdk.launcher.LauncherEventListener;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.mcfloat.func.DtEnchant;
import dev.imaster.pesdk.mcfloat.func.DtPlugin;
import dev.imaster.pesdk.mcfloat.model.EnchantItem;
import dev.imaster.pesdk.mcfloat.model.PluginItem;
import dev.imaster.base.util.LauncherMcVersion;
import dev.imaster.base.util.McInstallInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the game-mode listener and the launcher event listener, so it can refresh the player
 * panel on a mode change and reset panel and runtime state when maps load or are freed.
 */
public class FloatMainRemoteView extends FloatViewContext implements GameNomalView.OnGameModeListner, LauncherEventListener {

    private static final boolean DEBUG = false;
    Context mContext = null;                                     //当前的上下文

    private WindowManager mWindowManager = null;
    View mFrameView = null;                                        //背景框总图
    private WindowManager.LayoutParams mFrameParams = null;
    View.OnClickListener mMainClickListener = null;
    /**
     * True while the frame is attached to the window manager; show, hide and recycle test it so
     * the view is never added twice or removed when absent.
     */
    private boolean mIsFrameShow = false;
    /**
     * Values of currentLayout; in this class currentLayout is set only to ITEMS_LAYOUT, when the
     * item menu entry is chosen, and -1 means the goods tab has not been opened.
     */
    private static final int ITEMS_LAYOUT = 1;
    private static final int BIO_LAYOUT = 2;
    private static final int GOPOSITION_LAYOUT = 4;
    /**
     * Static, so the value outlives this instance and is shared with every other instance of the
     * class.
     */
    static int currentLayout = -1;
    public static boolean hasInitNormal = false;
    /**
     * 1-based number of the goods page on show (1 is My Bag, 2 the favourites, 3 onward the
     * material types); static, reset to -1 by the constructor, and -1 means the pages are not
     * built yet. The pager index is this number minus one.
     */
    public static int currentPage = -1;
    /**
     * Set only when a search found matches; exitSearch uses it to decide whether ticks and pages
     * need resetting.
     */
    private boolean hasSearchResult = false;
    /**
     * Count of fixed pages placed before the material-type pages; initGoodsViewList sets it to 2.
     */
    int addSize = 2;
    private GridViewAdapter mGridViewAdapter;
    RelativeLayout mGoodsLayout;
    RelativeLayout mPlayerNormalLayout;
    RelativeLayout mScreenLayout;
    LinearLayout mFriendLayout;
    FriendView mFriendView;
    LinearLayout myBagLy, itemLy;
    private LinearLayout goods_bottom_layout;
    private RelativeLayout add_layout;
    RelativeLayout mEnchantLayout;
    private LinearLayout dosearch_layout;
    private LinearLayout search_layout;
    private TextView cancelSearchBtn;
    private ImageButton search_switch_btn;
    private Button addBtn;
    Button collectBtn;
    /* right GridView table */
    private List<GridViewAdapter> mGridViewAdapterList;
    /**
     * Page views for the goods pager, appended in the same order as mGridViewAdapterList, so index
     * i of both belongs to page i+1.
     */
    List<View> mViewList;
    ViewPager mPager;  //页卡内容
    private PagerSlidingTabStrip tabs;
    /**
     * Total goods pages, addSize plus the number of material types; bounds the page numbers
     * nofityPageDataChange accepts.
     */
    private int goodsPageSize;
    private BagItemComposedTableView mBagItemComposedTableView;
    private DisplayMetrics mDisplayMetrics;
    /**
     * 搜索页卡相关
     */

    EditText search_etxt;
    Button del_btn, sel_all_btn;
    private MyBagChangeHandler myBagChangeHandler;
    private RadioGroup mRadioGroupLeft;
    private static ScreenShortView mScreenShortView;
    private PlayerNormalView mPlayerNomalView;
    private FloatRightButton mRightButton = null;
    private MaterialsOverview materialsOverview;     //读取mc资源文件
    /**
     * Material type table; its size sets how many type pages are built, and doSearch walks its
     * keys.
     */
    SparseArray<MaterialType> materialTypeMaps;
    /**
     * Materials per type key; ItemClick and gridViewItemClick look up a page's list by its page
     * type.
     */
    private SparseArray<List<Material>> materialTypeDataMaps;
    /**
     * Icon bitmaps keyed by material id and damage; the enchant views look them up with damage 0.
     */
    private Map<MaterialKey, MaterialIcon> icons;

    SeekBar seek_bar;

    /**
     * Stack size used when adding items from the goods pages, taken from getProgress of the seek
     * bar; starts at 1.
     */
    int seek_num;
    TextView seek_num_txt;
    /**
     * Count argument passed with each creature that doAddClick adds.
     */
    int bio_seek_num;
    TextView bio_seek_num_txt;

    /**
     * Favourites store, created in initGoodsViewList, so the favourites delete path in
     * doCollectItem needs init() to have run.
     */
    ItemCollectDao itemDao;

    private int mType;

    String search_str;

    private ToggleButton TbLevel;
    private ImageView enchantIcon;
    Button enchantMakeButton;
    Button enchantCollectButton;
    private GridView enchantGridView;
    private ListView enchantListView;
    /**
     * When true the enchant panel reads and writes enchantHightLevelMap (levels 10 to 100 in steps
     * of 10) instead of enchantLevelMap.
     */
    boolean enchantSwitch;
    boolean enchantExpandList;    //附魔列表是否展开
    EnchantListViewAdapter mEnchantListAdapter;
    private EnchantGridViewAdapter mEnchantAdapter;
    int enchantChoicePosition;        //当前选择的附魔图标的position
    Map<Short, Short> enchantLevelMap = new HashMap<Short, Short>();        //附魔id对应的等级
    Map<Short, Short> enchantHightLevelMap = new HashMap<Short, Short>(); //大于1级的属性表
    /**
     * Enchantment ids currently ticked; the make and collect buttons turn each one into an
     * id/level pair.
     */
    Set<Short> enchantChoice = new HashSet<Short>();
    boolean ifFirstClickComposed;
    /**
     * Enchantments allowed on the chosen item, reloaded by setEnchantData; the enchant list
     * adapter shows one row per entry.
     */
    List<EnchantItem> enchantItems;
    /**
     * Reset and filled with the single enchantable item each time the enchant collect button is
     * pressed.
     */
    Map<Integer, Material> itemStackAddList;
    AddItemCollectDialog addItemCollectDialog;
    // 收藏保存后刷新收藏页
    View.OnClickListener addItemCollectDialogClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Re-reads the whole list from the DAO instead of appending, then redraws only the
            // favourites page.
            mItemCollectList = new ItemCollectDao(mContext).listAll();
            nofityPageDataChange(true, collectCurrentPage);
        }
    };

    private TextView collectTipView, pluginTipView;
    /**
     * 1-based page numbers of the favourites and My Bag pages, matching the order addRightGridView
     * is called in initGoodsViewList.
     */
    public int collectCurrentPage = 2;
    public int myBagCurrentPage = 1;

    LauncherRuntime launcherRuntime = null;

    View.OnTouchListener mMainTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // A touch on the frame outside the panels hides it and then reports the frame to the owner's click
            // listener, just as the back key does.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                hide();
                mMainClickListener.onClick(mFrameView);
                return true;
            }
            return false;
        }
    };

    View.OnKeyListener mOnMainKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acting only on the key release means one back press hides the panel once, while the
            // key-down event is returned unconsumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                hide();
                mMainClickListener.onClick(mFrameView);
                return true;
            }
            return false;
        }
    };

    /**
     * Dispatches the goods panel buttons by view id; the bag delete and change buttons reach here
     * only while a bag click has given them this listener.
     */
    private View.OnClickListener btn_click_listerner = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.goods_collect_btn) {
                doCollectItem();
            } else if (id == R.id.goods_add_btn) {
                doAddClick();
            } else if (id == R.id.del_bagitem_btn) {
                doDelBagItem();
            } else if (id == R.id.sel_bagall_btn) {
                doChangeMyBag();
            } else if (id == R.id.search_cancel_btn) {
                exitSearch();
            } else if (id == R.id.search_switch_item) {
                enterSearch();
            } else if (id == R.id.item_search_layout) {
                doSearch(search_etxt.getText().toString());
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener seek_listener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps raw progress to a stack size through getProgress, e.g. progress 40 becomes 16,
            // and shows that number.
            seek_num = getProgress(progress);
            seek_num_txt.setText(String.valueOf(seek_num));
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Any message, whatever its content, re-reads the bag from the game and redraws the current
     * page; MyBagChangeHandler is handed this handler.
     */
    Handler MyBagChangeReflashHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            syncGameBagList();
            nofityPageDataChange(true, currentPage);
        }
    };

    /**
     * Callback handed to the plugin page adapter; when invoked it redraws the current page.
     */
    McCallback loadJsDrw = new McCallback() {
        @Override
        public void execute(Object... args) {
            nofityPageDataChange(true, currentPage);
        }
    };

    RadioGroup.OnCheckedChangeListener listener_right = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Every menu choice first hides all five right panels and the composed table, so only
            // the chosen panel is left visible.
            closeAllRightLayout();
            if (checkedId == R.id.rb_player) {
                mPlayerNormalLayout.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rb_enchant) {
                mEnchantLayout.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rb_friend) {
                mFriendLayout.setVisibility(View.VISIBLE);
                mFriendView.reflashRemoveStatus();
            } else if (checkedId == R.id.rb_item) {
                currentLayout = ITEMS_LAYOUT;
                mGoodsLayout.setVisibility(View.VISIBLE);
                // The pager opens on My Bag, where no page change comes to sync the bag.
                if (currentPage == myBagCurrentPage) {
                    new TabPageChangeListener(FloatMainRemoteView.this).onChange(myBagCurrentPage - 1);
                }
            } else if (checkedId == R.id.rb_screen_short) {
                mScreenLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Serves the prebuilt mViewList views: instantiateItem adds the stored view and returns it as
     * the page key, so isViewFromObject is plain identity, and destroyItem only detaches it,
     * leaving it in the list for reuse.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return mViewList == null ? 0 : mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mViewList.get(position);
            container.addView(view);
            return view;
        }
    };

    /**
     * Inflates the frame, sets its window parameters and loads material data; none of the panels
     * are wired until init() runs.
     */
    public FloatMainRemoteView(Context cont, View.OnClickListener listener) {
        mContext = cont;
        mMainClickListener = listener;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // The binding is used only for its root view; panels are found later with findViewById.
        McfloatMainBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.mcfloat_main, null, false);
        mFrameView = binding.getRoot();
        mFrameView.setTag(Integer.valueOf(124));
        mFrameView.setOnKeyListener(mOnMainKeyListener);
        mFrameView.setOnTouchListener(mMainTouchListener);
        // The frame needs focus in touch mode (show() gives it) to receive the back key handled
        // by mOnMainKeyListener.
        mFrameView.setFocusableInTouchMode(true);
        // Centered, with RGBA_8888 pixels, keyguard dismissal and fullscreen flags; no window type
        // is set, so the LayoutParams default type applies.
        mFrameParams = new WindowManager.LayoutParams();
        mFrameParams.gravity = Gravity.CENTER;
        mFrameParams.format = PixelFormat.RGBA_8888;
        mFrameParams.flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // Material types, per-type lists and icons are read once here and shared by every page
        // adapter, click handler and search.
        materialsOverview = MaterialsOverview.getInstance(cont);
        materialTypeMaps = materialsOverview.getAllMaterialTypes();
        materialTypeDataMaps = materialsOverview.getAllMaterialTypesData();
        icons = materialsOverview.getAllMaterialsIcon();

        // The selection containers exist before init(), so show() and resetSettings can clear them
        // at any time.
        entityAddedList = new HashMap<Integer, AnimalDataItem>();
        itemstackAddedList = new HashMap<Integer, Material>();
        mItemStackSearchList = new ArrayList<Material>();
        mBagDelList = new ArrayList<Integer>();
        entityCollectList = new HashMap<Integer, ItemCollect>();
        // currentPage is static, so any value left by an earlier instance is cleared here until
        // initGoodsViewList sets page 1.
        currentPage = -1;
        mRightButton = new FloatRightButton(mContext);
        launcherRuntime = LauncherManager.getInstance().getLauncherRuntime();
    }

    /**
     * Must be called once after the constructor and before show(), which reads panels that this
     * wires up.
     */
    public void init() {
        handleLeftView();
    }

    public void show() {
        // Ticks and search state are cleared before the frame is attached; the frame then gets
        // focus so the back key reaches mOnMainKeyListener.
        resetSettings();
        if (mIsFrameShow == false) {
            mWindowManager.addView(mFrameView, mFrameParams);
            mFrameView.requestFocus();
            mIsFrameShow = true;
        }

        // Only after the goods tab has been opened; with singlePage false every page redraws and
        // the 2 is only logged.
        if (currentLayout == ITEMS_LAYOUT || currentLayout == BIO_LAYOUT) {
            nofityPageDataChange(false, 2);
        }
        // Friend removal status is refreshed only on a version-13 install with the friend panel
        // already visible.
        if (McInstallInfoUtil.isVersion13() && mFriendLayout.getVisibility() == View.VISIBLE) {
            mFriendView.reflashRemoveStatus();
        }
    }

    /**
     * Does nothing when already hidden, so the touch listener, the back key, closeMainMenue and
     * hideFloatView can all call it in turn.
     */
    public void hide() {
        if (mIsFrameShow == true) {
            mWindowManager.removeView(mFrameView);
            mIsFrameShow = false;
        }
    }

    public void recycle() {
        // The frame is removed only when it was still attached; the right button is always recycled.
        if (mIsFrameShow) {
            mWindowManager.removeView(mFrameView);
            mIsFrameShow = false;
        }
        mRightButton.recycle();
    }

    /**
     * Greys both bottom buttons and shows the favourites tip when the favourites page is current
     * and empty; otherwise hides both tips and turns the buttons green. Any exception, such as a
     * call before init() while addBtn is still null, is printed and ignored, leaving the buttons
     * as they were.
     */
    final void setGoodsBtnStatus() {
        try {
            String msg = null;
            if (currentPage == collectCurrentPage && (mItemCollectList == null || mItemCollectList.size() == 0)) {
                if (collectTipView != null) {
                    collectTipView.setVisibility(View.VISIBLE);
                    msg = mContext.getString(R.string.items_collect_tip);
                    collectTipView.setText(msg);
                }
                addBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey));
                collectBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey));
                addBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                collectBtn.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                if (pluginTipView != null) {
                    pluginTipView.setVisibility(View.GONE);
                }
                if (collectTipView != null) {
                    collectTipView.setVisibility(View.GONE);
                }
                addBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_green));
                collectBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_green));
                addBtn.setTextColor(mContext.getResources().getColor(R.color.float_btn_txt));
                collectBtn.setTextColor(mContext.getResources().getColor(R.color.float_btn_txt));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On the favourites page this button deletes the ticked favourites; on any other page it saves
     * the ticked materials as new favourites.
     */
    final void doCollectItem() {
        if (currentPage == collectCurrentPage) {
            // entityCollectList is keyed by favourite ids, so its key set is what deleteByIds
            // takes; the list is then re-read so the page matches the store.
            Set<Integer> ids = entityCollectList.keySet();
            if (ids.size() > 0) {
                itemDao.deleteByIds(ids);
            }
            if (mItemCollectList != null) {
                mItemCollectList.clear();
                mItemCollectList = null;
            }
            mItemCollectList = itemDao.listAll();
            nofityPageDataChange(true, currentPage);
            setGoodsBtnStatus();
            entityCollectList.clear();
        } else {
            if (itemstackAddedList.size() > 0) {
                boolean isReloadUi = false;
                ItemCollect item;
                // An empty favourites list is replaced by a new one, and the pager will jump to
                // the favourites page instead of redrawing the current page.
                if (mItemCollectList == null || mItemCollectList.size() == 0) {
                    mItemCollectList = new ArrayList<ItemCollect>();
                    isReloadUi = true;
                }
                Material material;
                for (Map.Entry<Integer, Material> entry : itemstackAddedList.entrySet()) {
                    material = entry.getValue();
                    if (material != null) {
                        // Each favourite records item id, damage and name with the current time;
                        // duplicates are found by the list's contains, which goes through
                        // ItemCollect.equals, and only get a toast.
                        item = new ItemCollect();
                        item.setCreateTime(System.currentTimeMillis());
                        item.setItemId(material.getId());
                        item.setDamage(material.getDamage());
                        item.setName(material.getName());
                        if (!mItemCollectList.contains(item)) {
                            // itemDao can still be null if initGoodsViewList has not run, so it is
                            // created on demand.
                            if (itemDao == null) {
                                itemDao = new ItemCollectDao(mContext);
                            }
                            itemDao.save(item);
                            mItemCollectList.add(item);
                        } else {
                        	ToastUtils.showCustomToast(mContext, material.getName() + StringUtils.getString(R.string.floatwin_is_collected));
                        }
                    }
                }
                if (isReloadUi) {
                    // Page number minus one gives the pager index, here 2 − 1 = 1.
                    mPager.setCurrentItem(collectCurrentPage - 1);
                } else {
                    nofityPageDataChange(true, currentPage);
                }
                itemstackAddedList.clear();
                setGoodsBtnStatus();
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.floatwin_collect_finished));
            }
        }
    }

    /**
     * Sends the ticked creatures or items to the game inventory through LauncherRuntime, then
     * clears the ticks and redraws. In game mode 1 nothing is added: a toast is shown and the
     * ticks are dropped.
     */
    final void doAddClick() {
        if (currentLayout != -1) {
            int gameMode = launcherRuntime.getGameMode();

            if (currentLayout == BIO_LAYOUT) {
                // In game mode 1 the creature ticks are cleared first, so the empty check below
                // then passes and its own toast is held back by the mode test.
                if (gameMode == 1) {
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_318_0));
                    entityAddedList.clear();
                    nofityPageDataChange(true, currentPage);
                }
                if (entityAddedList == null || entityAddedList.size() == 0) {
                    if (launcherRuntime.getGameMode() != 1) {
                        ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_324_0_1));
                    }

                } else {
                    if (gameMode != 1) {
                        ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_329_0));
                    }
                    AnimalDataItem dataItem;

                    for (Map.Entry<Integer, AnimalDataItem> entry : entityAddedList.entrySet()) {
                        dataItem = entry.getValue();
                        // Type 1 with the creature id, bio_seek_num as count and 0 as damage.
                        launcherRuntime.addItemInventory(1, dataItem.getAnimalType().getId(), bio_seek_num, 0);
                    }
                    entityAddedList.clear();
                    nofityPageDataChange(true, currentPage);
                    if (gameMode != 1) {
                        ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_341_0));
                    }
                }
            } else if (currentLayout == ITEMS_LAYOUT) {
                if (gameMode == 1) {
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_318_0_1));
                    itemstackAddedList.clear();
                    entityCollectList.clear();
                    pluginChoiceMap.clear();
                    nofityPageDataChange(true, currentPage);
                } else {
                    // On the favourites page the ticked favourites are added; an empty page or no
                    // ticks end the call early.
                    if (currentPage == collectCurrentPage) {
                        if (mItemCollectList == null || mItemCollectList.size() == 0) {
                            return;
                        }
                        if (entityCollectList == null || entityCollectList.size() == 0) {
                            if (gameMode != 1) {
                                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_324_0));
                            }
                            return;
                        }
                        if (gameMode != 1) {
                            ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_329_0));
                        }

                        ItemCollect item;
                        for (Map.Entry<Integer, ItemCollect> entry : entityCollectList.entrySet()) {
                            item = entry.getValue();
                            if (!StringUtils.isNull(item.getExt1())) {//特殊处理，因为增加附魔物品支持
                                LauncherMcVersion mcv = McInstallInfoUtil.mcVersion;
                                // Enchanted favourites are refused on a 0.12 install with beta 6
                                // to 8; the method returns at once, so favourites already added in
                                // this loop stay added and all ticks stay set.
                                if (mcv.getMajor().intValue() == 0 && mcv.getMinor().intValue() == 12 &&
                                        mcv.getBeta().intValue() >= 6 && mcv.getBeta().intValue() <= 8) {//版本不支持
                                    ToastUtils.showCustomToast(mContext, mContext.getResources().getString(R.string.mcfloat_enchant_update_mc_version));
                                    return;

                                }
                                // ext1 holds comma-separated numbers written by the enchant
                                // collect button, id then level, e.g. 9,1,12,3 becomes {9, 1, 12,
                                // 3}; a non-numeric part makes Integer.parseInt throw
                                // NumberFormatException, which is not caught here.
                                String[] items = item.getExt1().split(",");
                                int[] ids = new int[items.length];
                                for (int i = 0; i < items.length; i++) {
                                    ids[i] = Integer.parseInt(items[i].trim());
                                }
                                launcherRuntime.addEnchantItemInventory(item.getItemId(), 0, ids, seek_num);
                            } else {
                                // Plain favourites are added as type 0 with seek_num as count and
                                // the stored damage.
                                launcherRuntime.addItemInventory(0, item.getItemId(), seek_num, item.getDamage());
                            }
                        }
                    } else if (itemstackAddedList == null || itemstackAddedList.size() == 0) {
                        if (gameMode != 1) {
                            ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_324_0));
                        }
                        return;
                    } else {
                        if (launcherRuntime.getGameMode() != 1) {
                            ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_329_0));
                        }
                        Material material;
                        for (Map.Entry<Integer, Material> entry : itemstackAddedList.entrySet()) {
                            material = entry.getValue();
                            Log.d("mydebug", "add_listerner add:" + material.getId() + "  seek_num:" + seek_num);

                            // Type 0, the material id, seek_num items and the material's damage.
                            launcherRuntime.addItemInventory(0, material.getId(), seek_num, material.getDamage());
                        }
                    }
                    // All three tick sets are cleared whichever branch ran, so a second press adds
                    // nothing until cells are ticked again.
                    pluginChoiceMap.clear();
                    entityCollectList.clear();
                    itemstackAddedList.clear();
                    nofityPageDataChange(true, currentPage);
                    if (gameMode != 1) {
                        ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_341_0));
                    }
                }
            }
        }
    }

    /**
     * Removes from the game every entity whose type is ticked on the creature page, via
     * removeEntityTypeItems, then clears the ticks; it acts only in the creature layout and, as in
     * doAddClick, drops the ticks in game mode 1.
     */
    final void doDelCreature() {
        if (currentLayout != -1) {
            if (currentLayout == BIO_LAYOUT) {
                if (launcherRuntime.getGameMode() == 1) {
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_318_0));
                    entityAddedList.clear();
                    nofityPageDataChange(true, currentPage);
                }
                if (entityAddedList == null || entityAddedList.size() == 0) {
                    if (launcherRuntime.getGameMode() != 1) {
                        ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_324_0_1));
                    }
                } else {
                    AnimalDataItem dataItem;
                    for (Map.Entry<Integer, AnimalDataItem> entry : entityAddedList.entrySet()) {
                        dataItem = entry.getValue();
                        launcherRuntime.removeEntityTypeItems(dataItem.getAnimalType().getId());
                    }
                    entityAddedList.clear();
                    nofityPageDataChange(true, currentPage);
                }
            }
        }
    }

    /**
     * Case-insensitive substring search over every material name of every type; matches go to
     * mItemStackSearchList, which item clicks index into while inSearchStatus is true.
     */
    void doSearch(String text) {
        if (text != null) {
            Log.d("mydebug", "doSearch:" + currentPage);
            Log.d("mydebug", "currentLayout:" + currentLayout);
            // Nothing happens before the goods pages exist (currentPage -1). Search mode is set
            // and old results cleared before matching, so a search with no match leaves
            // inSearchStatus true and an empty result list.
            if (currentPage != -1) {
                inSearchStatus = true;          //先清空
                mItemStackSearchList.clear();
                text = text.toLowerCase();
                if (currentLayout == ITEMS_LAYOUT) {
                    int mapLen = materialTypeMaps.size();
                    List<Material> meterialList;
                    Material itemStack;
                    int material_key;
                    for (int i = 0; i < mapLen; i++) {
                        material_key = materialTypeMaps.keyAt(i);
                        meterialList = materialTypeDataMaps.get(material_key);
                        for (int j = 0; j < meterialList.size(); j++) {
                            itemStack = meterialList.get(j);
                            if (itemStack.getName() != null && itemStack.getName().toLowerCase().contains(text)) {
                                mItemStackSearchList.add(itemStack);
                            }
                        }
                    }
                    Log.d("mydebug", "mItemStackSearchList.size():" + mItemStackSearchList.size());
                    // On a match the pager moves to index collectCurrentPage, i.e. 2, the first
                    // material-type page, and currentPage is set to its 1-based number 3 before
                    // that page redraws.
                    if (mItemStackSearchList.size() > 0) {
                        hasSearchResult = true;
                        mPager.setCurrentItem(collectCurrentPage);
                        currentPage = collectCurrentPage + 1;
                        nofityPageDataChange(true, currentPage);
                    }
                }
            }
        }
    }

    /**
     * Opens the bag-change editor only when the bag has items and exactly one slot is ticked; zero
     * or several ticks give a toast.
     */
    void doChangeMyBag() {
        if (userBagList.size() == 0) {
            ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_422_0));
        } else if (userBagStatus.size() != 1) {
            ToastUtils.showCustomToast(mContext, mContext.getString(R.string.only_select_one));
        } else {
            {
                if (myBagChangeHandler != null) {
                    myBagChangeHandler.showOrHideMyBagChange(true);
                    myBagChangeHandler.initData();
                }
            }
        }

    }

    /**
     * Removes every ticked bag slot. It works on a copy so the running index counts positions of
     * the original list: bag [A, B, C] with ticks {0, 2} leaves [B]. The trimmed list is written
     * back, pushed to the game with refreshUserBag, and all bag ticks cleared.
     */
    void doDelBagItem() {
        if (userBagList.size() == 0) {
            ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_422_0));
        } else {

            Iterator it;
            List list = new ArrayList();
            Log.d("mydebug", "before del:" + userBagList.size());
            list.addAll(userBagList);
            int index = 0;
            boolean hasItem = false;
            it = list.iterator();
            while (it.hasNext()) {
                it.next();
                if (userBagStatus.contains(index)) {
                    it.remove();
                }
                // Set for each element visited, so with a non-empty bag the refresh branch runs.
                hasItem = true;
                index++;
            }
            userBagList.clear();
            userBagList.addAll(list);
            mBagDelList.clear();
            userBagStatus.clear();
            Log.d("mydebug", "after del:" + userBagList.size());
            if (hasItem) {
                launcherRuntime.refreshUserBag(userBagList);
                nofityPageDataChange(true, currentPage);
            } else {
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_467_0));
            }
        }
    }

    /**
     * Switches the bottom bar to the search field with an empty query and no earlier results;
     * inSearchStatus is left as it is until a search runs.
     */
    void enterSearch() {
        mItemStackSearchList.clear();
        hasSearchResult = false;
        search_etxt.setText("");
        add_layout.setVisibility(View.GONE);
        search_layout.setVisibility(View.VISIBLE);

    }

    /**
     * Restores the add bar; if the last search matched, the ticks made on results are dropped and
     * all pages redraw. inSearchStatus and the result list are left set here; show() and the
     * delete key handler reset them.
     */
    void exitSearch() {
        add_layout.setVisibility(View.VISIBLE);
        search_layout.setVisibility(View.GONE);
        if (hasSearchResult) {
            resetItemsAdded();
            nofityPageDataChange(false, currentPage);
        }
    }

    /**
     * Replaces the local bag with the game's bag and clears the ticks, since ticked positions
     * refer to the old list.
     */
    void syncGameBagList() {
        userBagList.clear();
        userBagList.addAll(launcherRuntime.getUserBag());
        userBagStatus.clear();
    }

    private void resetBioAdded() {
        entityAddedList.clear();
    }

    /**
     * Clears ticked materials and ticked favourites, leaving bag and plugin ticks.
     */
    final void resetItemsAdded() {
        itemstackAddedList.clear();
        entityCollectList.clear();
    }

    /**
     * Finds the five right panels, builds the sub-views and fills the goods and enchant panels.
     * The panels are found before check(R.id.rb_player) because the radio listener can run from
     * that call and hides every panel via closeAllRightLayout.
     */
    private void handleLeftView() {
        if (mFrameView != null) {
            mPlayerNormalLayout = (RelativeLayout) mFrameView.findViewById(R.id.right_player);
            mGoodsLayout = (RelativeLayout) mFrameView.findViewById(R.id.right_goods);
            mScreenLayout = (RelativeLayout) mFrameView.findViewById(R.id.right_screen);
            mEnchantLayout = (RelativeLayout) mFrameView.findViewById(R.id.right_enchant);
            mFriendLayout = (LinearLayout) mFrameView.findViewById(R.id.right_friend);

            mRadioGroupLeft = (RadioGroup) mFrameView.findViewById(R.id.radiogroup_right);
            mRadioGroupLeft.setOnCheckedChangeListener(listener_right);
            mRadioGroupLeft.check(R.id.rb_player);
            mScreenShortView = new ScreenShortView(mContext, mScreenLayout, launcherRuntime, FloatMainRemoteView.this);
            mPlayerNomalView = new PlayerNormalView(mContext, mPlayerNormalLayout, launcherRuntime, mRightButton);
            mFriendView = new FriendView(mContext, mFriendLayout, launcherRuntime);
            // Shows the enchant and friend menu entries depending on the installed game version.
            handleLeftMenuByVersion();
            //gridview
            allAddableAnimalList = GridViewAdapter.reloadAllAddableAnimalList(mContext);
            initGoodsViewList();
            mPlayerNomalView.initNormalLayout();
            initEnchant();
            mScreenShortView.initScreenShort();
            // Built after the earlier check(), so closeAllRightLayout run from it passes over the
            // table through its null test.
            mBagItemComposedTableView = new BagItemComposedTableView(mContext, mFrameView, launcherRuntime);
            // This runs last, so it overrides any visibility set earlier, including by
            // handleLeftMenuByVersion. The four menu entries, the shop's (this panel has no shop)
            // and their divider lines always end up hidden.
            hideMenueByRemote();
        }

    }

    private void hideMenueByRemote() {
        mFrameView.findViewById(R.id.rb_normal).setVisibility(View.GONE);
        mFrameView.findViewById(R.id.rb_portion).setVisibility(View.GONE);
        mFrameView.findViewById(R.id.rb_go).setVisibility(View.GONE);
        mFrameView.findViewById(R.id.rb_bio).setVisibility(View.GONE);
        mFrameView.findViewById(R.id.normal_line).setVisibility(View.GONE);
        mFrameView.findViewById(R.id.portion_line).setVisibility(View.GONE);
        mFrameView.findViewById(R.id.go_line).setVisibility(View.GONE);
        mFrameView.findViewById(R.id.biological_line).setVisibility(View.GONE);
        mFrameView.findViewById(R.id.rb_shop).setVisibility(View.GONE);
        mFrameView.findViewById(R.id.shop_line).setVisibility(View.GONE);
    }

    /**
     * A version-12 install shows the enchant entry; version 13 and the later version groups also
     * show the friend entry and its line. The enchant button is null-checked, the friend views are
     * not.
     */
    private void handleLeftMenuByVersion() {
        RadioButton rb;
        if (McInstallInfoUtil.isVersion12()) {//显示附魔
            rb = (RadioButton) mRadioGroupLeft.findViewById(R.id.rb_enchant);
            if (rb != null) {
                rb.setVisibility(View.VISIBLE);
            }
        } else if (McInstallInfoUtil.isVersion13()) {//显示附魔和好友
            rb = (RadioButton) mRadioGroupLeft.findViewById(R.id.rb_enchant);
            if (rb != null) {
                rb.setVisibility(View.VISIBLE);
            }
            mRadioGroupLeft.findViewById(R.id.rb_friend).setVisibility(View.VISIBLE);
            mRadioGroupLeft.findViewById(R.id.friend_line).setVisibility(View.VISIBLE);
        } else if (McInstallInfoUtil.isVersion14Early() || McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isVersion17OrLater()
                || McInstallInfoUtil.isBedrockVersion100() || McInstallInfoUtil.isBedrockVersion101() || McInstallInfoUtil.isBedrockVersion102OrLater()) {
            rb = (RadioButton) mRadioGroupLeft.findViewById(R.id.rb_enchant);
            if (rb != null) {
                rb.setVisibility(View.VISIBLE);
            }
            mRadioGroupLeft.findViewById(R.id.rb_friend).setVisibility(View.VISIBLE);
            mRadioGroupLeft.findViewById(R.id.friend_line).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Drops creature and material ticks and the search results and leaves search mode; favourites,
     * bag and plugin ticks persist across show().
     */
    private void resetSettings() {
        entityAddedList.clear();
        itemstackAddedList.clear();
        mItemStackSearchList.clear();
        inSearchStatus = false;
    }

    /**
     * Creatures offered on the creature page, indexed by grid position in both click handlers.
     */
    private List<AnimalDataItem> allAddableAnimalList = new ArrayList<AnimalDataItem>();
    /**
     * 导航栏src
     **/
    private Class<R.drawable> cls = R.drawable.class;

    /**
     * 装备类型列表
     */
    private void initGoodsViewList() {
        //初始化物品收藏管理类
        itemDao = new ItemCollectDao(mContext);
        // The favourites list is read only when none is held yet, so a list already in memory is
        // kept when the pages are rebuilt.
        if (mItemCollectList == null) {
            mItemCollectList = itemDao.listAll();
        }

        // The plugin list is taken only when the runtime has one; otherwise pluginItemList keeps
        // its value.
        DtPlugin dtPlugin = launcherRuntime.getDtPlugin();
        if (dtPlugin.getPluginList() != null) {
            pluginItemList = dtPlugin.getPluginList();
        }
        // Page order: index 0 is My Bag (type 100), index 1 the favourites (type 12345), then one
        // page per material type numbered 1 to mapLen; e.g. 10 types give goodsPageSize 12.
        mViewList = new ArrayList<View>();
        mGridViewAdapterList = new ArrayList<>();
        addSize = 2;//预置收藏 + 我的背包
        addRightGridView(100);
        addRightGridView(12345);
        int mapLen = materialTypeMaps.size();
        goodsPageSize = addSize + mapLen;
        // The page type is the loop counter, which ItemClick uses as its key into
        // materialTypeDataMaps.
        for (int i = 1; i <= mapLen; i++) {
            addRightGridView(new Integer(i));
        }
        // Opens on My Bag, page 1.
        currentPage = 1;
        // The bag-change editor is handed MyBagChangeReflashHandler, whose messages resync the bag
        // and redraw.
        myBagChangeHandler = new MyBagChangeHandler(mGoodsLayout, mContext, launcherRuntime, MyBagChangeReflashHandler, this);
        myBagChangeHandler.initUI();
        add_layout = (RelativeLayout) mGoodsLayout.findViewById(R.id.goods_add_layout);
        search_layout = (LinearLayout) mGoodsLayout.findViewById(R.id.goods_search_layout);
        goods_bottom_layout = (LinearLayout) mGoodsLayout.findViewById(R.id.goods_bottom_layout);
        // Consumes every touch on the bottom bar so it does not reach the frame, whose touch
        // listener would hide the panel.
        goods_bottom_layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        seek_num = 1;

        // 底部的收藏物品按钮

        collectBtn = (Button) mGoodsLayout.findViewById(R.id.goods_collect_btn);
        collectBtn.setOnClickListener(btn_click_listerner);

        del_btn = (Button) mGoodsLayout.findViewById(R.id.del_bagitem_btn);
        // The delete and change buttons start grey with no listener; bag clicks enable them by
        // tick count.
        del_btn.setOnClickListener(null);
        del_btn.setBackgroundResource(R.color.desc_grey);

        sel_all_btn = (Button) mGoodsLayout.findViewById(R.id.sel_bagall_btn);
        sel_all_btn.setOnClickListener(null);
        sel_all_btn.setBackgroundResource(R.color.desc_grey);


        myBagLy = (LinearLayout) mGoodsLayout.findViewById(R.id.mybagly);
        itemLy = (LinearLayout) mGoodsLayout.findViewById(R.id.itemly);


        addBtn = (Button) mGoodsLayout.findViewById(R.id.goods_add_btn);
        addBtn.setOnClickListener(btn_click_listerner);


        seek_bar = (SeekBar) mGoodsLayout.findViewById(R.id.seek_bar);
        // The seek listener is attached further down, so this first setProgress does not pass
        // through getProgress and seek_num stays 1.
        seek_bar.setProgress(seek_num);

        seek_num_txt = (TextView) mGoodsLayout.findViewById(R.id.count);
        seek_num_txt.setText(String.valueOf(seek_num));
        cancelSearchBtn = (TextView) mGoodsLayout.findViewById(R.id.search_cancel_btn);
        cancelSearchBtn.setOnClickListener(btn_click_listerner);
        search_switch_btn = (ImageButton) mGoodsLayout.findViewById(R.id.search_switch_item);
        search_switch_btn.setOnClickListener(btn_click_listerner);

        search_etxt = (EditText) mGoodsLayout.findViewById(R.id.float_search_etxt);
        // Runs the search from the keyboard's search action or from a released Enter key.
        search_etxt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP)) {
                    doSearch(v.getText() + "");
                    return true;
                }
                return false;
            }

        });

        // Delete pressed with one character left means the field is about to be empty, so search
        // mode ends and every page redraws with its own list; returning false lets the delete
        // still go through.
        search_etxt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    String str = ((EditText) v).getText().toString();
                    if (str.length() == 1) {
                        inSearchStatus = false;
                        mItemStackSearchList.clear();
                        nofityPageDataChange(false, currentPage);
                    }
                    return false;
                }
                return false;
            }

        });
        dosearch_layout = (LinearLayout) mGoodsLayout.findViewById(R.id.item_search_layout);
        dosearch_layout.setOnClickListener(btn_click_listerner);

        seek_bar.setOnSeekBarChangeListener(seek_listener);
        mDisplayMetrics = mContext.getResources().getDisplayMetrics();
        mPager = (ViewPager) mGoodsLayout.findViewById(R.id.pager);
        tabs = (PagerSlidingTabStrip) mGoodsLayout.findViewById(R.id.tabs);
        // Selecting a tab is where currentPage follows the pager; the bag page syncs the bag.
        tabs.setOnTabPageChangeListener(new TabPageChangeListener(this));
        // The tab strip is bound to the pager only after its adapter is set, then styled.
        mPager.setAdapter(new PagePagerAdapter(this));
        tabs.setViewPager(mPager);
        setTabsValue();
    }

    /**
     * Inflates one grid page for the page type and appends its adapter and view together, keeping
     * both lists aligned. The favourites page keeps its tip view for setGoodsBtnStatus; type 67890
     * keeps its tip view and gets an adapter with the loadJsDrw callback; any other type gets the
     * plain adapter. Each grid gets an ItemClick for its type.
     */
    private void addRightGridView(int pageType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.float_right_gridview_normal, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        GridViewAdapter adapter = null;

        if (pageType == 12345) {
            if (collectTipView == null) {
                collectTipView = (TextView) view.findViewById(R.id.tip);
            }
        } else if (pageType == 67890) {
            if (pluginTipView == null) {
                pluginTipView = (TextView) view.findViewById(R.id.tip);
            }

            adapter = new GridViewAdapter(mContext, pageType, loadJsDrw, this);
        }
        if (adapter == null) {
            adapter = new GridViewAdapter(mContext, pageType, this);
        }
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new ItemClick(pageType));
        mGridViewAdapterList.add(adapter);
        mViewList.add(view);
    }

    /**
     * Redraws goods pages by 1-based number outside the bio layout: single mode redraws page
     * pageIndex through adapter pageIndex−1 and ignores numbers outside 1..goodsPageSize;
     * otherwise every page redraws and pageIndex is only logged.
     */
    public void nofityPageDataChange(boolean singlePage, int pageIndex) {
        if (currentLayout == BIO_LAYOUT) {
            mGridViewAdapter.notifyDataSetChanged();
        } else {
            if (singlePage) {
                Log.d("mydebug", "singelPage:" + pageIndex);
                if (pageIndex >= 1 && pageIndex <= goodsPageSize) {
                    mGridViewAdapterList.get(pageIndex - 1).notifyDataSetChanged();
                }

            } else {
                Log.d("mydebug", "allPage:" + pageIndex);
                for (int i = 1; i <= goodsPageSize; i++) {
                    mGridViewAdapterList.get(i - 1).notifyDataSetChanged();
                }
            }
        }
    }

    private List<Material> mItemStackList;
    private Material mItemStack;
    private AnimalDataItem mEntityItem;
    private List<Material> tmpList;

    /**
     * Toggles the clicked cell in the tick set for its page type, then redraws the current page;
     * unlike ItemClick it checks lists for null or emptiness first.
     */
    public void gridViewItemClick(int gridViewType, View view, int position) {
        tmpList = null;
        mItemStackList = null;
        mItemStack = null;
        mEntityItem = null;
        mType = gridViewType;
        if (mType == 0) {// 生物
            if (allAddableAnimalList != null && allAddableAnimalList.size() > 0) {
                mEntityItem = allAddableAnimalList.get(position);
                if (mEntityItem == null) {
                    return;
                } else {
                    int entityType = mEntityItem.getAnimalType().getId();
                    if (entityAddedList.containsKey(entityType)) {
                        entityAddedList.remove(entityType);
                    } else {
                        entityAddedList.put(entityType, mEntityItem);
                    }
                }
            }
        } else if (mType < 10) {// 物品
            mItemStackList = materialTypeDataMaps.get(mType);
            if (!inSearchStatus) {
                tmpList = mItemStackList;
            } else {
                tmpList = mItemStackSearchList;
            }
            if (tmpList != null && tmpList.size() > 0) {
                mItemStack = tmpList.get(position);
                if (mItemStack == null) {
                    return;
                } else {
                    // Materials are keyed by id shifted 16 bits plus damage, e.g. id 5 with damage
                    // 2 gives 327680 + 2 = 327682, so variants of one id stay distinct.
                    int key = mItemStack.getId() << 16;
                    key += mItemStack.getDamage();
                    if (itemstackAddedList.containsKey(key)) {
                        itemstackAddedList.remove(key);
                    } else {
                        itemstackAddedList.put(key, mItemStack);
                    }
                }
            }
        } else if (mType == 100) {// 我的背包
            if (userBagStatus.contains(position)) {
                userBagStatus.remove(position);
            } else {
                userBagStatus.add(position);
            }

            // Only the change button is switched here, enabled for exactly one tick; the delete
            // button keeps its state.
            if (userBagStatus.size() == 1) {
                sel_all_btn.setOnClickListener(btn_click_listerner);
                sel_all_btn.setBackgroundResource(R.color.much_green);
            } else {
                // 这点与其他页卡不同，我的背包只能最多允许1个
                sel_all_btn.setOnClickListener(null);
                sel_all_btn.setBackgroundResource(R.color.desc_grey);
            }
        } else if (mType == 12345) {//收藏
            if (mItemCollectList != null && mItemCollectList.size() > 0) {
                ItemCollect item = mItemCollectList.get(position);
                // Favourites are keyed by their store id; ticking an enchanted one shows a toast
                // with the name DtEnchant derives from its ext1.
                if (entityCollectList.containsKey(item.getId())) {
                    entityCollectList.remove(item.getId());
                } else {
                    entityCollectList.put(item.getId(), item);
                    if (!StringUtils.isNull(item.getExt1())) {//特殊处理，因为增加附魔物品支持
                        String itemName = DtEnchant.getEnchantItemName(item.getExt1());
                        if (!StringUtils.isNull(itemName)) {
                            ToastUtils.showCustomToast(mContext, itemName);
                        }
                    }
                }
            }
        } else if (mType == 67890) {//插件
            PluginItem item;
            if (pluginItemList != null && pluginItemList.size() > 0) {
                item = pluginItemList.get(position);
                // Plugins toggle by their id in pluginChoiceMap, which doAddClick clears.
                if (pluginChoiceMap.containsKey(item.id)) {
                    pluginChoiceMap.remove(item.id);
                } else {
                    pluginChoiceMap.put(item.id, item);
                }

            }
        }
        nofityPageDataChange(true, currentPage);
    }


    /**
     * @param mNum ：根据方块最大绑定提供批量添加功能
     */
    final int getProgress(int mNum) {
        // Turns seek bar progress into a stack size: 0 gives 1, below 32 gives a third rounded
        // down but at least 1 (10 gives 3, 2 gives 1), 32 to 48 gives 16, 49 to 61 gives 32, and
        // 62 or more gives 64.
        int progress = 1;
        if (mNum == 0) {
        } else if (mNum < 32) {
            progress = mNum / 3;
            if (progress == 0) {
                progress = 1;
            }
        } else {
            if (mNum <= 48) {
                progress = 16;
            } else if (mNum < 62) {
                progress = 32;
            } else {
                progress = 64;
            }
        }
        return progress;
    }

    /**
     * Styles the tab strip; dp and sp sizes become pixels through the display metrics read in
     * initGoodsViewList, which must run first.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.parseColor("#00000000"));
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, mDisplayMetrics));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mDisplayMetrics));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, mDisplayMetrics));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#27a377"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#ffffff"));
        // 设置Tab的背景色
        tabs.setTabBackground(Color.parseColor("#00000000"));
    }

    /**
     * Hides all five right panels and the composed table; the table is null-checked because this
     * can run before it is built.
     */
    final void closeAllRightLayout() {
        mGoodsLayout.setVisibility(View.GONE);
        mScreenLayout.setVisibility(View.GONE);
        mEnchantLayout.setVisibility(View.GONE);
        mPlayerNormalLayout.setVisibility(View.GONE);
        mFriendLayout.setVisibility(View.GONE);
        if (mBagItemComposedTableView != null) {
            mBagItemComposedTableView.hideTable();
        }
    }

    @Override
    public void onCloseGame() {

    }

    @Override
    public void onFreeMap(String mapName) {
        // On a freed map: hides the right button, tells the screenshot view, turns the enchant
        // level mode off, disables flying, drops ticked materials and favourites and frees the
        // player panel.
        mRightButton.hide();
        if (mScreenShortView != null) {
            mScreenShortView.onFreedMap(false);
        }
        enchantSwitch = false;
        // Unchecking TbLevel, if it was checked, also runs its listener, which redraws the enchant
        // list.
        if (TbLevel != null) {
            TbLevel.setChecked(enchantSwitch);
        }
        launcherRuntime.enableCanFly(false);
        resetItemsAdded();
        if (mPlayerNomalView != null) {
            mPlayerNomalView.freeMap();
        }
    }

    @Override
    public void onLoadMap(String mapName) {
        // On map load the right button hides, the minimap, invincibility and both sprint modes
        // switch off, no-drop-on-death and blood display switch on, the player panel resets and
        // the cached bag is dropped; an exception is printed and the remaining steps skipped.
        try {
            mRightButton.hide();
            launcherRuntime.enableMiniMap(false);
            launcherRuntime.enablePlayerInvincible(false);
            launcherRuntime.enableSprintRunInternal(false);
            launcherRuntime.enableSprintRunDoubleClick(false);
            launcherRuntime.enableDeathNoDrop(true);
            launcherRuntime.enableShowBlood(true);
            if (mPlayerNomalView != null) {
                mPlayerNomalView.reset();
            }
            userBagList.clear();//清空背包记录
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoadNetMap() {
        // Network maps get the same reset, with a null map name, only when the runtime reports a
        // LAN world.
        if (launcherRuntime.isLanWorld()) {
            onLoadMap(null);
        }
    }

    @Override
    public void onStartGame() {

    }

    @Override
    public void onScreenShotSucceed(Bitmap screenShotBitmap, String uuidStr) {
        // Only screenshots carrying this panel's fixed tag are shown; null bitmaps or other tags
        // are ignored.
        if (screenShotBitmap != null) {
            if (uuidStr != null && uuidStr.equals("mcpemaster")) {
                mScreenShortView.showScreenShortBtmap(screenShotBitmap);
            }
        }
    }

    @Override
    public void onChestStateChanged(int ID, int state) {
    }

    @Override
    public void onSkinChanged() {

    }

    @Override
    public void onNetConnect() {
    }

    /**
     * Wires the enchant panel and seeds both level tables from DtEnchant: the normal table starts
     * at each enchantment's own level, the high table at 100. DtEnchant.loadAll must run before
     * setEnchantData, which reads DtEnchant.enchantList at enchantChoicePosition (0, the first
     * entry, at start).
     */
    private void initEnchant() {
        enchantIcon = (ImageView) mEnchantLayout.findViewById(R.id.item_icon);
        enchantMakeButton = (Button) mEnchantLayout.findViewById(R.id.make_btn);
        enchantCollectButton = (Button) mEnchantLayout.findViewById(R.id.collect_btn);

        TbLevel = (ToggleButton) mEnchantLayout.findViewById(R.id.tb_level);
        enchantGridView = (GridView) mEnchantLayout.findViewById(R.id.item_gridview);
        enchantListView = (ListView) mEnchantLayout.findViewById(R.id.item_listview);
        mEnchantAdapter = new EnchantGridViewAdapter();
        enchantGridView.setAdapter(mEnchantAdapter);

        mEnchantListAdapter = new EnchantListViewAdapter();
        enchantListView.setAdapter(mEnchantListAdapter);

        enchantSwitch = false;
        TbLevel.setChecked(enchantSwitch);

        //事件绑定
        mEnchantLayout.setOnTouchListener(new View.OnTouchListener() {
            // Consumes touches so taps inside the enchant panel never reach the frame's
            // hide-on-touch listener.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Switching level mode only redraws the rows with the other table's levels and shows the
        // list when the item grid is collapsed; the ticks are kept.
        TbLevel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                enchantSwitch = isChecked;
                mEnchantListAdapter.notifyDataSetChanged();
                if (!enchantExpandList) {
                    enchantListView.setVisibility(View.VISIBLE);
                }
            }
        });
        enchantCollectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the favourite from the chosen item's id with damage 0 and an empty name,
                // and fills ext1 with id,level pairs from the active table, e.g. ticks {9, 12} at
                // levels 1 and 3 give 9,1,12,3; pair order follows HashSet iteration.
                Material itemStacket = new Material(DtEnchant.enchantList.get(enchantChoicePosition).id, "", (short) 0);
                if (itemStackAddList == null) {
                    itemStackAddList = new HashMap<Integer, Material>();
                }
                itemStackAddList.clear();
                itemStackAddList.put((itemStacket.getId() << 16) + itemStacket.getDamage(), itemStacket);//为了统一，后面涉及到添加修改的，每次初始化
                addItemCollectDialog = new AddItemCollectDialog(mContext, itemStacket, DtEnchant.getEnchantReadAble(enchantItems));
                StringBuilder ext1 = new StringBuilder();
                for (short id : enchantChoice) {
                    ext1.append(ext1.length() > 0 ? "," : "").append(id).append(",").append((enchantSwitch ? enchantHightLevelMap : enchantLevelMap).get(id));
                }
                addItemCollectDialog.setExt1(ext1.toString());
                // After the dialog saves, addItemCollectDialogClickListener re-reads the
                // favourites and redraws their page.
                addItemCollectDialog.setEntity(addItemCollectDialogClickListener);
                addItemCollectDialog.createDialog();
            }
        });
        enchantIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the item icon expands or collapses the item grid; setEnchantData also
                // resets the ticks.
                enchantExpandList = !enchantExpandList;
                setEnchantData();
            }
        });
        enchantMakeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // id/level pairs, the levels from the active level table
                int[] ids = new int[enchantChoice.size() * 2];
                int index = 0;
                for (short id : enchantChoice) {
                    ids[index++] = id;
                    ids[index++] = (enchantSwitch ? enchantHightLevelMap : enchantLevelMap).get(id);
                }

                // The toast and early return happen only when nothing is ticked and the runtime
                // has no main inventory; with no ticks but an inventory the bare item is still
                // added.
                if (ids.length <= 0 && launcherRuntime.getMainInventory() == null) {
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.floatwin_pluginswitch_1));
                    return;
                }
                if (launcherRuntime.getGameMode() != 1) {
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.floatwin_enchant_4));
                }
                // Adds one of the chosen item, damage 0, with the id/level pairs.
                launcherRuntime.addEnchantItemInventory(DtEnchant.enchantList.get(enchantChoicePosition).id, 0, ids, 1);
            }
        });
        DtEnchant.loadAll(mContext);
        enchantLevelMap.clear();
        enchantHightLevelMap.clear();

        for (EnchantItem enchantItem : DtEnchant.enchantItems.values()) {
            enchantLevelMap.put(enchantItem.id, enchantItem.level);
            enchantHightLevelMap.put(enchantItem.id, (short) 100);//默认大于1的级别设置为100
        }

        setEnchantData();
    }

    /**
     * Shows the chosen item's icon, shows or hides the item grid and swaps the icon frame, then
     * reloads the allowed enchantments and resets the ticks: in high-level mode every allowed
     * enchantment is ticked, otherwise none.
     */
    final void setEnchantData() {
        MaterialKey materialKey = new MaterialKey(DtEnchant.enchantList.get(enchantChoicePosition).id, (short) 0);

        MaterialIcon icon = icons.get(materialKey);
        if (icon != null) {
            // Dither, antialiasing and filtering are off so the small icon bitmaps stay sharp when
            // scaled.
            BitmapDrawable mapDrawable = new BitmapDrawable(icon.bitmap);
            mapDrawable.setDither(false);
            mapDrawable.setAntiAlias(false);
            mapDrawable.setFilterBitmap(false);
            enchantIcon.setImageDrawable(mapDrawable);
        }
        if (enchantExpandList) {
            enchantGridView.setVisibility(View.VISIBLE);
            enchantIcon.setBackgroundResource(R.drawable.float_menu_select);
            mEnchantAdapter.notifyDataSetChanged();
        } else {
            enchantGridView.setVisibility(View.GONE);
            enchantIcon.setBackgroundResource(R.drawable.float_menu);
        }
        enchantChoice.clear();
        enchantItems = DtEnchant.getEnchantDataByItemId(DtEnchant.enchantList.get(enchantChoicePosition).id);
        if (enchantSwitch) {
            for (EnchantItem data : enchantItems) {
                enchantChoice.add(data.id);
            }
        } else {
            enchantChoice.clear();
        }
        mEnchantListAdapter.notifyDataSetChanged();
    }


    @Override
    public void onRefresh() {
        // Game-mode listener callback; the player panel re-reads the game mode.
        mPlayerNomalView.changeGameMode();
    }

    @Override
    public void removeBagItemComposedTable() {
        super.removeBagItemComposedTable();
        // After the base handling, the composed table hides only if it is showing.
        if (mBagItemComposedTableView != null && mBagItemComposedTableView.isTableOnShow()) {
            mBagItemComposedTableView.hideTable();
        }
    }

    @Override
    public void showBagItemCoposeTable(short itemId, short dataValue, Integer cellX, Integer cellY) {
        super.showBagItemCoposeTable(itemId, dataValue, cellX, cellY);
        // Opens the composed table for the item at the given cell unless it is already open; the
        // table exists only after init().
        if (!mBagItemComposedTableView.isTableOnShow()) {
            mBagItemComposedTableView.showTable(itemId, dataValue, cellX, cellY);
        }
    }

    @Override
    public void itemGridViewClick(int gridViewType, View view, int pos) {
        super.itemGridViewClick(gridViewType, view, pos);
        // Grid clicks routed through the base class get the same toggling as ItemClick.
        gridViewItemClick(gridViewType, view, pos);
    }

    @Override
    public void closeMainMenue() {
        super.closeMainMenue();
        // Hiding and notifying the owner run 200 ms later on the frame's message queue, not at
        // once.
        mFrameView.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
                mMainClickListener.onClick(mFrameView);
            }
        }, 200);
    }

    @Override
    public void hideFloatView() {
        super.hideFloatView();
        hide();
        mMainClickListener.onClick(mFrameView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result of request 1000 goes to the screenshot view to start recording.
        if (requestCode == 1000) {
            mScreenShortView.startRecording(resultCode, data);
        }
    }

    @Override
    public void onStop() {
        if (mScreenShortView != null) {
            mScreenShortView.onStop();
        }
    }

    @Override
    public void onDestory() {
    }

    public int getRecordState() {
        // 0 while the screenshot view has not been built.
        return mScreenShortView != null ? mScreenShortView.getRecordState() : 0;
    }

    /**
     * Per-page click handler made in addRightGridView; the page type picks which tick set a click
     * toggles, and for material types the page's list is captured once at construction. Unlike
     * gridViewItemClick it does not check lists for null or emptiness.
     */
    class ItemClick implements AdapterView.OnItemClickListener {
        int mType;
        int mNum = 1;

        List<Material> mItemStackList;
        Material mItemStack;
        AnimalDataItem mEntityItem;
        List<Material> tmpList;

        public ItemClick(int type) {
            mType = type;
            if (mType < 10) {
                mItemStackList = materialTypeDataMaps.get(mType);
            }
        }


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (mType == 0) {// 生物
                mEntityItem = allAddableAnimalList.get(position);
                if (mEntityItem == null) {
                    return;
                } else {
                    int entityType = mEntityItem.getAnimalType().getId();
                    if (entityAddedList.containsKey(entityType)) {
                        entityAddedList.remove(entityType);
                    } else {
                        entityAddedList.put(entityType, mEntityItem);
                    }
                }
            } else if (mType < 10) {// 物品
                // While searching, positions index the shared search results instead of the page's
                // own list.
                if (!inSearchStatus) {
                    tmpList = mItemStackList;
                } else {
                    tmpList = mItemStackSearchList;
                }
                mItemStack = tmpList.get(position);
                if (mItemStack == null) {
                    return;
                } else {
                    int key = mItemStack.getId() << 16;
                    key += mItemStack.getDamage();
                    if (itemstackAddedList.containsKey(key)) {
                        itemstackAddedList.remove(key);
                    } else {
                        itemstackAddedList.put(key, mItemStack);
                    }
                }
            } else if (mType == 100) {// 我的背包
                if (userBagStatus.contains(position)) {
                    userBagStatus.remove(position);
                } else {
                    userBagStatus.add(position);
                }

                // Bag button states by tick count: none disables both, one enables both, more than
                // one enables only delete, since the change editor works on a single slot.
                if (userBagStatus.size() < 1) {
                    sel_all_btn.setOnClickListener(null);
                    del_btn.setOnClickListener(null);
                    sel_all_btn.setBackgroundResource(R.color.desc_grey);
                    del_btn.setBackgroundResource(R.color.desc_grey);
                } else if (userBagStatus.size() == 1) {
                    sel_all_btn.setOnClickListener(btn_click_listerner);
                    sel_all_btn.setBackgroundResource(R.color.much_green);
                    del_btn.setOnClickListener(btn_click_listerner);
                    del_btn.setBackgroundResource(R.color.much_green);
                } else {
                    sel_all_btn.setOnClickListener(null);
                    del_btn.setOnClickListener(btn_click_listerner);
                    sel_all_btn.setBackgroundResource(R.color.desc_grey);
                    del_btn.setBackgroundResource(R.color.much_green);
                }
            } else if (mType == 12345) {//收藏
                if (mItemCollectList != null) {
                    ItemCollect item = mItemCollectList.get(position);
                    if (entityCollectList.containsKey(item.getId())) {
                        entityCollectList.remove(item.getId());
                    } else {
                        entityCollectList.put(item.getId(), item);
                        if (!StringUtils.isNull(item.getExt1())) {//特殊处理，因为增加附魔物品支持
                            String itemName = DtEnchant.getEnchantItemName(item.getExt1());
                            if (!StringUtils.isNull(itemName)) {
                                ToastUtils.showCustomToast(mContext, itemName);
                            }
                        }
                    }
                }
            } else if (mType == 67890) {//插件
                PluginItem item = pluginItemList.get(position);
                if (pluginChoiceMap.containsKey(item.id)) {
                    pluginChoiceMap.remove(item.id);
                } else {
                    pluginChoiceMap.put(item.id, item);
                }
            }
            nofityPageDataChange(true, currentPage);
        }


    }

    /**
     * Grid of enchantable items from DtEnchant.enchantList; the chosen one gets the highlighted
     * frame, and tapping a cell picks it, collapses the grid and reloads the enchant list through
     * setEnchantData.
     */
    class EnchantGridViewAdapter extends BaseAdapter {
        final FloatMainRemoteView owner = FloatMainRemoteView.this;

        private EnchantGridViewAdapter() {
        }

        @Override
        public int getCount() {
            return DtEnchant.enchantList.size();
        }

        @Override
        public Short getItem(int position) {
            return DtEnchant.enchantList.get(position).id;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView ivIcon = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.float_enchant_gridview_item, null);
                ivIcon = (ImageView) convertView.findViewById(R.id.item_icon);
                // The icon view is stored as the cell tag, so recycled cells skip findViewById.
                convertView.setTag(ivIcon);
            } else {
                ivIcon = (ImageView) convertView.getTag();
            }
            if (getItem(position) != null) {
                MaterialKey materialKey = new MaterialKey(getItem(position), (short) 0);

                MaterialIcon icon = icons.get(materialKey);
                if (icon != null) {
                    BitmapDrawable mapDrawable = new BitmapDrawable(icon.bitmap);
                    mapDrawable.setDither(false);
                    mapDrawable.setAntiAlias(false);
                    mapDrawable.setFilterBitmap(false);
                    ivIcon.setImageDrawable(mapDrawable);
                }
                if (enchantChoicePosition == position) {
                    ivIcon.setBackgroundResource(R.drawable.float_kuang_choice);
                } else {
                    ivIcon.setBackgroundResource(R.drawable.float_kuang);
                }
                final int choicePosition = position;
                ivIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enchantChoicePosition = choicePosition;
                        enchantExpandList = false;
                        setEnchantData();
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Rows for enchantItems, each with a tick box, a name, the current level from the active table
     * and plus/minus buttons that step it through changeLevel.
     */
    class EnchantListViewAdapter extends BaseAdapter {
        final FloatMainRemoteView remoteView = FloatMainRemoteView.this;

        private EnchantListViewAdapter() {
        }

        @Override
        public int getCount() {
            return enchantItems == null ? 0 : enchantItems.size();
        }

        @Override
        public EnchantItem getItem(int position) {
            return enchantItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private class ViewHolder {
            private View bgView;
            private CheckBox checkBox;
            private TextView title;
            private Button plusBtn, minusBtn;
            private TextView levelText;
        }

        /**
         * Shared across rows: it points at the holder of the row last bound by getView.
         */
        private ViewHolder holder = null;

        /**
         * Steps a level within the active table and refuses out-of-range values with a toast.
         * Normal mode steps by 1 within 1..the enchantment's level, e.g. max 5 at 3 goes to 4,
         * while a plus at 5 is refused; high mode steps by 10 within 1..100, so from 100 a minus
         * gives 90, and from 10 a minus gives 0 and is refused. A missing entry counts as the
         * maximum.
         */
        final void changeLevel(EnchantItem enchantItem, short changeLevel) {
            short maxLevel = enchantItem.level;
            int minLv = 0;
            Short displayNum = enchantLevelMap.get(enchantItem.id);
            if (enchantSwitch) {
                displayNum = enchantHightLevelMap.get(enchantItem.id);
                changeLevel *= 10;
                minLv = 10;
                maxLevel = 100;
            }
            displayNum = (short) ((displayNum == null ? maxLevel : displayNum) + changeLevel);
            if (displayNum < 1 || displayNum > maxLevel) {
                // The toast shows 0 as the lower bound in normal mode and 10 in high mode.
                String toast = String.format(StringUtils.getString(R.string.floatwin_enchant_toast), minLv, maxLevel);
                ToastUtils.showCustomToast(mContext, toast);
                return;
            } else {
                if (enchantSwitch) {
                    enchantHightLevelMap.put(enchantItem.id, displayNum);
                } else {
                    enchantLevelMap.put(enchantItem.id, displayNum);
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Greys minus at or below the lower bound (10 when the maximum is 100, else 1) and plus at
         * or above the maximum or when the maximum equals the lower bound; e.g. maximum 1 at level
         * 1 greys both.
         */
        private void setLevelBtnGrey(Button plusBtn, Button minusBtn, Short displayNum, Short maxLevel) {
            int minLv = 1;
            if (maxLevel == 100) {
                minLv = 10;
            }
            minusBtn.setBackgroundResource(R.drawable.float_minus);
            plusBtn.setBackgroundResource(R.drawable.float_plus);

            if (displayNum <= minLv) {
                minusBtn.setBackgroundResource(R.drawable.float_minus_grey);
            }
            if (maxLevel <= displayNum || maxLevel == minLv) {
                plusBtn.setBackgroundResource(R.drawable.float_plus_grey);
            }
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.float_enchant_listview_item, null);
                holder.bgView = convertView.findViewById(R.id.bg);
                holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.levelText = (TextView) convertView.findViewById(R.id.count);
                holder.plusBtn = (Button) convertView.findViewById(R.id.plus_btn);
                holder.minusBtn = (Button) convertView.findViewById(R.id.minus_btn);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The position is cast to short before the list lookup.
            final EnchantItem enchantItem = getItem((short) position);
            if (enchantItem != null) {
                holder.checkBox.setId(enchantItem.id);
                holder.title.setText(enchantItem.chName);
                Short displayNum = 1;
                Short maxLv = enchantItem.level;
                if (enchantSwitch) {
                    displayNum = enchantHightLevelMap.get(enchantItem.id);
                    maxLv = 100;
                } else {
                    displayNum = enchantLevelMap.get(enchantItem.id);       //附魔等级共用记录
                }
                holder.levelText.setText(StringUtils.getString(R.string.floatwin_level_short) + displayNum);      //因为屏幕不够宽 “等级”->“lv”
                setLevelBtnGrey(holder.plusBtn, holder.minusBtn, displayNum, maxLv);
                // setChecked runs before this row's listener is attached, so a recycled box can
                // still fire its previous listener; that listener reads the id just set here and
                // sets membership to the same state, leaving enchantChoice unchanged.
                if (enchantChoice.contains(enchantItem.id)) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }
                final CheckBox rowCheckBox = holder.checkBox;
                // Tapping anywhere on the row flips the box, which goes through its checked
                // listener.
                holder.bgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rowCheckBox.setChecked(!rowCheckBox.isChecked());
                    }
                });
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // 复选框的id即附魔id
                        short enchantId = (short) buttonView.getId();
                        if (isChecked) {
                            enchantChoice.add(enchantId);
                        } else {
                            enchantChoice.remove(enchantId);
                        }
                    }
                });
                // Plus and minus capture this row's enchantment and each apply one step of the
                // active mode.
                holder.plusBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeLevel(enchantItem, (short) 1);
                    }
                });
                holder.minusBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeLevel(enchantItem, (short) -1);
                    }
                });
            }
            return convertView;
        }
    }
}
