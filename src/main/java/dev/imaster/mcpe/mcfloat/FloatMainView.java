/*
 * Builds and drives the floating in-game menu: one window-manager frame whose left radio group
 * shows one right-hand panel at a time (game, player, potions, items, creatures, teleport,
 * screenshot, enchanting, friends, map backup, buildings). In the items and creature panels, grid
 * taps toggle entries in shared selection maps, and the add, delete, collect and change buttons
 * turn those selections into calls on LauncherRuntime or rows in ItemCollectDao, then refresh the
 * affected grid page. The enchant panel keeps its own level maps and choice set and builds
 * id/level pairs for the game or for a saved favourite. Launcher callbacks for loading or leaving
 * a map, screenshots and skin changes reset or update the panels. The expected order is construct,
 * init() once to wire every panel, show() and hide() as often as needed, and recycle() at the end.
 */
package dev.imaster.mcpe.mcfloat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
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
import android.view.inputmethod.InputMethodManager;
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
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.item.AnimalDataItem;
import dev.imaster.mcpe.common.eventbus.EventBusManager;
import dev.imaster.mcpe.databinding.McfloatMainBinding;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.persistence.ItemCollectDao;
import dev.imaster.mcpe.persistence.model.ItemCollect;
import dev.imaster.mcpe.pref.PrefUtil;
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
import dev.imaster.pesdk.mcfloat.func.DtContextHelper;
import dev.imaster.pesdk.mcfloat.func.DtEnchant;
import dev.imaster.pesdk.mcfloat.func.DtItemLimit;
import dev.imaster.pesdk.mcfloat.model.BagItem;
import dev.imaster.pesdk.mcfloat.model.EnchantItem;
import dev.imaster.pesdk.mcfloat.model.PluginItem;
import dev.imaster.pesdk.util.LanguageProperties;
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
 * Acts as the game-mode listener for GameNomalView through onRefresh, and as a launcher event
 * listener for map, screenshot, chest, skin and network callbacks. Selection state such as
 * entityAddedList, itemstackAddedList, userBagList and pluginChoiceMap is not declared in this
 * class; it comes from FloatViewContext and is shared with the grid adapters, which receive this
 * object.
 */
public class FloatMainView extends FloatViewContext implements GameNomalView.OnGameModeListner, LauncherEventListener
{
    /**
     * The constructor's context, used for inflating layouts, reading strings and colours, getting
     * system services and building the panel helpers.
     */
    Context         mContext     = null;
    
    /** WindowManager */
    private WindowManager mWindowManager = null;

    /** 主菜单 */
    View            mFrameView   = null;

    /** 主菜单的窗口参数 */
    private WindowManager.LayoutParams mFrameParams = null;
    
    /** 主菜单的点击事件 */
    View.OnClickListener mMainClickListener = null;

    /**
     * Tracks whether mFrameView is attached to the window manager. show(), hide() and recycle()
     * check it before adding or removing the view, because WindowManager rejects adding a view
     * that is already attached and removing one that is not.
     */
    private boolean mIsFrameShow= false;
    
    /**
     * The scrolling left menu; scrollToView() resets it to the top.
     */
    ScrollView menuesv;
    // ----------------------------------------------------------------
    // 右侧二级菜单布局
    /** 游戏 */
    View mGameNormalLayout;

    /**
     * Shown only by the default branch of listener_right, that is, for a checked id that none of
     * the named panel cases match.
     */
    private View            mSelectionLayout;

    /** 玩家 */
    RelativeLayout mPlayerNormalLayout;
    RelativeLayout mPotionLayout;

    /** 物品 */
    RelativeLayout mGoodsLayout;
    
    RelativeLayout mBioLayout;

    RelativeLayout mScreenLayout;

    RelativeLayout mGoLayout;

    private ImageView   adImageView; // 悬浮窗广告

    /**
     * Container for the ad image; the close icon's click hides it for the rest of this frame's
     * life.
     */
    RelativeLayout rl_ads;
    
    private LinearLayout       mFriendLayout;

    private RelativeLayout        mBuildingLayout;

    RelativeLayout        mEnchantLayout;
    
    RelativeLayout mSavemapLayout;

    // ----------------------------------------------------------------

    private DisplayMetrics mDisplayMetrics;
    /**
     * The items pager. Page position p holds mViewList.get(p), and the 1-based currentPage
     * numbering used throughout the class maps to position currentPage - 1.
     */
    ViewPager                mPager;
    private PagerSlidingTabStrip  tabs;

    /**
     * Creature grid in the bio panel. Its adapter is built with type 0, which is how
     * gridViewItemClick recognizes creature taps.
     */
    private GridView            mGridView;
    GridViewAdapter             mGridViewAdapter;

    /**
     * Kept parallel to mViewList: entry i is the adapter of pager page i, so nofityPageDataChange
     * refreshes page number p through index p - 1.
     */
    private List<GridViewAdapter> mGridViewAdapterList;

    List<View>                  mViewList;

    /**
     * Created in initGoodsViewList; it shows the change panel for the single selected bag item and
     * reports back to reflashHandler.
     */
    private MyBagChangeHandler  myBagChangeHandler;

    /**
     * Created only on the versions listed in initBioViewList; the strong button's click passes it
     * the selected creature and opens its table.
     */
    AnimalChangeHandler animalChangeHandler;

    LinearLayout  myBagLy, itemLy;
    private ImageView iv_close;
    /**
     * Value of currentLayout while the items panel is open; BIO_LAYOUT marks the creature panel.
     */
    private static final int    ITEMS_LAYOUT     = 1;
    private static final int    BIO_LAYOUT       = 2;
    /**
     * -1 for every panel without an add or delete flow. doAddClick, doDelCreature, seek_listener
     * and nofityPageDataChange all branch on this value, so a panel that sets it to -1 makes those
     * actions return or fall through to the items refresh.
     */
    int                         currentLayout    = -1;
    /**
     * Number of fixed pages before the material-type pages (bag and favourites); goodsPageSize is
     * built from it.
     */
    int                         addSize          = 2;
    /** 游戏 */
    private GameNomalView     mGameNomalView;
    /** 玩家 */
    private PlayerNormalView     mPlayerNomalView;
    /** 药水 */
    private PotionView        mPotionView;

    private TypingColorView   mTypingColorView;

    /** 添加数量 */
    TextView                  seek_num_txt;
    /**
     * Amount added per selected item, always one of the values getProgress can return (1 to 10,
     * 16, 32 or 64).
     */
    int seek_num;

    /**
     * High-level enchant switch; its checked state is copied into enchantSwitch, and onFreeMap
     * unchecks it.
     */
    private ToggleButton            TbLevel;
    ToggleButton tBtnBioGather;
    
    private Button            addBtn, bio_addBtn;
    Button      del_btn, sel_all_btn;
    /**
     * Enabled and disabled by swapping its click listener and background colour rather than by
     * setEnabled, so a grey strong button simply ignores taps.
     */
    Button      strong_btn;

    Button      collectBtn;

    private ImageView      enchantIcon;
    
    Button      enchantMakeButton;
    
    Button      enchantCollectButton;

    /**
     * Created lazily in initGoodsViewList, or in doCollectItem if still null, and used for every
     * favourite read and write.
     */
    ItemCollectDao      itemDao;

    EditText            search_etxt; // 输入框

    String              search_str;
    
    private TextView     cancelSearchBtn;
    
    private LinearLayout            search_layout, goods_bottom_layout,dosearch_layout;

    private RelativeLayout          add_layout;

    private LinearLayout            bio_bottom_layout;
    
    private ListView            enchantListView;
    
    private GridView            enchantGridView;

    /**
     * Creature count per add, mapped through getProgress like seek_num and starting at 1.
     */
    int                         bio_seek_num;
    
    SeekBar                      seek_bar;

    private SeekBar              bio_seek_bar;
    
    TextView                   bio_seek_num_txt;

    private RadioGroup                       mRadioGroupLeft;
    
    public SaveMapView  mSaveMapView;

    private BuildingView    mBuildingView;

    private FriendView        mFriendView;

    private BagItemComposedTableView  mBagItemComposedTableView;

    /**
     * Static, so the most recently built screenshot panel stays reachable from static code;
     * onScreenShotSucceed and onActivityResult call it directly.
     */
    private static ScreenShortView      mScreenShortView;
    
    /**
     * Static teleport panel returned by getmGoLoctionView; it is null until some instance has run
     * handleLeftView.
     */
    static GoLocationView      mGoLocationView;
    
    private FloatRightButton mRightButton = null;

    /**
     * Each is taken from the first page of its type that addRightGridView inflates;
     * setGoodsBtnStatus and JSreflashHandler show or hide them.
     */
    private TextView                 collectTipView, pluginTipView;

    RadioButton     mPlayerRadioButton = null;

    /**
     * Popup with the skin-change icon, created once on the game activity's UI thread and then only
     * shown or dismissed.
     */
    PopupWindow     changeSkinBtn;

    /**
     * Enchantments offered for the item at enchantChoicePosition; setEnchantData reloads it and
     * the list adapter draws one row per entry.
     */
    List<EnchantItem>       enchantItems;
    
    /**
     * Normal level per enchant id, starting at the enchant's maximum and kept between 1 and that
     * maximum by changeLevel.
     */
    Map<Short, Short>           enchantLevelMap            = new HashMap<Short, Short>();
    /**
     * High-mode level per enchant id, starting at 100 and moved in steps of 10 within 10 to 100 by
     * changeLevel.
     */
    Map<Short, Short>           enchantHightLevelMap       = new HashMap<Short, Short>();
    /**
     * Enchant ids currently ticked. Iteration order is the HashSet's order, which decides the pair
     * order in the make and collect buttons.
     */
    Set<Short>                  enchantChoice              = new HashSet<Short>();
    boolean                     ifFirstClickComposed;
    /**
     * Index into DtEnchant.enchantList of the item being enchanted; setEnchantData returns early
     * when it is out of range.
     */
    int                         enchantChoicePosition;
    // 是否展开选项
    boolean                     enchantExpandList;
    // 高级附魔开关
    boolean                     enchantSwitch;
    private EnchantGridViewAdapter mEnchantAdapter;
    EnchantListViewAdapter      mEnchantListAdapter;
    String                      crossbowStr , tridentStr ;
    /**
     * Count of pages in the items pager; nofityPageDataChange ignores page numbers outside 1 to
     * this value.
     */
    private int              goodsPageSize;

    /**
     * Reassigned to 1 in initGoodsViewList; the starting value here applies only before the pages
     * are built.
     */
    int                         myBagCurrentPage           = 2;
    private ImageButton                search_switch_btn;
    /**
     * Reassigned to 2 in initGoodsViewList, so favourites are page 2 and pager position 1.
     */
    int                         collectCurrentPage         = 3;
    /**
     * 1-based page of the items pager, -1 until initGoodsViewList sets it. It is static and
     * volatile, so every instance sees the same value.
     */
    static volatile int                currentPage                = -1;
    public static int                  pluginCurrentPage          = 1;

    /**
     * Set when a search finds anything; exitSearch only clears selections and refreshes if it is
     * set.
     */
    private boolean                  hasSearchResult            = false;

    LauncherRuntime launcherRuntime = null;
    private String                   transmuteItem              = null;

    private String                   fromPath;

    /**
     * mType, mItemStack, mItemStackList, tmpList and mEntityItem hold per-tap state;
     * gridViewItemClick resets them at the start of each call.
     */
    private int                      mType;

    private Material                 mItemStack;

    private List<Material>           mItemStackList;

    private List<Material>           tmpList;

    private AnimalDataItem           mEntityItem;

    /**
     * Attached to the whole frame.
     */
    private View.OnTouchListener   mMainTouchListener   = new View.OnTouchListener()
    {
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // A press anywhere on the frame is passed to the click listener given to the
            // constructor, and any soft keyboard opened by the search field is closed. Returning
            // false leaves the event unconsumed, so the frame's normal touch handling still runs.
            if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                mMainClickListener.onClick(v);
                if ( search_etxt != null ) {
                    ( ( InputMethodManager ) search_etxt.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) ).hideSoftInputFromWindow(
                        v.getWindowToken(), 0);
                }
            }
            return false;
        }
    };

    /**
     * Both the press and the release of Back are consumed, so the menu hides once, on release, and
     * Back goes no further. The frame only receives key events because the constructor makes it
     * focusable in touch mode and show() gives it focus.
     */
    private View.OnKeyListener       mOnMainKeyListener         = new View.OnKeyListener()
                                                                {
                                                                    
                                                                    @Override
                                                                    public boolean onKey(View v, int keyCode, KeyEvent event)
                                                                    {
                                                                        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
                                                                            if ( event.getAction() == KeyEvent.ACTION_UP ) {
                                                                                hideFloatView();
                                                                            }
                                                                            return true;
                                                                        }
                                                                        return false;
                                                                    }
                                                                };
    
    private List<AnimalDataItem> allAddableAnimalList = new ArrayList<AnimalDataItem>();
    
    /**
     * One listener serves every action button in the items, bio and ad views and dispatches on the
     * view id.
     */
    private View.OnClickListener   btn_click_listerner        = new View.OnClickListener()
                                                                {
                                                                    
                                                                    @Override
                                                                    public void onClick(View v)
                                                                    {
                                                                        int id = v.getId();
                                                                        try {
                                                                            switch ( id ) {
                                                                            case R.id.iv_close :
                                                                                rl_ads.setVisibility(View.GONE);
                                                                                break;
                                                                            case R.id.search_switch_item :
                                                                                // The search icon doubles as cancel: with an empty
                                                                                // field it leaves search mode, otherwise it runs a
                                                                                // search on the field text.
                                                                                if ( search_etxt.getText()
                                                                                    .toString()
                                                                                    .isEmpty() ) {
                                                                                    exitSearch();
                                                                                }
                                                                                else {
                                                                                    doSearch(search_etxt.getText()
                                                                                        .toString());
                                                                                }
                                                                                break;
                                                                            case R.id.item_search_layout :
                                                                                enterSearch();
                                                                                break;
                                                                            case R.id.search_cancel_btn :
                                                                                exitSearch();
                                                                                break;
                                                                            case R.id.goods_add_btn :
                                                                                if ( ifFirstClickComposed ) {
                                                                                ifFirstClickComposed = false;
                                                                            }
                                                                                doAddClick();
                                                                                break;
                                                                            case R.id.goods_collect_btn :
                                                                                doCollectItem();
                                                                                break;
                                                                            case R.id.del_bagitem_btn :
                                                                                doDelBagItem();
                                                                                break;
                                                                            case R.id.sel_bagall_btn :
                                                                                doChangeMyBag();
                                                                                break;
                                                                            case R.id.bio_add_btn :
                                                                                doAddClick();
                                                                                break;
                                                                            case R.id.bio_del_btn :
                                                                                doDelCreature();
                                                                                break;
                                                                            case R.id.strong_btn : {
                                                                                // 999 is sent when no selected creature is found,
                                                                                // with an empty description. Otherwise the first
                                                                                // creature in allAddableAnimalList order that is
                                                                                // also in entityAddedList wins, and the loop stops
                                                                                // there.
                                                                                int selectedAddableAnimalId = 999;
                                                                                StringBuffer selectedmod = new StringBuffer();
                                                                                for ( AnimalDataItem animal : allAddableAnimalList ) {
                                                                                    if ( animal != null ) {
                                                                                    int aid = animal.getAnimalType().getId();
                                                                                    if ( entityAddedList.containsKey(aid) ) {
                                                                                        selectedAddableAnimalId = aid;
                                                                                        // Builds text of the form ", MOB ID: <id>, MOB name:
                                                                                        // <name>" for the animal change table.
                                                                                        selectedmod.append(", MOB ID: ");
                                                                                        selectedmod.append(selectedAddableAnimalId);
                                                                                        selectedmod.append(", MOB name: ");
                                                                                        selectedmod.append(animal.getAnimalType()
                                                                                            .getName());
                                                                                        break;
                                                                                    }
                                                                                }
                                                                            }
                                                                                animalChangeHandler.setSelectId(
                                                                                    selectedAddableAnimalId,
                                                                               selectedmod.toString());
                                                                                animalChangeHandler.showTable();
                                                                                break;
                                                                            }
                                                                                default :
                                                                                    break;
                                                                            }
                                                                        }
                                                                        catch ( Exception e ) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                    
                                                                    
                                                                };
    
    /**
     * One listener instance is shared by the items and bio seek bars. It remembers the last
     * progress reported by either bar and applies it only when a drag ends.
     */
    private SeekBar.OnSeekBarChangeListener seek_listener          = new SeekBar.OnSeekBarChangeListener()
                                                                {
                                                                    private int  progress     = 0;
                                                                    
                                                                    private int  seek_progress;
                                                                    
                                                                    @Override
                                                                    public void onStopTrackingTouch(SeekBar seekBar)
                                                                    {
                                                                        
                                                                        // The count changes only on release, and goes to
                                                                        // whichever panel is open: releasing at progress 40
                                                                        // in the items panel gives getProgress(40) = 16,
                                                                        // shown in seek_num_txt.
                                                                        seek_progress = progress;
                                                                        
                                                                        if ( currentLayout == ITEMS_LAYOUT ) {
                                                                            seek_num = getProgress(seek_progress);
                                                                            seek_num_txt.setText(String.valueOf(seek_num));
                                                                            
                                                                        }
                                                                        else if ( currentLayout == BIO_LAYOUT ) {
                                                                            bio_seek_num = getProgress(seek_progress);
                                                                            bio_seek_num_txt.setText(String.valueOf(bio_seek_num));
                                                                        }
                                                                    }
                                                                    
                                                                    @Override
                                                                    public void onStartTrackingTouch(SeekBar seekBar)
                                                                    {
                                                                        
                                                                    }
                                                                    
                                                                    @Override
                                                                    public void onProgressChanged(SeekBar seekBar, int progress,
                                                                        boolean fromUser)
                                                                    {
                                                                        this.progress = progress;
                                                                    }
                                                                };

    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that built this view. Messages come from MyBagChangeHandler, AnimalChangeHandler and the
     * creature actions in this class.
     */
    private Handler                  reflashHandler             = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if ( msg.what == MyBagChangeHandler.MY_BAG_DEL ) {
                // After a delete in the change panel the bag is reloaded from the game before the
                // page is refreshed; a plain change only needs the refresh.
                syncGameBagList();
                nofityPageDataChange(true,currentPage);
            }
            else if ( msg.what == MyBagChangeHandler.MY_BAG_CHANGE ) {
                nofityPageDataChange(true, currentPage);
            }
            else if ( msg.what == AnimalChangeHandler.MY_ANIMAL ) {
                // Any non-empty creature selection enables the strong button here, while
                // gridViewItemClick enables it only for exactly one selection.
                if ( entityAddedList.size() == 0 ) {
                    strong_btn.setOnClickListener(null);
                    strong_btn.setBackgroundResource(R.color.desc_grey);
                }
                else {
                    strong_btn.setOnClickListener(btn_click_listerner);
                    strong_btn.setBackgroundResource(R.color.much_green);
                }
            }
            
        }
    };

    /**
     * Handed to the plugin page adapter (type 67890) so that page can trigger the plugin image
     * load.
     */
    private McCallback               loadJsDrw                  = new McCallback()
                                                                {
                                                                    @Override
                                                                    public void execute(Object... params)
                                                                    {
                                                                        // Starts the plugin image load; on success the
                                                                        // refresh comes to JSreflashHandler as message 2,
                                                                        // so it runs on that handler's thread.
                                                                        ToastUtils.showCustomToast(mContext, mContext.getString(R.string.toast_loading_js));
                                                                        launcherRuntime.getDtPlugin().loadPluginDrw(JSreflashHandler);
                                                                    }
                                                                    
                                                                };

    // 插件数据加载完成后刷新页面
    Handler                          JSreflashHandler           = new Handler()
                                                                {
                                                                    @Override
                                                                    public void handleMessage(Message msg)
                                                                    {
                                                                        // What 2 marks a finished plugin image load: the
                                                                        // empty-plugin tip is hidden and the current page
                                                                        // redrawn.
                                                                        if ( msg.what == 2 ) {
                                                                            if ( pluginTipView != null ) {
                                                                            pluginTipView.setVisibility(View.GONE);
                                                                        }
                                                                            nofityPageDataChange(true,currentPage);
                                                                        }
                                                                    }
                                                                    
                                                                };
    
    
    /**
     * Each check first hides every right-hand panel, then shows the chosen one and sets
     * currentLayout, so exactly one panel is visible and the add and seek logic follows it.
     */
    private RadioGroup.OnCheckedChangeListener listener_right                  = new RadioGroup.OnCheckedChangeListener()
                                                                               {
                                                                                   
                                                                                   @Override
                                                                                   public void onCheckedChanged(RadioGroup group,
                                                                                       int checkedId)
                                                                                   {
                                                                                       closeAllRightLayout();
                                                                                       switch ( checkedId ) {
                                                                                       case R.id.rb_normal :
                                                                                           currentLayout = -1;
                                                                                           mGameNormalLayout.setVisibility(View.VISIBLE);
                                                                                           break;
                                                                                       case R.id.rb_item :
                                                                                           // Entering the items panel drops any bag selection
                                                                                           // left from an earlier visit.
                                                                                           userBagStatus.clear();
                                                                                           currentLayout = ITEMS_LAYOUT;
                                                                                           mGoodsLayout.setVisibility(View.VISIBLE);
                                                                                           // The pager opens on My Bag, where no page change comes to sync the bag.
                                                                                           if ( currentPage == myBagCurrentPage ) {
                                                                                               new GoodsTabPageChangeListener(FloatMainView.this).onChange(myBagCurrentPage - 1);
                                                                                           }
                                                                                           break;
                                                                                       case R.id.rb_player :
                                                                                           currentLayout = -1;
                                                                                           mPlayerNormalLayout.setVisibility(View.VISIBLE);
                                                                                           break;
                                                                                       case R.id.rb_portion :
                                                                                           currentLayout = -1;
                                                                                           mPotionLayout.setVisibility(View.VISIBLE);
                                                                                           break;
                                                                                       case R.id.rb_go :
                                                                                           currentLayout = -1;
                                                                                           mGoLayout.setVisibility(View.VISIBLE);
                                                                                           break;
                                                                                       case R.id.rb_screen_short :
                                                                                           currentLayout = -1;
                                                                                           mScreenLayout.setVisibility(View.VISIBLE);
                                                                                           break;
                                                                                       case R.id.rb_bio :
                                                                                           currentLayout = BIO_LAYOUT;
                                                                                           mBioLayout.setVisibility(View.VISIBLE);
                                                                                            break;
                                                                                       case R.id.rb_enchant :
                                                                                           currentLayout = -1;
                                                                                           mEnchantLayout.setVisibility(View.VISIBLE);
                                                                                           break;
                                                                                       case R.id.rb_buildings :
                                                                                           currentLayout = -1;
                                                                                           mBuildingLayout.setVisibility(View.VISIBLE);
                                                                                           break;
                                                                                       case R.id.rb_friend :
                                                                                           currentLayout = -1;
                                                                                           mFriendLayout.setVisibility(View.VISIBLE);
                                                                                           // The friend panel refreshes its remove state on
                                                                                           // each opening.
                                                                                           mFriendView.reflashRemoveStatus();
                                                                                           break;
                                                                                       case R.id.rb_save_map : {
                                                                                           currentLayout = -1;
                                                                                           mSavemapLayout.setVisibility(View.VISIBLE);
                                                                                           if ( mSaveMapView != null ) {
                                                                                               // The map backup panel reloads its data each time it
                                                                                               // is opened.
                                                                                               mSaveMapView.initData();
                                                                                           }
                                                                                           break;
                                                                                       }
                                                                                       default :
                                                                                           mSelectionLayout.setVisibility(View.VISIBLE);
                                                                                           break;
                                                                                       }
                                                                                   }
                                                                                   
                                                                               };

    /**
     * Serves the prebuilt page views from mViewList instead of inflating new ones: instantiateItem
     * attaches the stored view and destroyItem detaches it. A position outside the list yields
     * null.
     */
    private PagerAdapter             pagerAdapter               = new PagerAdapter()
                                                                {
                                                                    @Override
                                                                    public boolean isViewFromObject(View view, Object object)
                                                                    {
                                                                        return view == object;
                                                                    }
                                                                    
                                                                    @Override
                                                                    public int getCount()
                                                                    {
                                                                        return mViewList.size();
                                                                    }
                                                                    
                                                                    @Override
                                                                    public void destroyItem(ViewGroup container, int position,
                                                                        Object object)
                                                                    {
                                                                        container.removeView(mViewList.get(position));
                                                                    }
                                                                    
                                                                    @Override
                                                                    public Object instantiateItem(ViewGroup container, int position)
                                                                    {
                                                                        View item = null;
                                                                        if ( position >= 0 && position < mViewList.size() ) {
                                                                            item = mViewList.get(position);
                                                                            container.addView(item);
                                                                        }
                                                                        return item;
                                                                        
                                                                    }
                                                                };
    /**
     * Type names for tracking events only; getTypeNameForTrack indexes this array with the page
     * number less an offset.
     */
    private String[]                 itemTypeName               =
                                                                    { "新物品", "红石", "工具", "药水", "方块", "矿石", "食物", "植物", "蛋卵" };
    /**
     * Set when a search finds results; the first add or collect after that reports "搜索" and clears
     * it, so later items in the same batch report "浏览".
     */
    private boolean                  isFromSearch               = false;

    McfloatMainBinding               mainBinding;

    /**
     * Loaded once in the constructor. materialTypeMaps maps type keys to types,
     * materialTypeDataMaps holds each type's materials, and icons maps an (id, damage) key to its
     * bitmap.
     */
    private MaterialsOverview materialsOverview;
    SparseArray<MaterialType> materialTypeMaps;
    private SparseArray<List<Material>> materialTypeDataMaps;
    private Map<MaterialKey, MaterialIcon> icons;

    /**
     * Inflates the frame through data binding and applies the current skin before taking the root
     * view. The frame gets the Back key listener and the touch listener, and is focusable in touch
     * mode so that show() can give it focus. The constructor also loads material data, creates the
     * empty selection containers, resets currentPage and registers on the event bus. Panels are
     * not built here; init() must run before show().
     */
    @SuppressLint("InflateParams")
    public FloatMainView(Context context, View.OnClickListener click)
    {
        mContext = context;
        mMainClickListener = click;
        mWindowManager = ( WindowManager ) mContext.getSystemService(Context.WINDOW_SERVICE);

        mainBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.mcfloat_main, null, false);
        // The skin beans are applied to the binding before the root view is used anywhere, so the
        // frame is drawn with the current skin from the start.
        refresh();
         mFrameView = mainBinding.getRoot();
        mFrameView.setTag(Integer.valueOf(123));
        mFrameView.setOnKeyListener(mOnMainKeyListener);
        mFrameView.setOnTouchListener(mMainTouchListener);
        mFrameView.setFocusableInTouchMode(true);

        // Only gravity, pixel format and flags are set; every other layout parameter keeps its
        // default.
        mFrameParams = new WindowManager.LayoutParams();
        mFrameParams.gravity = Gravity.CENTER;
        mFrameParams.format = PixelFormat.RGBA_8888;
        mFrameParams.flags = WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_FULLSCREEN;

        materialsOverview = MaterialsOverview.getInstance(context);

        materialTypeMaps = materialsOverview.getAllMaterialTypes();
        materialTypeDataMaps = materialsOverview.getAllMaterialTypesData();

        icons = materialsOverview.getAllMaterialsIcon();
        
        // Creature selections are keyed by creature type id, material selections by (id << 16) +
        // damage, and favourite selections by ItemCollect id.
        entityAddedList = new HashMap<Integer, AnimalDataItem>();
        itemstackAddedList = new HashMap<Integer, Material>();
        mItemStackSearchList = new ArrayList<Material>();
        
        mBagDelList = new ArrayList<Integer>();
        entityCollectList = new HashMap<Integer, ItemCollect>();
        // Stays -1 until initGoodsViewList builds the pages; doSearch does nothing while it is -1.
        currentPage = -1;

        mRightButton = new FloatRightButton(mContext);
        
        launcherRuntime = LauncherManager.getInstance().getLauncherRuntime();
        // Registered for the lifetime of the view; onFreeMap undoes this registration.
        EventBusManager.register(this);
    }
    
    /** The map backup panel (DialogFactory's backup dialog opens its recover dialog). */
    public SaveMapView getMapDialog()
    {
        return mSaveMapView;
    }

    public static GoLocationView getmGoLoctionView()
    {
        return mGoLocationView;
    }

    /**
     * From KitKat on, hides the status and navigation bars in sticky immersive mode; a null view
     * or an older platform leaves the UI unchanged.
     */
    private void hideSystemUI(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && view != null) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | // hide status bar
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
    
    /**
     * Builds and wires every panel once; show() depends on it, because it calls mGoLocationView
     * and reads mFriendLayout, both set while panels are built.
     */
    void init()
    {
        handleLeftView();
    }

    /**
     * Each opening starts with no selections and outside search mode. The frame is attached only
     * if it is not already showing, and takes focus so Back reaches mOnMainKeyListener.
     */
    void show()
    {
        resetSettings();
        mGoLocationView.setBirthLocation();
        if ( !mIsFrameShow ) {
            mWindowManager.addView(mFrameView, mFrameParams);
            mFrameView.requestFocus();
            mIsFrameShow = true;
        }


        if ( currentLayout == ITEMS_LAYOUT || currentLayout == BIO_LAYOUT ) {
            // canChange false refreshes every items page, or the creature grid when the bio panel
            // is open; the page argument is ignored in both cases.
            nofityPageDataChange(false,BIO_LAYOUT);
        }
        // On the listed game versions, the friend panel refreshes when the menu reopens with that
        // panel in front.
        if ( ( McInstallInfoUtil.isBedrockVersion102OrLater() || McInstallInfoUtil.isBedrockVersion101() || McInstallInfoUtil.isBedrockVersion100()
            || McInstallInfoUtil.isVersion17OrLater() || McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isVersion15Early()
            || McInstallInfoUtil.isVersion14Early() || McInstallInfoUtil.isVersion13() ) && mFriendLayout.getVisibility() == View.VISIBLE ) {
            mFriendView.reflashRemoveStatus();
        }
    }

   /**
    * Clears only data; the search bar keeps whatever visibility it had.
    */
   private void resetSettings() {
       entityAddedList.clear();
       itemstackAddedList.clear();
       mItemStackSearchList.clear();
       inSearchStatus = false;
   }

    /**
     * Detaches the frame if it is showing and keeps every panel and selection, so a later show()
     * can reattach the same view.
     */
    void hide()
    {
        if ( mIsFrameShow ) {
            mWindowManager.removeView(mFrameView);
            mIsFrameShow = false;
        }
    }

    /**
     * Detaches the window only while the frame is shown; the right button is always recycled.
     */
    void recycle() {
        if (mIsFrameShow) {
            mWindowManager.removeView(mFrameView);
            mIsFrameShow = false;
        }
        mRightButton.recycle();
    }
    /**
     * Reapplies the current skin beans to every bound frame. Portion, go, friend and building
     * take only a background bean.
     */
    public void refresh(){
       mainBinding.setFrame(FloatSkinManager.getInstance().getFloatFrameBean());
       mainBinding.leftGroup.setBackground(FloatSkinManager.getInstance().getFloatBackgroundBean());
        mainBinding.leftGroup.setIcons(FloatSkinManager.getInstance().getFloatIconsBean());
        mainBinding.rightGroup.game.setIconsBean(FloatSkinManager.getInstance().getFloatIconsBean());
        mainBinding.rightGroup.game.setBackgroundBean(FloatSkinManager.getInstance().getFloatBackgroundBean());
        mainBinding.rightGroup.goods.setIconsBean(FloatSkinManager.getInstance().getFloatIconsBean());
        mainBinding.rightGroup.goods.setBackgroundBean(FloatSkinManager.getInstance().getFloatBackgroundBean());
        mainBinding.rightGroup.player.setIconsBean(FloatSkinManager.getInstance().getFloatIconsBean());
        mainBinding.rightGroup.player.setBackgroundBean(FloatSkinManager.getInstance().getFloatBackgroundBean());
        mainBinding.rightGroup.bio.setIconsBean(FloatSkinManager.getInstance().getFloatIconsBean());
        mainBinding.rightGroup.bio.setBackgroundBean(FloatSkinManager.getInstance().getFloatBackgroundBean());
        mainBinding.rightGroup.portion.setBackgroundBean(FloatSkinManager.getInstance().getFloatBackgroundBean());
        mainBinding.rightGroup.go.setBackgroundBean(FloatSkinManager.getInstance().getFloatBackgroundBean());
        mainBinding.rightGroup.friend.setBackgroundBean(FloatSkinManager.getInstance().getFloatBackgroundBean());
        mainBinding.rightGroup.screen.setIcons(FloatSkinManager.getInstance().getFloatIconsBean());
        mainBinding.rightGroup.screen.setBackground(FloatSkinManager.getInstance().getFloatBackgroundBean());
        mainBinding.rightGroup.enchantScreen.setIconsBean(FloatSkinManager.getInstance().getFloatIconsBean());
        mainBinding.rightGroup.enchantScreen.setBackgroundBean(FloatSkinManager.getInstance().getFloatBackgroundBean());
        mainBinding.rightGroup.mapBackup.setIcons(FloatSkinManager.getInstance().getFloatIconsBean());
        mainBinding.rightGroup.mapBackup.setBackground(FloatSkinManager.getInstance().getFloatBackgroundBean());
        mainBinding.rightGroup.building.setBackgroundBean(FloatSkinManager.getInstance().getFloatBackgroundBean());
    }
    
    /**
     * Greys the add and collect buttons and shows the tip on the favourites page when there are no
     * favourites, or on the plugin page when there are no plugin items; on any other page, or with
     * entries present, the tips are hidden and the buttons turn green. Colours only change; the
     * click listeners stay in place.
     */
    final void setGoodsBtnStatus()
    {
        try {
            if ( currentPage == collectCurrentPage
                && ( mItemCollectList == null || mItemCollectList.size() == 0 ) ) {

                if ( collectTipView != null ) {
                collectTipView.setVisibility(View.VISIBLE);
                collectTipView.setText(mContext.getString(R.string.items_collect_tip));
            }
                addBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey));
                collectBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey));
                addBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                collectBtn.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            else if ( currentPage == pluginCurrentPage
                && ( pluginItemList == null || pluginItemList.size() == 0 ) ) {
                if ( pluginTipView != null ) {
                pluginTipView.setVisibility(View.VISIBLE);
                pluginTipView.setText(mContext.getString(R.string.items_plugin_tip));
            }
                addBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey));
                collectBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey));
                addBtn.setTextColor(mContext.getResources().getColor(R.color.white));
                collectBtn.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            else {
                if ( pluginTipView != null ) {
                pluginTipView.setVisibility(View.GONE);
            }
                if ( collectTipView != null ) {
                collectTipView.setVisibility(View.GONE);
            }
                addBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_green));
                collectBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_green));
                addBtn.setTextColor(mContext.getResources().getColor(R.color.float_btn_txt));
                collectBtn.setTextColor(mContext.getResources().getColor(R.color.float_btn_txt));
            }
        }
        catch ( Exception e ) {
            e.printStackTrace();
        }
        
    }
    
    /**
     * On the favourites page the collect button removes the ticked favourites; on any other page
     * it saves the ticked materials as favourites.
     */
    final void doCollectItem()
    {
        if ( currentPage == collectCurrentPage ) {
            // Keys are ItemCollect ids taken from favourite taps, so deleteByIds removes exactly
            // the ticked rows before the list is reloaded from the DAO.
            Set<Integer> tmpSet = entityCollectList.keySet();
            if ( tmpSet != null && tmpSet.size() > 0 ) {
                itemDao.deleteByIds(tmpSet);
                for ( int itemid : tmpSet ) {
                    HashMap<String, String> dataMap = new HashMap<String, String>();
                    dataMap.put("from", "收藏");
                    dataMap.put("itemid", itemid + "");
                    Tracker.onEvent(MyApplication.getApplication(), "floatwin_item_del_click", dataMap);
                    Log.i("floatTrackdata", "Constant.EVENT_GOOD_DELE_CLICK from = 收藏 --> id" + itemid);
                }
            }
            if ( mItemCollectList != null ) {
                mItemCollectList.clear();
                mItemCollectList = null;
            }
            // Reloaded from storage instead of edited in place, so the page shows what the DAO now
            // holds.
            mItemCollectList = itemDao.listAll();
            nofityPageDataChange(true,currentPage);
            setGoodsBtnStatus();
            entityCollectList.clear();
        }
        else {
            if ( itemstackAddedList.size() > 0 ) {
                // 判断是否第一次收藏
                boolean ifFirstComposed = false;
                // A missing or empty favourites list means this is the first save; the pager then
                // jumps to the favourites page afterwards.
                if ( mItemCollectList == null || mItemCollectList.size() == 0 ) {
                    mItemCollectList = new ArrayList<ItemCollect>();
                    ifFirstComposed = true;
                }
                for ( Map.Entry<Integer, Material> entry : itemstackAddedList.entrySet() ) {
                    Material itemStack = entry.getValue();
                    if ( itemStack != null ) {
                        ItemCollect item = new ItemCollect();
                        item.setCreateTime(System.currentTimeMillis());
                        item.setItemId(itemStack.getId());
                        item.setDamage(itemStack.getDamage());
                        item.setName(itemStack.getName());
                        // Relies on ItemCollect equality; a ticked material the list already
                        // contains is not saved again and is reported with a toast instead.
                        if ( !mItemCollectList.contains(item) ) {
                            if ( itemDao == null ) {
                                itemDao = new ItemCollectDao(mContext);
                            }
                            itemDao.save(item);
                            mItemCollectList.add(item);
                            String from = "浏览";
                            if ( isFromSearch ) {
                                from = "搜索";
                            }
                            isFromSearch = false;
                            HashMap<String, String> dataMap = new HashMap<String, String>();
                            dataMap.put("from", from);
                            String type = getTypeNameForTrack(currentPage);
                            if ( !TextUtils.isEmpty(type) ) {
                                dataMap.put("type", type);
                            }
                            dataMap.put("itemid", itemStack.getId() + "");
                            Tracker.onEvent(MyApplication.getApplication(), "floatwin_item_fav_click", dataMap);
                            Log.i("floatTrackdata", "from = " + from + " type = " + type + " id =" + itemStack.getId());
                        }
                        else {
                            ToastUtils.showCustomToast(mContext, itemStack.getName()
                                + StringUtils.getString(R.string.floatwin_is_collected));
                        }
                    }
                }
                if ( ifFirstComposed ) {
                    // Selecting the favourites page (position 1) goes through the tab page-change
                    // handling, which also refreshes that page; otherwise the current page is
                    // refreshed directly.
                    mPager.setCurrentItem(collectCurrentPage - 1);
                }
                else {
                    nofityPageDataChange(true,currentPage);
                }
                itemstackAddedList.clear();
                setGoodsBtnStatus();
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.floatwin_collect_finished));
            }
        }
        
    }
    
    /**
     * Adds the selection of the open panel to the game: creatures with bio_seek_num each, or
     * favourites, plugin items or materials with seek_num each, capped per item by DtItemLimit.
     * Selections are cleared and the page refreshed afterwards.
     */
    final void doAddClick()
    {
        if ( currentLayout == -1 )
            return;
        
        int gameMode = launcherRuntime.getGameMode();
        
        StringBuilder out = new StringBuilder();
        if ( currentLayout == BIO_LAYOUT ) {
            if ( entityAddedList == null || entityAddedList.size() == 0 ) {
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_324_0_1));
                return;
            }
            // For game modes other than 1 a toast is shown, but the creatures are still added.
            if ( gameMode != 1 )
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_329_0));
            for ( Map.Entry<Integer, AnimalDataItem> entry : entityAddedList.entrySet() ) {
                AnimalDataItem animal = entry.getValue();
                Log.d("maserdebug", "add_listerner animal add:" + animal.getAnimalType().getId() + "  seek_num:"
                    + bio_seek_num);
                // Creatures go through addItemInventory with 1 as the first argument, where items
                // use 0.
                launcherRuntime.addItemInventory(1, animal.getAnimalType().getId(), bio_seek_num, 0);
                HashMap<String, String> dataMap = new HashMap<String, String>();
                String aname = "none";
                if ( animal != null && !TextUtils.isEmpty(animal.getName()) ) {
                    aname = animal.getName();
                }
                dataMap.put("name", aname);
                dataMap.put("isEnhance", "0");
                dataMap.put("number", bio_seek_num + "");
                Tracker.onEvent(MyApplication.getApplication(), "floatwin_mod_add_click", dataMap);
                Log.i("floatTrackdata", "floatwin_mod_add_click" + "name =" + aname + " isEnhance = " + 0 + " number ="
                    + bio_seek_num);
            }
            entityAddedList.clear();
            // The empty selection is sent through reflashHandler so the strong button goes grey.
            reflashHandler.sendEmptyMessage(AnimalChangeHandler.MY_ANIMAL);
            nofityPageDataChange(true,currentPage);
            if ( gameMode != 1 )
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_341_0));
        }
        else if ( currentLayout == ITEMS_LAYOUT ) {
            // In game mode 1 nothing is added; every item and plugin selection is dropped and the
            // page redrawn.
            if ( gameMode == 1 ) {
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_318_0_1));
                itemstackAddedList.clear();
                entityCollectList.clear();
                pluginChoiceMap.clear();
                nofityPageDataChange(true,currentPage);
            }
            else {

                if ( currentPage == collectCurrentPage ) {
                    // An empty favourites list returns silently, leaving any other selections
                    // untouched.
                    if ( mItemCollectList == null || mItemCollectList.size() == 0 ) {
                        return;
                    }
                    if ( entityCollectList == null || entityCollectList.size() == 0 ) {
                        if ( gameMode != 1 )
                            ToastUtils.showCustomToast(mContext,
                                mContext.getString(R.string.FloatMainView_324_0));
                        return;
                    }
                    for ( Map.Entry<Integer, ItemCollect> entry : entityCollectList.entrySet() ) {
                        ItemCollect collectItem = entry.getValue();
                        Log.d("maserdebug", "add_listerner add:" + collectItem.getItemId() + "  seek_num:" + seek_num);
                        // An entry with Ext1 is an enchanted item. Ext1 holds comma-separated
                        // enchant id/level pairs, so "9, 5" becomes {9, 5}. A non-numeric part throws
                        // NumberFormatException; the click listener's catch swallows it, which
                        // ends the loop early.
                        if ( !StringUtils.isNull(collectItem.getExt1()) ) {
                            // On 0.12 with beta 6 to 8, the first enchanted favourite ends the
                            // whole add with a toast: favourites after it are not added and the
                            // selection is kept.
                            if ( McInstallInfoUtil.mcVersion.getMajor() == 0
                                && McInstallInfoUtil.mcVersion.getMinor() == 12
                                && (McInstallInfoUtil.mcVersion.getBeta() >= 6
                                && McInstallInfoUtil.mcVersion.getBeta() <= 8) ) {
                                ToastUtils.showCustomToast(mContext,
                                    mContext.getResources().getString(R.string.mcfloat_enchant_update_mc_version));
                                return;
                            }

                            String[] enchantStr = collectItem.getExt1().split(",");
                            int[] enchants = new int[enchantStr.length];
                            for ( int i = 0; i < enchantStr.length; i++ ) {
                                enchants[i] = Integer.parseInt(enchantStr[i].trim());
                            }
                            launcherRuntime.addEnchantItemInventory(
                                collectItem.getItemId(), 0, enchants, seek_num);
                        }
                        else {
                            // A limit of -1 means no cap. For example, seek_num 64 with a limit of
                            // 16 adds 16 and appends "Only 16 can be added at a time" to the
                            // message shown at the end.
                            int limitNum = DtItemLimit.getLimitNum(collectItem.getItemId(), collectItem.getDamage());
                            int num = seek_num;
                            if ( limitNum > -1 ) {
                                num = Math.min(limitNum, num);
                            }
                            if ( num != seek_num ) {
                                out.append(String.format("Only %d can be added at a time", limitNum));
                                out.append("\t\n");
                            }
                            launcherRuntime.addItemInventory(0, collectItem.getItemId(), num, collectItem.getDamage());
                        }

                        String from = "浏览";
                        if ( isFromSearch ) {
                            from = "搜索";
                        }
                        isFromSearch = false;
                        HashMap dataMap = new HashMap();
                        dataMap.put("from", from);
                        dataMap.put("type", "收藏");
                        dataMap.put("itemid", collectItem.getItemId() + "");
                        dataMap.put("number", seek_num);
                        Tracker.onEvent(MyApplication.getApplication(), "floatwin_item_add_click", dataMap);
                        Log.i("floatTrackdata", "from = " + from + " type = " + "收藏" + " id =" + collectItem.getItemId()
                            + "number = " + seek_num);
                    }
                } else if ( currentPage == pluginCurrentPage ){
                    // The plugin page adds each ticked plugin item by its id with damage 0.
                    if ( pluginChoiceMap == null || pluginChoiceMap.size() == 0 ) {
                        ToastUtils.showCustomToast(mContext,
                            mContext.getString(R.string.FloatMainView_324_0));
                        return;
                    }
                    for ( Map.Entry<Integer, PluginItem> entry : pluginChoiceMap.entrySet() ) {
                        PluginItem plugin = entry.getValue();
                        launcherRuntime.addItemInventory(0, plugin.id, seek_num, 0);
                        String from = "浏览";
                        if ( isFromSearch ) {
                            from = "搜索";
                        }
                        isFromSearch = false;
                        HashMap dataMap = new HashMap();
                        dataMap.put("from", from);
                        dataMap.put("type", "JS");
                        dataMap.put("itemid", plugin.id + "");
                        dataMap.put("number", seek_num);
                        Tracker.onEvent(MyApplication.getApplication(), "floatwin_item_add_click", dataMap);
                        Log.i("floatTrackdata", "from = " + from + " type = " + "JS" + " id =" + plugin.id + "number = "
                            + seek_num);
                    }
                }
                else {
                    if ( itemstackAddedList == null || itemstackAddedList.size() == 0 ) {
                        if ( gameMode != 1 )
                            ToastUtils.showCustomToast(mContext,
                                mContext.getString(R.string.FloatMainView_324_0));
                        return;
                    }
                    for ( Map.Entry<Integer, Material> entry : itemstackAddedList.entrySet() ) {
                        Material material = entry.getValue();
                        Log.d("maserdebug", "add_listerner add:" + material.getId() + "  seek_num:" + seek_num);
                        int limitNum = DtItemLimit.getLimitNum(material.getId(), material.getDamage());
                        int num = seek_num;
                        if ( limitNum > -1 ) {
                            num = Math.min(limitNum, num);
                        }
                        if ( num != seek_num ) {
                            out.append(String.format("Only %d can be added at a time", limitNum));
                            out.append("\t\n");
                        }
                        launcherRuntime.addItemInventory(0, material.getId(), num, material.getDamage());
                        String from = "浏览";
                        if ( isFromSearch ) {
                            from = "搜索";
                        }
                        isFromSearch = false;
                        HashMap<String, String> dataMap = new HashMap<String, String>();
                        dataMap.put("from", from);
                        String type = getTypeNameForTrack(currentPage);
                        dataMap.put("type", type);
                        dataMap.put("itemid", material.getId() + "");
                        dataMap.put("number", seek_num + "");
                        Tracker.onEvent(MyApplication.getApplication(), "floatwin_item_add_click", dataMap);
                        Log.i("floatTrackdata", "from = " + from + " type = " + type + " id =" + material.getId() + "number = "
                            + seek_num);
                    }
                }
                // The cap messages of the whole batch are shown together in one long toast.
                if ( !StringUtils.isNull(out.toString()) ) {
                    ToastUtils.showCustomToast(mContext, out.toString(), Toast.LENGTH_LONG);
                }
                out.setLength(0);
                // Item and favourite selections are cleared here, while pluginChoiceMap is left as
                // it is.
                entityCollectList.clear();
                itemstackAddedList.clear();
                nofityPageDataChange(true,currentPage);
            }
        }
    }
    
    /**
     * Only the creature panel can remove creatures; other panels return at once.
     */
    final void doDelCreature()
    {
        
        if ( currentLayout == -1 )
            return;
        
        if ( currentLayout != BIO_LAYOUT ) {
            return;
            
        }
        
        int gameMode = launcherRuntime.getGameMode();
        // In game mode 1 creatures are not removed; the selection is cleared, the strong button
        // greyed and the grid redrawn.
        if ( gameMode == 1 ) {
            ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_mob_del_creative));
            entityAddedList.clear();
            reflashHandler.sendEmptyMessage(AnimalChangeHandler.MY_ANIMAL);
            nofityPageDataChange(true,currentPage);
            return;
        }
        
        if ( entityAddedList == null || entityAddedList.size() == 0 ) {
            if ( launcherRuntime.getGameMode() != 1 )
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_mob_del));
            return;
        }
        for ( AnimalDataItem animal : entityAddedList.values() ) {
            // Each selected creature's type id is passed to removeEntityTypeItems; a tracking
            // event follows only when the creature has a name.
            launcherRuntime.removeEntityTypeItems(animal.getAnimalType().getId());
            String modname = animal.getName();
            if ( modname != null && !TextUtils.isEmpty(modname) ) {
                Tracker.onEvent(MyApplication.getApplication(), "floatwin_mod_kill_click", new String[]{ "name", modname });
                Log.i("floatTrackdata", "floatwin_mod_kill_click name = " + modname);
            }
        }
        entityAddedList.clear();
        nofityPageDataChange(true,currentPage);
        reflashHandler.sendEmptyMessage(AnimalChangeHandler.MY_ANIMAL);
    }
    
    /**
     * Searches are only carried out in the items panel once its pages exist.
     */
    final void doSearch(String key)
    {
        if ( key == null )
            return;

        Log.d("maserdebug", "doSearch:" + currentPage);
        Log.d("maserdebug", "currentLayout:" + currentLayout);
        // 如果是物品界面
        if ( currentPage != -1 ) {
            // Search mode makes gridViewItemClick index mItemStackSearchList instead of a type's
            // own list.
            inSearchStatus = true;
            mItemStackSearchList.clear();
            key = key.toLowerCase();
            if ( currentLayout == ITEMS_LAYOUT ) {
                // Every material of every type whose lower-cased name contains the lower-cased key
                // is collected, so "Iron" matches any name containing "iron" in any case.
                for ( int i = 0; i < materialTypeMaps.size(); i++ ) {
                    int itemType = materialTypeMaps.keyAt(i);
                    List<Material> listMaterial = materialTypeDataMaps.get(itemType);
                        for ( Material materialItem : listMaterial ) {
                            if (materialItem.getName() != null && materialItem.getName().toLowerCase().contains(key)) {
                                mItemStackSearchList.add(materialItem);
                        }
                    }
                }
                Log.d("maserdebug", "mItemStackSearchList.size():" + mItemStackSearchList.size());
                if ( mItemStackSearchList.size() > 0 ) {
                    hasSearchResult = true;
                    isFromSearch = true;
                    // Results are shown on the first material-type page (position
                    // collectCurrentPage, page number collectCurrentPage + 1). currentPage is set
                    // here directly so the following refresh targets that page.
                    mPager.setCurrentItem(collectCurrentPage);
                    currentPage = collectCurrentPage + 1;
                    Tracker.onEvent(MyApplication.getApplication(), "floatwin_item_searchdo_click", "1");
                    Log.i("floatTrackdata", "floatwin_item_searchdo_click = 1");
                    nofityPageDataChange(true,currentPage);
                }
                else {
                    // A search with no results only sends tracking; the current page and
                    // selections stay as they were.
                    Tracker.onEvent(MyApplication.getApplication(), "floatwin_item_searchdo_click", "0");
                    Log.i("floatTrackdata", "floatwin_item_searchdo_click = 0");
                }
            }
        }
        
    }
    
    /**
     * The change panel needs exactly one selected bag entry; an empty bag and any other count end
     * in a toast.
     */
    final void doChangeMyBag()
    {
        // 背包为空
        if ( userBagList.size() == 0 ) {
            ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_422_0));
        }
        else {
            if ( userBagStatus.size() != 1 ) {
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.only_select_one));
            }
            else if ( myBagChangeHandler != null ) {
                myBagChangeHandler.showOrHideMyBagChange(true);
                myBagChangeHandler.initData();
            }
        }
        
    }
    
    /**
     * Deletes the selected bag entries from a copy, then replaces userBagList with the copy and
     * sends it to the game only if something was deleted.
     */
    final void doDelBagItem()
    {
        if ( userBagList.size() == 0 ) {
            ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_422_0));
        }
        else {
            List<BagItem> userBagListNew = new ArrayList<BagItem>();
            Log.d("maserdebug", "before del:" + userBagList.size());
            userBagListNew.addAll(userBagList);
            Iterator<BagItem> it = userBagListNew.iterator();
            boolean isDel = false;
            // i counts every element of the copy, including removed ones, so it stays equal to the
            // original list index that userBagStatus holds.
            for ( int i = 0; it.hasNext(); i++ ) {
                BagItem bagItem = it.next();
                if ( userBagStatus.contains(i) ) {
                    it.remove();
                    HashMap<String, String> dataMap = new HashMap<String, String>();
                    String from = "";
                    if ( currentPage == myBagCurrentPage ) {
                        from = "背包";
                    } else if ( currentPage == collectCurrentPage ) {
                        from = "收藏";
                    }
                    if ( !TextUtils.isEmpty(from) ) {
                        dataMap.put("from", from);
                        dataMap.put("itemid", bagItem.getId() + "");
                        Tracker.onEvent(MyApplication.getApplication(), "floatwin_item_del_click", dataMap);
                        Log.i("floatTrackdata", "from = " + from + " --> id" + bagItem.getId());
                    }
                    isDel = true;
                }
            }
            userBagList.clear();
            userBagList.addAll(userBagListNew);
            // After any delete attempt the selection is cleared and both bag buttons lose their
            // listeners, matching the zero-selection state of gridViewItemClick.
            mBagDelList.clear();
            userBagStatus.clear();
            sel_all_btn.setOnClickListener(null);
            del_btn.setOnClickListener(null);
            sel_all_btn.setBackgroundResource(R.color.desc_grey);
            del_btn.setBackgroundResource(R.color.desc_grey);
            Log.d("maserdebug", "after del:" + userBagList.size());
            if ( isDel ) {
                // The trimmed list is pushed to the game before the page is redrawn from
                // userBagList.
                launcherRuntime.refreshUserBag(userBagList);
                nofityPageDataChange(true,currentPage);
            }
            else {
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.FloatMainView_467_0));
            }
            
        }
        
    }
    
    /**
     * Swaps the add bar for the search bar and starts from an empty query and no results.
     */
    final void enterSearch()
    {
        mItemStackSearchList.clear();
        hasSearchResult = false;
        search_etxt.setText("");
        add_layout.setVisibility(View.GONE);
        search_layout.setVisibility(View.VISIBLE);
    }
    
    /**
     * Selections and the page are reset only when the search had results; a search that found
     * nothing changed neither.
     */
    final void exitSearch()
    {
        add_layout.setVisibility(View.VISIBLE);
        search_layout.setVisibility(View.GONE);
        isFromSearch = false;
        inSearchStatus = false;
        if ( hasSearchResult ) {
            resetItemsAdded();
            nofityPageDataChange(false,currentPage);
        }
    }
    
    /**
     * Replaces the local bag with the game's bag; the old selection indexes no longer apply, so
     * they are cleared.
     */
    final void syncGameBagList()
    {

        userBagList.clear();
        userBagList.addAll(launcherRuntime.getUserBag());
        userBagStatus.clear();

    }

    /**
     * The empty selection goes through reflashHandler, so the strong button is greyed on the
     * handler's thread.
     */
    final void resetBioAdded()
    {
        entityAddedList.clear();
        reflashHandler.sendEmptyMessage(AnimalChangeHandler.MY_ANIMAL);
    }

    final void resetItemsAdded()
    {
        itemstackAddedList.clear();
        entityCollectList.clear();
    }

    /**
     * Finds every panel layout, wires the left radio group, then builds and initializes the panel
     * helpers. A null frame leaves everything unbuilt.
     */
    private void handleLeftView()
    {
        if ( mFrameView != null ) {

            menuesv = (ScrollView) mFrameView.findViewById(R.id.menuesv);
            mSelectionLayout = mFrameView.findViewById(R.id.right_selection);
            new SelectionView(mSelectionLayout);

            // 游戏
            mGameNormalLayout = mFrameView.findViewById(R.id.right_game);

            // 玩家
            mPlayerNormalLayout = (RelativeLayout) mFrameView.findViewById(R.id.right_player);
            // 药水
            mPotionLayout = (RelativeLayout) mFrameView.findViewById(R.id.right_portion);
            // 物品
            mGoodsLayout = (RelativeLayout) mFrameView.findViewById(R.id.right_goods);

            // bio
            mBioLayout = (RelativeLayout) mFrameView.findViewById(R.id.right_bio);
            // 传送
            mGoLayout = (RelativeLayout) mFrameView.findViewById(R.id.right_go);

            // 截屏
            mScreenLayout = (RelativeLayout) mFrameView.findViewById(R.id.right_screen);
            // 附魔台
            mEnchantLayout = (RelativeLayout) mFrameView.findViewById(R.id.right_enchant);

            // 好友管理
            mFriendLayout = (LinearLayout) mFrameView.findViewById(R.id.right_friend);

            mSavemapLayout = (RelativeLayout) mFrameView.findViewById(R.id.right_mapbackup);

            // 建筑库
            mBuildingLayout = (RelativeLayout) mFrameView.findViewById(R.id.right_building);

            // The listener is attached after every panel layout has been found, because the
            // check() calls below fire it and it touches all of them through closeAllRightLayout.
            mRadioGroupLeft = (RadioGroup) mFrameView.findViewById(R.id.radiogroup_right);
            mRadioGroupLeft.setOnCheckedChangeListener(listener_right);

            adImageView = ( ImageView ) mFrameView.findViewById(R.id.iv_ad);

            rl_ads = ( RelativeLayout ) mFrameView.findViewById(R.id.rl_ads_view);
            iv_close = ( ImageView ) mFrameView.findViewById(R.id.iv_close);
            iv_close.setOnClickListener(btn_click_listerner);
            adImageView.setOnClickListener(btn_click_listerner);
            // The very first opening lands on the player panel and records that; every later build
            // starts on the game panel.
            if ( PrefUtil.isFirstInFloat() ) {
                mRadioGroupLeft.check(R.id.rb_player);
                PrefUtil.setFirstInFloat();
            }
            else {
                mRadioGroupLeft.check(R.id.rb_normal);
            }

            mPlayerRadioButton = ( RadioButton ) mFrameView.findViewById(R.id.rb_player);

            // 药水
            mPotionView = new PotionView(mContext, mPotionLayout);
            mScreenShortView = new ScreenShortView(mContext, mScreenLayout,launcherRuntime,this);
            mGoLocationView = new GoLocationView(mContext, mGoLayout,launcherRuntime);

            mTypingColorView = new TypingColorView(mContext, mGameNormalLayout);
            // 游戏和玩家panel

            mGameNomalView = new GameNomalView(mContext, mGameNormalLayout,launcherRuntime, this);
            mPlayerNomalView = new PlayerNormalView(mContext, mPlayerNormalLayout,launcherRuntime, mRightButton);

            mFriendView = new FriendView(mContext, mFriendLayout,launcherRuntime);

            mBuildingView = new BuildingView(mContext, mBuildingLayout,this);
            // Tabs are shown per game version before the panels are initialized.
            handleLeftMenuByVersion();


            // gridViewItemClick reads a bio grid position as an index into this list.
            allAddableAnimalList = GridViewAdapter.reloadAllAddableAnimalList(mContext);
            mPotionView.initPotionLayout();
            mScreenShortView.initScreenShort();

            mGoLocationView.initGoLayout();

            mGameNomalView.initNormalLayout();
            mPlayerNomalView.initNormalLayout();
            mTypingColorView.initColorView();
            initGoodsViewList();
            initBioViewList();
            initEnchant();
            // Map backup, building initialization and the composed-item table exist only on these
            // versions; elsewhere mSaveMapView and mBagItemComposedTableView stay null and the
            // code that uses them checks for that.
            if ( McInstallInfoUtil.isVersion13() || McInstallInfoUtil.isVersion14Early() || McInstallInfoUtil.isVersion15Early()
                || McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isVersion17OrLater() || McInstallInfoUtil.isBedrockVersion100()
                || McInstallInfoUtil.isBedrockVersion101() || McInstallInfoUtil.isBedrockVersion102OrLater() ) {
            mSaveMapView = new SaveMapView(mContext, mSavemapLayout,launcherRuntime,this);
            mBuildingView.initBuildingLayout();
            mBagItemComposedTableView = new BagItemComposedTableView(mContext, mFrameView,launcherRuntime);
        }
            
            // Runs again because initBioViewList may have made strong_btn visible on these
            // versions; on versions newer than 1.13 this hides it once more.
            resetButton();
            
        }
    }

    /**
     * Makes visible the enchant, potion and map backup tabs and their divider lines that apply to
     * the detected game version; resetButton then hides enchanting again on versions newer than
     * 1.13.
     */
    private void handleLeftMenuByVersion()
    {

        if ( McInstallInfoUtil.isVersion12() ) {
            RadioButton rb_enchant = (RadioButton) mRadioGroupLeft.findViewById(R.id.rb_enchant);
            if ( rb_enchant != null ) {
                rb_enchant.setVisibility(View.VISIBLE);
            }
        }
        else if ( McInstallInfoUtil.isVersion11() ) {
            RadioButton rb_portion = (RadioButton) mRadioGroupLeft.findViewById(R.id.rb_portion);
            if ( rb_portion != null )
                rb_portion.setVisibility(View.VISIBLE);
        }
        else if ( McInstallInfoUtil.isVersion13() ) {
            RadioButton rb_enchant = (RadioButton) mRadioGroupLeft.findViewById(R.id.rb_enchant);
            if ( rb_enchant != null ) {
                mRadioGroupLeft.findViewById(R.id.enchant_line).setVisibility(View.VISIBLE);
                rb_enchant.setVisibility(View.VISIBLE);
            }
            mRadioGroupLeft.findViewById(R.id.rb_save_map).setVisibility(View.VISIBLE);
            mRadioGroupLeft.findViewById(R.id.map_line).setVisibility(View.VISIBLE);
        }
        else if ( McInstallInfoUtil.isVersion14Early() ) {
            RadioButton rb_enchant = (RadioButton) mRadioGroupLeft.findViewById(R.id.rb_enchant);
            if ( rb_enchant != null ) {
                mRadioGroupLeft.findViewById(R.id.enchant_line).setVisibility(View.VISIBLE);
                rb_enchant.setVisibility(View.VISIBLE);
            }

            mRadioGroupLeft.findViewById(R.id.rb_save_map).setVisibility(View.VISIBLE);
            mRadioGroupLeft.findViewById(R.id.map_line).setVisibility(View.VISIBLE);
        }
        else if ( McInstallInfoUtil.isVersion15Early() ) {
            // On 0.15 names of the form 0.15.0.a followed by one digit hide the potion tab; any
            // other 0.15 build shows it.
            if ( !McInstallInfoUtil.getMinecraftVersionName(mContext).matches("0\\.15\\.0\\.a\\d") ) {
                RadioButton rb_portion = (RadioButton) mRadioGroupLeft.findViewById(R.id.rb_portion);
                rb_portion.setVisibility(View.VISIBLE);
            }
            else {
                RadioButton rb_portion = (RadioButton) mRadioGroupLeft.findViewById(R.id.rb_portion);
                rb_portion.setVisibility(View.GONE);
            }

            RadioButton rb_enchant = (RadioButton) mRadioGroupLeft.findViewById(R.id.rb_enchant);
            if ( rb_enchant != null ) {
                mRadioGroupLeft.findViewById(R.id.enchant_line).setVisibility(View.VISIBLE);
                rb_enchant.setVisibility(View.VISIBLE);
            }
            mRadioGroupLeft.findViewById(R.id.rb_save_map).setVisibility(View.VISIBLE);
            mRadioGroupLeft.findViewById(R.id.map_line).setVisibility(View.VISIBLE);
        }
        else if ( McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isVersion17OrLater()
            || McInstallInfoUtil.isBedrockVersion100() || McInstallInfoUtil.isBedrockVersion101()
            || McInstallInfoUtil.isBedrockVersion102OrLater() ) {
            RadioButton rb_enchant = (RadioButton) mRadioGroupLeft.findViewById(R.id.rb_enchant);
            if ( rb_enchant != null ) {
                mRadioGroupLeft.findViewById(R.id.enchant_line).setVisibility(View.VISIBLE);
                rb_enchant.setVisibility(View.VISIBLE);
            }
            
            mRadioGroupLeft.findViewById(R.id.rb_save_map).setVisibility(View.VISIBLE);
            mRadioGroupLeft.findViewById(R.id.map_line).setVisibility(View.VISIBLE);
        }
        
        resetButton();
    }

    /**
     * Removes the enchant tab, its divider and the creature strong button on versions newer than
     * 1.13.
     */
    private void resetButton()
    {
        if ( McInstallInfoUtil.isNewerThan_1_13() ) {
            // 去除附魔台
            RadioButton rb_enchant = (RadioButton) mRadioGroupLeft.findViewById(R.id.rb_enchant);
            if ( rb_enchant != null ) {
                mRadioGroupLeft.findViewById(R.id.enchant_line).setVisibility(View.GONE);
                rb_enchant.setVisibility(View.GONE);
            }

            mBioLayout.findViewById(R.id.strong_btn).setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the creature grid, the shared seek listener at count 1, the add and remove buttons,
     * the strong button and the gather toggle.
     */
    private void initBioViewList()
    {
        mGridView = (GridView) mBioLayout.findViewById(R.id.gridview);
        mGridViewAdapter = new GridViewAdapter(mContext, 0, this);
        mGridView.setAdapter(mGridViewAdapter);
        
        bio_seek_num = 1;
        bio_seek_bar = (SeekBar) mBioLayout.findViewById(R.id.bio_seek_bar);
        bio_seek_bar.setProgress(bio_seek_num);
        bio_seek_num_txt = (TextView) mBioLayout.findViewById(R.id.bio_count);
        bio_seek_num_txt.setText(String.valueOf(bio_seek_num));
        
        bio_addBtn = (Button) mBioLayout.findViewById(R.id.bio_add_btn);
        bio_addBtn.setOnClickListener(btn_click_listerner);
        bio_seek_bar.setOnSeekBarChangeListener(seek_listener);
        bio_addBtn = (Button) mBioLayout.findViewById(R.id.bio_del_btn);
        bio_addBtn.setOnClickListener(btn_click_listerner);
        
        strong_btn = (Button) mBioLayout.findViewById(R.id.strong_btn);
        strong_btn.setOnClickListener(btn_click_listerner);
        bio_bottom_layout = (LinearLayout) mBioLayout.findViewById(R.id.bio_bottom_layout);
        // Consumes every touch on the bottom bar so it only shows a pressed state and no touch
        // reaches views behind it.
        bio_bottom_layout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                    v.setPressed(true);
                }
                else if ( event.getAction() == MotionEvent.ACTION_UP ) {
                    v.setPressed(false);
                }
                
                return true;
            }
            
        });
        ((ImageView) mBioLayout.findViewById(R.id.bio_gather_club_badge)).setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // The club badge acts as a second trigger for the gather toggle.
                tBtnBioGather.performClick();
                
            }
        });
        tBtnBioGather = (ToggleButton) mBioLayout.findViewById(R.id.tBtn_bio_gather);
        // Users who are not club members always start with gathering off.
        if (!MyApplication.getApplication().isUserClubMember()) {
            tBtnBioGather.setChecked(false);
        }
        tBtnBioGather.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean flag)
            {
                // Switching gathering drops the creature selection first, so the strong button and
                // grid show no stale choices.
                entityAddedList.clear();
                reflashHandler.sendEmptyMessage(AnimalChangeHandler.MY_ANIMAL);
                mGridViewAdapter.notifyDataSetChanged();
                // Gathering itself, behind the club gate, is the extracted listener's.
                new GatherMobCheckChangeListener(FloatMainView.this).onCheckedChanged(button, flag);
            }
        });
        
        if ( McInstallInfoUtil.isVersion13() || McInstallInfoUtil.isVersion14Early() || McInstallInfoUtil.isVersion15Early()
            || McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isVersion17OrLater() || McInstallInfoUtil.isBedrockVersion100()
            || McInstallInfoUtil.isBedrockVersion101() || McInstallInfoUtil.isBedrockVersion102OrLater() ) {
            strong_btn.setVisibility(View.VISIBLE);
            // The animal change handler reports back through reflashHandler, whose MY_ANIMAL
            // message resets the strong button.
            animalChangeHandler = new AnimalChangeHandler(mBioLayout, mContext, reflashHandler,launcherRuntime);
        }
        
    }

    /**
     * Loads favourites once, builds the pager pages in a fixed order (bag, favourites, then one
     * page per material type) and wires the search bar, seek bar, buttons and tab strip.
     */
    private void initGoodsViewList()
    {
        if ( mItemCollectList == null ) {
            itemDao = new ItemCollectDao(mContext);
            mItemCollectList = itemDao.listAll();
        }

        if ( ( McInstallInfoUtil.isVersion14Early() && McInstallInfoUtil.mcVersion.getPatch() < 2 )
            || ( McInstallInfoUtil.isVersion15Early() && McInstallInfoUtil.mcVersion.getMinor() > 14 )
            || McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isBedrockVersion100() || McInstallInfoUtil.isBedrockVersion101() ) {
        }

        launcherRuntime.getDtPlugin();

        mViewList = new ArrayList<View>();
        mGridViewAdapterList = new ArrayList<GridViewAdapter>();
        addSize = 2;
        myBagCurrentPage = 1;
        collectCurrentPage = 2;

        // Page order fixes the numbering: bag (type 100) is page 1 and favourites (type 12345)
        // page 2, matching myBagCurrentPage and collectCurrentPage set just above.
        addRightGridView(100);
        addRightGridView(12345);

        int itemTypeSize = materialTypeMaps.size();
        // With, say, 9 material types this gives 11 pages, numbered 1 to 11; the type pages use
        // type keys 1 to 9.
        goodsPageSize = addSize + itemTypeSize;
        for ( int i = 1; i <= itemTypeSize; i++ ) {
            addRightGridView(i);
        }
        // The pager starts on the bag page.
        currentPage = 1;
        
        // 我的背包，变身
        myBagChangeHandler = new MyBagChangeHandler(mGoodsLayout, mContext, launcherRuntime, reflashHandler, this);
        myBagChangeHandler.initUI();
        // 搜索输入
        add_layout = (RelativeLayout) mGoodsLayout.findViewById(R.id.goods_add_layout);
        search_layout = (LinearLayout) mGoodsLayout.findViewById(R.id.goods_search_layout);
        
        goods_bottom_layout = (LinearLayout) mGoodsLayout.findViewById(R.id.goods_bottom_layout);
        // Consumes touches on the bottom bar so they only show a pressed state and do not reach
        // the grid behind it.
        goods_bottom_layout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                    v.setPressed(true);
                }
                else if ( event.getAction() == MotionEvent.ACTION_UP ) {
                    v.setPressed(false);
                }
                
                return true;
            }
            
        });
        
        seek_num = 1;
        // 收藏
        collectBtn = (Button) mGoodsLayout.findViewById(R.id.goods_collect_btn);

        collectBtn.setOnClickListener(btn_click_listerner);

        // 删除背包
        del_btn = (Button) mGoodsLayout.findViewById(R.id.del_bagitem_btn);
        // The delete and change buttons start disabled and grey; gridViewItemClick enables them
        // once a bag entry is selected.
        del_btn.setOnClickListener(null);
        del_btn.setBackgroundResource(R.color.desc_grey);
        sel_all_btn = (Button) mGoodsLayout.findViewById(R.id.sel_bagall_btn);

        sel_all_btn.setOnClickListener(null);
        sel_all_btn.setBackgroundResource(R.color.desc_grey);
        // 我的背包条
        myBagLy = (LinearLayout) mGoodsLayout.findViewById(R.id.mybagly);
        // 搜索添加条
        itemLy = (LinearLayout) mGoodsLayout.findViewById(R.id.itemly);
        
        // 添加
        addBtn = (Button) mGoodsLayout.findViewById(R.id.goods_add_btn);
        
        addBtn.setOnClickListener(btn_click_listerner);
        seek_bar = (SeekBar) mGoodsLayout.findViewById(R.id.seek_bar);
        seek_bar.setProgress(seek_num);
        seek_num_txt = (TextView) mGoodsLayout.findViewById(R.id.count);
        seek_num_txt.setText(String.valueOf(seek_num));

        // 取消搜索
        cancelSearchBtn = (TextView) mGoodsLayout.findViewById(R.id.search_cancel_btn);
        cancelSearchBtn.setOnClickListener(btn_click_listerner);

        search_switch_btn = ( ImageButton ) mGoodsLayout.findViewById(R.id.search_switch_item);
        search_switch_btn.setOnClickListener(btn_click_listerner);
        // 输入框
        search_etxt = (EditText) mGoodsLayout.findViewById(R.id.float_search_etxt);

        search_etxt.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // The keyboard's search action behaves like tapping the search icon. Returning
                // false leaves the action to the default handling as well.
                if ( actionId == EditorInfo.IME_ACTION_SEARCH ) {
                    search_switch_btn.callOnClick();
                }
                return false;
            }
        });

        search_etxt.setOnKeyListener(new View.OnKeyListener()
        {
            
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Volume, menu and Back only close the keyboard while the search field has focus;
                // returning true keeps Back from reaching the frame's listener and hiding the
                // menu.
                if ( keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    || keyCode == KeyEvent.KEYCODE_MENU || keyCode == KeyEvent.KEYCODE_BACK ) {
                    InputMethodManager imm = ( InputMethodManager ) search_etxt.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    return true;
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
        // Selecting a tab is where currentPage follows the pager; the bag page syncs the bag, and
        // the button state is then refreshed for the new page (GoodsTabPageChangeListener).
        tabs.setOnTabPageChangeListener(new GoodsTabPageChangeListener(this));
        mPager.setAdapter(new GoodsPagerAdapter(this));
        
        tabs.setViewPager(mPager);
        setTabsValue();

    }

    /**
     * Inflates one pager page with a grid of the given type and appends its view and adapter at
     * the same index, so page order is the order of calls. The favourites and plugin types also
     * capture the page's tip view, and the plugin type gets an adapter that can load plugin
     * images.
     */
    private void addRightGridView(int type)
    {
        View view = LayoutInflater.from(mContext).inflate(R.layout.float_right_gridview_normal, null);
        GridView gridview = (GridView) view.findViewById(R.id.gridview);
        GridViewAdapter gridAdapter = null;
        if ( type == 12345 ) {
            if ( collectTipView == null ) {
                collectTipView = ( TextView ) view.findViewById(R.id.tip);
            }
        }
        else if ( type == 67890 ) {
            if ( pluginTipView == null ) {
                pluginTipView = ( TextView ) view.findViewById(R.id.tip);
            }
            gridAdapter = new GridViewAdapter(mContext, type, loadJsDrw, this);
        }
        if ( gridAdapter == null ) {
            gridAdapter = new GridViewAdapter(mContext, type, this);
        }
        gridview.setAdapter(gridAdapter);
        mGridViewAdapterList.add(gridAdapter);
        mViewList.add(view);
    }

    /**
     * The creature grid is refreshed whenever the bio panel is open, whatever the arguments.
     * Otherwise canChange refreshes only the given page when it lies in 1..goodsPageSize (page 3
     * refreshes adapter 2), and false refreshes every page.
     */
    final void nofityPageDataChange(boolean canChange,int selCurrentPage)
    {
        if ( currentLayout == BIO_LAYOUT ) {
            mGridViewAdapter.notifyDataSetChanged();
        }
        else if ( canChange ) {
                if ( selCurrentPage >= 1 && selCurrentPage <= goodsPageSize ) {
                mGridViewAdapterList.get(selCurrentPage - 1).notifyDataSetChanged();
            }
        }
        else {
            for ( int i = 1; i <= goodsPageSize; i++ ) {
                mGridViewAdapterList.get(i - 1).notifyDataSetChanged();
            }
        }

    }


    /**
     * Toggles the tapped entry in the selection for the grid type: 0 creatures, below 10 material
     * types, 100 bag slots, 12345 favourites, 67890 plugin items. The current page is refreshed
     * afterwards so highlights follow.
     */
    public void gridViewItemClick(int type, View view, int position)
    {
        tmpList = null;
        mItemStackList = null;
        mItemStack = null;
        mEntityItem = null;
        int key;
        mType = type;
        if ( mType == 0 ) {
            if ( allAddableAnimalList != null && allAddableAnimalList.size() > 0 ) {
                AnimalDataItem animal = allAddableAnimalList.get(position);
                if ( animal == null )
                    return;
                key = animal.getAnimalType().getId();
                if ( entityAddedList.containsKey(key) ) {
                    entityAddedList.remove(key);
                }
                else {
                    entityAddedList.put(key, animal);
                }
                // The strong button works on one creature, so it is enabled only when exactly one
                // is selected.
                if ( entityAddedList.size() == 1 ) {
                    strong_btn.setOnClickListener(btn_click_listerner);
                    strong_btn.setBackgroundResource(R.color.much_green);
                }
                else {
                    strong_btn.setOnClickListener(null);
                    strong_btn.setBackgroundResource(R.color.desc_grey);

                }
            }
        }
        else if ( mType < 10 ) {
            mItemStackList = materialTypeDataMaps.get(type);
            // In search mode the tapped position indexes the search results shown on the page, not
            // the type's full list.
            if ( !inSearchStatus )
                tmpList = mItemStackList;
            else
                tmpList = mItemStackSearchList;
            if ( tmpList != null && tmpList.size() > 0 ) {
                Material itemStack = tmpList.get(position);
                if ( itemStack == null )
                    return;
                // One key per id and damage pair: id 5 with damage 2 gives (5 << 16) + 2 = 327682,
                // so the same id with another damage is a separate selection.
                key = ( ( itemStack.getId() << 16 ) + itemStack.getDamage() );
                if ( itemstackAddedList.containsKey(key) ) {
                    itemstackAddedList.remove(key);
                }
                else {
                    itemstackAddedList.put(key, itemStack);
                }
            }
        }
        else if ( mType == 100 ) {
            if ( userBagStatus.contains(position) ) {
                // The boxing cast selects remove(Object), so the entry equal to position is
                // removed.
                userBagStatus.remove(( Integer ) position);
            }
            else {
                userBagStatus.add(position);
            }
            // None selected disables both buttons; one enables delete and change; more than one
            // leaves only delete, since change works on a single entry.
            if ( userBagStatus.size() < 1 ) {
                sel_all_btn.setOnClickListener(null);
                del_btn.setOnClickListener(null);
                sel_all_btn.setBackgroundResource(R.color.desc_grey);
                del_btn.setBackgroundResource(R.color.desc_grey);

            }
            else if ( userBagStatus.size() == 1 ) {
                sel_all_btn.setOnClickListener(btn_click_listerner);
                sel_all_btn.setBackgroundResource(R.color.much_green);
                del_btn.setOnClickListener(btn_click_listerner);
                del_btn.setBackgroundResource(R.color.much_green);
            }  else {
                sel_all_btn.setOnClickListener(null);
                del_btn.setOnClickListener(btn_click_listerner);
                sel_all_btn.setBackgroundResource(R.color.desc_grey);
                del_btn.setBackgroundResource(R.color.much_green);
            }
        }
        else if ( mType == 12345 ) {
            ItemCollect tmpItem;
            int itemKey;
            if ( mItemCollectList != null && mItemCollectList.size() > 0 ) {
                tmpItem = mItemCollectList.get(position);
                itemKey = tmpItem.getId();
                if ( entityCollectList.containsKey(itemKey) ) {
                    entityCollectList.remove(itemKey);
                }
                else {
                    entityCollectList.put(itemKey, tmpItem);
                    // Tapping an enchanted favourite also shows its enchantment name from
                    // DtEnchant.
                    if ( !StringUtils.isNull(tmpItem.getExt1()) ) {
                        String name = DtEnchant.getEnchantItemName(tmpItem.getExt1());
                        if ( !StringUtils.isNull(name) ) {
                            ToastUtils.showCustomToast(mContext, name);
                        }
                    }
                }
            }
        }
        else if ( mType == 67890 ) {
            PluginItem tmpItem;
            if (pluginItemList != null && pluginItemList.size() > 0 ) {
                tmpItem = pluginItemList.get(position);
                if ( pluginChoiceMap.containsKey(tmpItem.id) ) {
                    pluginChoiceMap.remove(tmpItem.id);
                } else {
                    pluginChoiceMap.put(tmpItem.id, tmpItem);
                }
            }
        }
        nofityPageDataChange(true,currentPage);

    }
    
    /**
     * Maps seek bar progress to an item count: 0 gives 1, below 32 gives progress / 3 with at
     * least 1 (2 gives 1, 30 gives 10), 32 to 48 gives 16, 49 to 61 gives 32, and 62 or more gives
     * 64.
     */
    final int getProgress(int progress)
    {
        int seeknum;
        if ( progress == 0 ) {
            seeknum = 1;
        }
        else if ( progress < 32 ) {
            seeknum = progress / 3;
            if ( seeknum == 0 )
                seeknum = 1;
        }
        else if ( progress <= 48 ) {
            seeknum = 16;
        }
        else if ( progress < 62 ) {
            seeknum = 32;
        }
        else {
            seeknum = 64;
        }
        return seeknum;
        
    }
    
    /**
     * Sizes are converted from dp and sp with the device metrics, so 54 dp becomes 108 px at a
     * density of 2.
     */
    private void setTabsValue()
    {
        
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线的颜色
        tabs.setDividerColor(Color.parseColor("#00000000"));

        // 设置底线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54,
            mDisplayMetrics));
        // 设置Tab底部线的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
            mDisplayMetrics));
        // 设置Tab Title文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
            mDisplayMetrics));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColor(Color.parseColor("#27a377"));
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColor(Color.parseColor("#ffffff"));
        // 取消点击Tab时的背景色
        tabs.setTabBackground(Color.parseColor("#00000000"));
    }
    
    /**
     * Hides every right-hand panel and the composed-item table, so the caller can then show
     * exactly one panel.
     */
    final void closeAllRightLayout()
    {
        mSelectionLayout.setVisibility(View.GONE);
        mGameNormalLayout.setVisibility(View.GONE);
        mPotionLayout.setVisibility(View.GONE);
        mGoodsLayout.setVisibility(View.GONE);
        mBioLayout.setVisibility(View.GONE);
        mGoLayout.setVisibility(View.GONE);
        mScreenLayout.setVisibility(View.GONE);
        mEnchantLayout.setVisibility(View.GONE);
        mPlayerNormalLayout.setVisibility(View.GONE);

        mFriendLayout.setVisibility(View.GONE);

        mSavemapLayout.setVisibility(View.GONE);
        mBuildingLayout.setVisibility(View.GONE);
        if ( mBagItemComposedTableView != null ) {
            mBagItemComposedTableView.hideTable();
        }
    }
    
    public void scrollToView()
    {
        // Posting defers the scroll to after pending layout, so it takes effect even when the menu
        // was just resized.
        menuesv.post(new Runnable()
        {
            @Override
            public void run()
            {
                menuesv.scrollTo(0, 0);
            }
        });
    }

    @Override
    public void onCloseGame()
    {
    }
    /**
     * Leaving a map hides the floating and skin buttons, turns off high-level enchanting and
     * flying, drops item selections and lets each panel release its map data.
     */
    @Override
    public void onFreeMap(String namePath)
    {
        
        mRightButton.hide();
        hideSkinChangeBtn();
        enchantSwitch = false;
        if ( TbLevel != null ) {
            TbLevel.setChecked(enchantSwitch);
        }

        launcherRuntime.enableCanFly(false);
        resetItemsAdded();
        if ( mGoLocationView != null ) {
        mGoLocationView.setIsLeaveMap(true);
        mGoLocationView.recycleGoBitmap();
        }
        if ( mPotionView != null ) {
        mPotionView.leaveMapClearPotion();
        }


        if ( mScreenShortView != null ) {
            mScreenShortView.onFreedMap(true);
        }
        if ( mPlayerNomalView != null ) {
            mPlayerNomalView.freeMap();
        }
        if ( mSaveMapView != null ) {
            mSaveMapView.freeMap();
        }
        if ( mBuildingView != null ) {
            mBuildingView.onFreeMap();
        }
        // Undoes the constructor's event bus registration.
        EventBusManager.unregister(this);
    }

    // 进入地图，加载地图，创建新地图
    @Override
    public void onLoadMap(String namePath)
    {
        try {
            mRightButton.hide();

            if ( launcherRuntime.isMultiSkin() ) {
                showSkinChangeBtn();
            } else {
                hideSkinChangeBtn();
            }

            // 默认不显示小地图
            launcherRuntime.enableMiniMap(false);
            launcherRuntime.enablePlayerInvincible(false);


            launcherRuntime.enableSprintRunDoubleClick(false);
            launcherRuntime.enableShowBlood(true);
            launcherRuntime.enablePotionAttack(true);

            // 更新每个panel的状态
            if ( mGoLocationView != null ) {
                mGoLocationView.setIsLeaveMap(false);
                mGoLocationView.initGoData();
            }
            if ( mGameNomalView != null ) {
                mGameNomalView.resetNormalSettings();
            }
            if ( mPlayerNomalView != null ) {
                mPlayerNomalView.reset();
            }
            if ( mSaveMapView != null ) {
                mSaveMapView.initData();
            }

            userBagList.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onLoadNetMap()
    {
        
    }


    @Override
    public void onStartGame()
    {

    }


    @Override
    public void onScreenShotSucceed(Bitmap bmp, String path)
    {
        // Routing depends on the path: exactly "mcpemaster" with a bitmap goes to the screenshot
        // panel, a path containing "autoImg.png" or "mapbackup" goes to map backup when that panel
        // exists, and everything else goes to the teleport panel.
        if ( bmp != null && path != null && path.equals("mcpemaster") ) {
            mScreenShortView.showScreenShortBtmap(bmp);
        }else if ( path != null && path.indexOf("autoImg.png") > -1 && mSaveMapView != null ) {
            mSaveMapView.reflashAutoData();
        }else if ( path != null && path.indexOf("mapbackup") > -1 && mSaveMapView != null ){
            mSaveMapView.onScreenShort(bmp, path);
        }
        else {
            mGoLocationView.onScreenShort(bmp, path);
        }
        
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request code 1000 carries the screen-recording permission result to the screenshot
        // panel.
        if ( requestCode == 1000 ) {
            mScreenShortView.startRecording(resultCode, data);
        }
    }
    
    @Override
    public void onStop()
    {
        if ( mScreenShortView != null ) {
            mScreenShortView.onStop();
        }
    }

    @Override
    public void onDestory()
    {
    }

    /**
     * @Description: 录屏状态
     */
    public int getRecordState()
    {
        // Reports 0 when no screenshot panel has been built.
        if ( mScreenShortView != null ) {
            return mScreenShortView.getRecordState();
        }else {
        return 0;
    }
    }

    /**
     * On the listed versions page 1 reports "JS" and pages are offset by 4; elsewhere the offset
     * is 3. For example page 3 on other versions gives index 0, the first name, while a page below
     * the offset gives a negative index and so an empty string.
     */
    private String getTypeNameForTrack(int currentPageNum) {
        boolean tmpbool = false;
        if ((McInstallInfoUtil.isVersion14Early() && McInstallInfoUtil.mcVersion.getPatch() < 2)
                || (McInstallInfoUtil.isVersion15Early() && McInstallInfoUtil.mcVersion.getMinor() > 14)
                || McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isBedrockVersion100() || McInstallInfoUtil.isBedrockVersion101()) {
            tmpbool = true;
        }

        Log.i("floatTrackdata", "currentPageNum = " + currentPageNum);
        if ( tmpbool ) {
            if ( currentPageNum == 1 ) {
                return "JS";
            }
            currentPageNum -= 4;
        } else {
            currentPageNum -= 3;
        }
        return currentPageNum >= 0 && currentPageNum < itemTypeName.length ? itemTypeName[currentPageNum] : "";
    }

    @Override
    public void onChestStateChanged(int chestId, int state)
    {
        
    }

    @Override
    public void onSkinChanged() {
        // Acts only when the enter-map flag is 2; the button is then shown for multi-skin packs
        // and hidden for others.
        if (DtContextHelper.getEnterMapFlag() == 2) {
            if (launcherRuntime.isMultiSkin()) {
                showSkinChangeBtn();
            } else {
                hideSkinChangeBtn();
            }
        }
    }

    @Override
    public void onNetConnect()
    {
    }

    /**
     * Wires the enchant panel, loads enchant data through DtEnchant.loadAll, fills the level maps
     * and draws the first item's enchantments.
     */
    private void initEnchant()
    {
        enchantIcon = ( ImageView ) mEnchantLayout.findViewById(R.id.item_icon);
        enchantMakeButton = ( Button ) mEnchantLayout.findViewById(R.id.make_btn);
        enchantCollectButton = ( Button ) mEnchantLayout.findViewById(R.id.collect_btn);
        TbLevel = ( ToggleButton ) mEnchantLayout.findViewById(R.id.tb_level);
        enchantGridView = ( GridView ) mEnchantLayout.findViewById(R.id.item_gridview);
        enchantListView = ( ListView ) mEnchantLayout.findViewById(R.id.item_listview);

        mEnchantAdapter = new EnchantGridViewAdapter();
        enchantGridView.setAdapter(mEnchantAdapter);
        mEnchantListAdapter = new EnchantListViewAdapter();
        enchantListView.setAdapter(mEnchantListAdapter);
        enchantSwitch = false;
        TbLevel.setChecked(enchantSwitch);

        // Any touch down on the panel background collapses the item grid and redraws the panel;
        // the panel consumes all its touches.
        mEnchantLayout.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if ( event.getAction() == MotionEvent.ACTION_DOWN ) {
                    v.setPressed(true);
                    enchantExpandList = false;
                    setEnchantData();
                }
                else if ( event.getAction() == MotionEvent.ACTION_UP ) {
                    v.setPressed(false);
                }
                
                return true;
            }
            
        });

        TbLevel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            
            @Override
            public void onCheckedChanged(CompoundButton button, boolean status)
            {
                // Turning high mode on gives every offered enchantment without a high level
                // (missing or 0) a level of 10; existing high levels stay.
                if ( TbLevel.isChecked() ) {
                    enchantSwitch = true;
                    for ( EnchantItem enchantItem : enchantItems ) {
                        if ( enchantHightLevelMap.get(enchantItem.id) == null
                            || enchantHightLevelMap.get(enchantItem.id) == 0 ) {
                            enchantHightLevelMap.put(enchantItem.id, ( short ) 10);
                        }
                    }
                }
                else {
                    enchantSwitch = false;
                }
                mEnchantListAdapter.notifyDataSetChanged();
            }
        });

        // Saves the chosen item with its enchant pairs as a favourite; nothing ticked gives a
        // toast and no save.
        enchantCollectButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // Joins the chosen enchant ids and their levels with commas in HashSet order, so
                // {9 at 5, 12 at 1} gives "9,5,12,1". This is the Ext1 format doAddClick parses.
                StringBuilder builder = new StringBuilder();
                for ( short enchantId : enchantChoice ) {
                    if ( builder.length() >= 1 ) {
                        builder.append(",");
                    }
                    builder.append(enchantId).append(",").append(( enchantSwitch ? enchantHightLevelMap : enchantLevelMap ).get(enchantId));
                }
                if ( builder.length() == 0 ) {
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.enchant_no_select_toast));
                    return;
                }
                // 添加收藏
                ItemCollect item = new ItemCollect();
                item.setCreateTime(System.currentTimeMillis());
                // The favourite stores the enchanted item's id with damage 0 and its chName as the
                // name.
                item.setItemId(DtEnchant.enchantList.get(enchantChoicePosition).id);
                item.setDamage(0);
                item.setName(DtEnchant.enchantList.get(enchantChoicePosition).chName);
                item.setExt1(builder.toString());
                itemDao.save(item);
                mItemCollectList = itemDao.listAll();
                // Only the favourites page is refreshed, since the new favourite lands there, and
                // the button state then follows the new list.
                nofityPageDataChange(true,collectCurrentPage);
                setGoodsBtnStatus();
                ToastUtils.showCustomToast(mContext, mContext.getString(R.string.floatwin_collect_finished));
                
            }

        });
        // Tapping the item icon toggles the grid of enchantable items.
        enchantIcon.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                enchantExpandList = !enchantExpandList;
                setEnchantData();
            }
        });
        enchantMakeButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // On 0.12 with beta 6 to 8 enchanted items are refused with a toast before any
                // other check.
                if ( McInstallInfoUtil.mcVersion.getMajor() == 0 && McInstallInfoUtil.mcVersion.getMinor() == 12
                    && (McInstallInfoUtil.mcVersion.getBeta() >= 6 && McInstallInfoUtil.mcVersion.getBeta() <= 8) ) {
                    ToastUtils.showCustomToast(mContext,
                        mContext.getResources().getString(R.string.mcfloat_enchant_update_mc_version));
                    return;
                }
                if ( enchantChoice.isEmpty() ) {
                    ToastUtils.showCustomToast(mContext, mContext.getString(R.string.enchant_no_select_toast));
                    return;
                }
                // Each chosen id is followed by its level in the active mode's map: {9 at 5, 12 at
                // 1} gives a four-entry array 9, 5, 12, 1.
                int[] enchants = new int[enchantChoice.size() * 2];
                int index = 0;
                for ( short enchantId : enchantChoice ) {
                    enchants[index++] = enchantId;
                    enchants[index++] = ( enchantSwitch ? enchantHightLevelMap : enchantLevelMap ).get(enchantId);
                }
                // Adds exactly one enchanted item carrying every chosen id with its level.
                launcherRuntime.addEnchantItemInventory(DtEnchant.enchantList.get(enchantChoicePosition).id, 0,
                    enchants, 1);
            }

        });
        // Enchant data must be loaded before the level maps and the first setEnchantData, which
        // both read DtEnchant.
        DtEnchant.loadAll(mContext);

        initEnchatLevelMapData();

        setEnchantData();

    }

    /**
     * Resets the normal level of every enchantment to its maximum and the high level to 100,
     * discarding any levels the user set.
     */
    public void initEnchatLevelMapData()
    {
        enchantLevelMap.clear();
        enchantHightLevelMap.clear();
        for ( EnchantItem enchantItem : DtEnchant.enchantItems.values() ) {
            enchantLevelMap.put(enchantItem.id, enchantItem.level);
            enchantHightLevelMap.put(enchantItem.id, ( short ) 100);
        }
    }
    
    /**
     * 
     * <pre>
     * Description: 设置附魔物品
     *        
     * </pre>
     *
     */
    final void setEnchantData()
    {
        // With no enchantable items, or a choice index past the end of the list, nothing is
        // redrawn.
        if ( DtEnchant.enchantList.size() <= 0 || DtEnchant.enchantList.size() - 1 < enchantChoicePosition ) {
            return;
        }
        MaterialIcon icon = icons.get(new MaterialKey(( short ) DtEnchant.enchantList.get(enchantChoicePosition).id, ( short ) 0));
        if ( icon != null ) {
            // Dither, anti-aliasing and filtering are off so the small icon is scaled without
            // smoothing.
            BitmapDrawable drawable = new BitmapDrawable(icon.bitmap);
            drawable.setDither(false);
            drawable.setAntiAlias(false);
            drawable.setFilterBitmap(false);
            this.enchantIcon.setImageDrawable(drawable);
        }
        if ( enchantExpandList ) {
            enchantGridView.setVisibility(View.VISIBLE);
            enchantIcon.setBackgroundResource(R.drawable.float_menu_select);
            mEnchantAdapter.notifyDataSetChanged();
        }
        else {
            enchantGridView.setVisibility(View.GONE);
            enchantIcon.setBackgroundResource(R.drawable.float_menu);
        }
        // Each redraw starts from an empty choice. In high mode every offered enchantment that
        // isEnchantMutex allows is ticked; in normal mode nothing is.
        enchantChoice.clear();
        enchantItems = DtEnchant.getEnchantDataByItemId(DtEnchant.enchantList.get(enchantChoicePosition).id);
        if ( enchantSwitch ) {
            for ( EnchantItem enchantItem : enchantItems ) {
                if ( !isEnchantMutex(enchantItem.id) ) {
                    enchantChoice.add(enchantItem.id);
                }
            }
        }
        else {
            enchantChoice.clear();
        }
        mEnchantListAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the game activity's UI thread, creating the popup once and showing it at the top end
     * of the game window if it is not already showing. Without a game activity nothing happens.
     */
    private void showSkinChangeBtn()
    {
        final Activity mcActivity = LauncherManager.getInstance().getLauncherRuntime().getMcActivity();
        if ( mcActivity != null ) {
            mcActivity.runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if ( changeSkinBtn == null ) {
                        ImageView skinIcon = new ImageView(mcActivity);
                        skinIcon.setImageResource(R.drawable.float_menu);
                        // Each tap plays the next skin of the multi-skin pack (SkinChangeClickListener).
                        skinIcon.setOnClickListener(new SkinChangeClickListener(new ShowSkinChangeButtonRunnable(FloatMainView.this)));
                        changeSkinBtn = new PopupWindow(skinIcon, ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    }
                    if ( !changeSkinBtn.isShowing() ) {
                        changeSkinBtn.showAtLocation(mcActivity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
                    }
                }
            });
        }
    }

    /**
     * The showing state is checked again inside the runnable, because the popup may have changed
     * state before the UI thread runs it.
     */
    private void hideSkinChangeBtn()
    {
        if ( changeSkinBtn != null ) {
            Activity mcActivity = LauncherManager.getInstance().getLauncherRuntime().getMcActivity();
            if ( mcActivity != null ) {
                mcActivity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if ( changeSkinBtn != null && changeSkinBtn.isShowing() ) {
                            changeSkinBtn.dismiss();
                        }
                    }
                });
            }
        }
    }
    
    /**
     * Grid of items that can be enchanted, one cell per DtEnchant.enchantList entry, with getItem
     * returning the item id.
     */
    class EnchantGridViewAdapter extends BaseAdapter
    {
        final FloatMainView floatMainView = FloatMainView.this;

        private EnchantGridViewAdapter()
        {
        }
        
        @Override
        public int getCount()
        {
            return DtEnchant.enchantList.size();
        }
        
        @Override
        public Short getItem(int position)
        {
            return DtEnchant.enchantList.get(position).id;
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View itemView = convertView;
            ImageView icon;
            // The icon view is kept as the cell's tag, so a recycled cell skips the lookup.
            if ( itemView == null ) {
                itemView = LayoutInflater.from(mContext).inflate(R.layout.float_enchant_gridview_item, null);
                icon = ( ImageView ) itemView.findViewById(R.id.item_icon);
                itemView.setTag(icon);
            }
            else {
                icon = ( ImageView ) itemView.getTag();
            }
            if ( getItem(position) != null ) {
                MaterialIcon icont = icons.get(new MaterialKey(getItem(position), ( short ) 0));
                if ( icont != null ) {
                    BitmapDrawable drawable = new BitmapDrawable(icont.bitmap);
                    drawable.setDither(false);
                    drawable.setAntiAlias(false);
                    drawable.setFilterBitmap(false);
                    icon.setImageDrawable(drawable);
                }
                // The cell at enchantChoicePosition gets the selected frame; all others the plain
                // one.
                if ( enchantChoicePosition == position ) {
                    icon.setBackgroundResource(R.drawable.float_kuang_choice);
                }
                else {
                    icon.setBackgroundResource(R.drawable.float_kuang);
                }
                icon.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        ifFirstClickComposed = false;
                        enchantExpandList = false;
                        // Choosing an item collapses the grid; setEnchantData runs only when the
                        // choice changes, and it resets the ticked enchantments.
                        if ( enchantChoicePosition != position ) {
                            enchantChoicePosition = position;
                            setEnchantData();
                        }

                    }

                });
            }
            return itemView;
        }
        
    }

    /**
     * One row per enchantment in enchantItems, with a tick box and level controls that read and
     * write the active mode's level map.
     */
    class EnchantListViewAdapter extends BaseAdapter
    {
        final FloatMainView floatMainView = FloatMainView.this;
        
        /**
         * A single holder field is reassigned on every getView call; the row listeners capture
         * their own row's views in locals instead.
         */
        private ViewHolder holder                 = null;

        private EnchantListViewAdapter()
        {
        }
        
        @Override
        public int getCount()
        {
            return enchantItems == null ? 0 : enchantItems.size();
        }
        
        @Override
        public EnchantItem getItem(int position)
        {
            return enchantItems.get(position);
        }
        
        @Override
        public long getItemId(int position)
        {
            return position;
        }
        
        /**
         * Moves a level by one step, or by ten in high mode, and rejects results outside the
         * allowed range with a toast. For example, a normal enchant at its maximum of 5 plus one
         * gives 6 and is rejected with the range 1 to 5; a high level of 10 minus one step gives 0
         * and is rejected with 10 to 100. A missing level counts as the maximum.
         */
        final void changeLevel(EnchantItem item, short sign)
        {
            short max = item.level;
            int min;
            Short now = enchantLevelMap.get(item.id);
            if ( enchantSwitch ) {
                now = enchantHightLevelMap.get(item.id);
                sign = ( short ) (sign * 10);
                max = 100;
                min = 10;
            }
            else {
                min = 1;
            }
            short level = ( short ) ( ( now == null ? max : now ) + sign );
            if ( level >= 1 && level <= max ) {
                if ( enchantSwitch ) {
                    enchantHightLevelMap.put(item.id, level);
                }
                else {
                    enchantLevelMap.put(item.id, level);
                }
                notifyDataSetChanged();
            }
            else {
                String tips = String.format(StringUtils.getString(R.string.floatwin_enchant_toast),
                    ( short ) min, max);
                ToastUtils.showCustomToast(mContext, tips);
            }
        }
        
        /**
         * Greys the minus button at or below the minimum (10 when max is 100, otherwise 1) and the
         * plus button at or above the maximum, or when the range has one value, such as an
         * enchantment whose maximum is 1.
         */
        private void setLevelBtnGrey(Button plus, Button minus, Short level, Short max)
        {
            int min = 1;
            if ( max == 100 ) {
                min = 10;
            }
            minus.setBackgroundResource(R.drawable.float_minus);
            plus.setBackgroundResource(R.drawable.float_plus);
            if ( level <= min ) {
                minus.setBackgroundResource(R.drawable.float_minus_grey);
            }
            if ( max <= level || max == min ) {
                plus.setBackgroundResource(R.drawable.float_plus_grey);
            }
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            
            View view;
            if ( convertView == null ) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.float_enchant_listview_item, null);
                holder.bgView = view.findViewById(R.id.bg);
                holder.checkBox = ( CheckBox ) view.findViewById(R.id.item_checkbox);
                holder.title = ( TextView ) view.findViewById(R.id.title);
                holder.levelText = ( TextView ) view.findViewById(R.id.count);
                holder.plusBtn = ( Button ) view.findViewById(R.id.plus_btn);
                holder.minusBtn = ( Button ) view.findViewById(R.id.minus_btn);
                view.setTag(holder);
            }
            else {
                view = convertView;
                holder = ( ViewHolder ) convertView.getTag();
            }
            EnchantItem item = getItem(position);
            if ( item != null ) {
                // The tick box's id is set to the enchant id first, so any listener still attached
                // from a recycled row records the new row's id when the checked state is restored
                // below.
                holder.checkBox.setId(item.id);
                holder.title.setText(item.chName);
                Short level = ( short ) 1;
                Short max = item.level;
                try {
                    if ( max != null ) {
                        if ( enchantSwitch ) {
                            level = enchantHightLevelMap.get(item.id);
                            max = ( short ) 100;
                        }
                        else {
                            level = enchantLevelMap.get(item.id);
                        }
                        // A missing level while either map is empty refills both maps and reads
                        // again, so rows drawn before the maps were filled still show a level.
                        if ( level == null && (enchantLevelMap.size() == 0 || enchantHightLevelMap.size() == 0) ) {
                            initEnchatLevelMapData();
                            if ( enchantSwitch ) {
                                level = enchantHightLevelMap.get(item.id);
                                max = ( short ) 100;
                            }
                            else {
                                level = enchantLevelMap.get(item.id);
                            }
                        }
                        holder.levelText.setText(StringUtils.getString(R.string.floatwin_level_short) + level);
                        setLevelBtnGrey(holder.plusBtn, holder.minusBtn, level, max);
                    }

                }
                catch ( Exception e ) {
                    e.printStackTrace();
                }

                // The tick state is restored from enchantChoice, which is the source of truth,
                // since recycled rows carry their old state.
                if ( enchantChoice.contains(item.id) ) {
                    holder.checkBox.setChecked(true);
                }
                else {
                    holder.checkBox.setChecked(false);
                }
                // Tapping anywhere on the row flips the tick box, whose listener updates
                // enchantChoice.
                final CheckBox rowCheckBox = holder.checkBox;
                holder.bgView.setOnClickListener(new View.OnClickListener()
                {
                    
                    @Override
                    public void onClick(View v)
                    {
                        rowCheckBox.setChecked(!rowCheckBox.isChecked());
                    }
                });
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
                {
                    
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean checked)
                    {
                        // 复选框的id即附魔id
                        short enchantId = ( short ) button.getId();
                        if ( checked ) {
                            enchantChoice.add(enchantId);
                        }
                        else {
                            enchantChoice.remove(enchantId);
                        }
                        
                    }
                });
                
                holder.plusBtn.setOnClickListener(new View.OnClickListener()
                {
                    
                    @Override
                    public void onClick(View v)
                    {
                        changeLevel(item, ( short ) 1);
                        
                    }
                });
                
                holder.minusBtn.setOnClickListener(new View.OnClickListener()
                {
                    
                    @Override
                    public void onClick(View v)
                    {
                        changeLevel(item, ( short ) -1);

                    }
                });
            }
            return view;
        }

        private class ViewHolder
        {
            private View     bgView;

            private CheckBox checkBox;

            private TextView title;

            private Button   plusBtn;

            private TextView levelText;

            private Button   minusBtn;

        }
    }

    final boolean isEnchantMutex(short id) {

        if (McInstallInfoUtil.isNewerThan(new LauncherMcVersion(1, 8, 0, 10))
                && DtEnchant.enchantList.get(enchantChoicePosition).id == 471) {
            if (id == 35) {
                if (crossbowStr == null) {
                    if (LanguageProperties.getLanguageSetting(mContext).equals("zh_TW")) {
                        crossbowStr = "快速沖鋒最高只能附魔3級，否則弩將無法使用；";
                    } else {
                        crossbowStr = mContext.getResources().getString(R.string.toast_crossbow_enchant_mutex);
                    }
                }
                ToastUtils.showCustomToast(mContext, crossbowStr, Toast.LENGTH_LONG);
                return true;
            }
        } else {
            if (McInstallInfoUtil.isNewerThan(new LauncherMcVersion(1, 2, 13, 8))
                    && DtEnchant.enchantList.get(enchantChoicePosition).id == 455) {
                if (id == 30) {
                    if (tridentStr == null) {
                        if (LanguageProperties.getLanguageSetting(mContext).equals("zh_TW")) {
                            tridentStr = "激流分別與忠誠、引雷不能同時附魔，否則無效；忠誠最高只能附魔" +
                                    "3級，否則三叉戟無法正常返回；";
                        } else {
                            tridentStr = mContext.getResources().getString(R.string.toast_trident_enchant_mutex);
                        }
                    }

                    ToastUtils.showCustomToast(mContext, tridentStr, Toast.LENGTH_LONG);
                    return true;
                } else if (id == 31) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * A game mode change reported by the game panel is passed on to the player panel.
     */
    @Override
    public void onRefresh()
    {
        mPlayerNomalView.changeGameMode();
    }

    @Override
    public void removeBagItemComposedTable() {
        super.removeBagItemComposedTable();
        // The table is hidden only if it is showing.
        if ( mBagItemComposedTableView != null && mBagItemComposedTableView.isTableOnShow() ) mBagItemComposedTableView.hideTable();
    }

    @Override
    public void showBagItemCoposeTable(short itemId, short itemDamage, Integer slot, Integer operateType) {
        super.showBagItemCoposeTable( itemId, itemDamage, slot,operateType);
        // The table is opened only if it is not already showing, so repeated requests keep the
        // first one.
        if ( !mBagItemComposedTableView.isTableOnShow() ) {
            mBagItemComposedTableView.showTable(itemId, itemDamage, slot, operateType);
        }
    }

    @Override
    public void itemGridViewClick(int type, View view, int position) {
        super.itemGridViewClick(type, view, position);
        // Grid taps first go to the base class, then through gridViewItemClick here.
        gridViewItemClick(type, view, position);
    }

    @Override
    public void closeMainMenue() {
        super.closeMainMenue();
         // The frame is hidden after 200 ms, then the main click listener is told with the frame
         // as the view, as hideFloatView does at once.
         mFrameView.postDelayed(new Runnable()
         {
             @Override
             public void run()
             {
                 hide();
                 mMainClickListener.onClick(mFrameView);
             }
         }, 200L);
    }

    @Override
    public void hideFloatView() {
        // Hides the frame at once and notifies the main click listener with the frame view.
        super.hideFloatView();
        hide();
        mMainClickListener.onClick(mFrameView);
    }
}
