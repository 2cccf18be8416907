/*
 * Holds the app's shared constants: server and share-link addresses, activity request and event
 * codes, analytics event ids with their parameter keys and values, preference and storage keys,
 * relative folder names and file suffixes, and a long policy text shown to users. Most fields are
 * compile-time constants, which javac copies into every class that reads them, so changing one
 * here needs those callers rebuilt. A handful are plain mutable statics, among them UID, ImgUrl,
 * PkgUrl, ARG_CURRENT_TAB, RES_TYPE_ARRAY and the package-name strings, and they act as global
 * state that any code can reassign. The absolute game paths near the end are built once, when the
 * class is initialized, from the external storage root. getScreenShortLocationPath builds the
 * screenshot folder on its first call and caches it in screenShortPath.
 */
package dev.imaster.mcpe;

import android.os.Environment;

import dev.imaster.mcpe.util.NetToolUtil;

import java.io.File;

/**
 * Every member is static and no constructor is declared, so Java supplies a public no-argument
 * one; callers read fields as Constant.NAME and never need an instance.
 */
public class Constant {

	/**
	 * Mutable user id shared by the whole process, starting at 0 until other code stores a value.
	 * It is a plain static with no volatile or locking, so a write made on one thread is only
	 * guaranteed visible on another after some other happens-before edge, such as a shared lock.
	 */
	public static long UID = 0;

	/**
	 * API_URL and IMG_URL are final string literals, so they are compile-time constants inlined at
	 * each use; editing the text here changes nothing in classes compiled against the old text
	 * until those classes are rebuilt.
	 */
	public static final String API_URL = "http://127.0.0.1"; /* API 地址 */
	public static final String IMG_URL = "http://127.0.0.1";

	/**
	 * Unlike IMG_URL, this image base is not final, so readers fetch it at run time and see
	 * whatever value other code last stored, starting from the literal given here.
	 */
	public static String ImgUrl = "http://127.0.0.1";

	/**
	 * Each share link joins NetToolUtil.SharePrexUrl with a path that still contains the literal
	 * token {id}. Nothing here replaces that token, so a caller must substitute the resource id,
	 * for example with String.replace("{id}", id), before the link can be used. The prefix is read
	 * when Constant is initialized, so a later run-time assignment to that NetToolUtil field does
	 * not change these strings.
	 */
	public static final String SKIN_SHARE_URL = NetToolUtil.SharePrexUrl+ "/skin/share/{id}.html";
	public static final String MAP_SHARE_URL = NetToolUtil.SharePrexUrl + "/map/share/{id}.html";
	public static final String TEXTURE_SHARE_URL = NetToolUtil.SharePrexUrl + "/resources/share/{id}.html";
	/**
	 * TEXTURE_SHARE_URL and RESOURCE_SHARE_URL are built from the same prefix and the same path,
	 * so they hold equal strings and a link made from either points to the same page.
	 */
	public static final String RESOURCE_SHARE_URL = NetToolUtil.SharePrexUrl + "/resources/share/{id}.html";
	public static final String PESERVER_SHARE_URL = NetToolUtil.SharePrexUrl + "/peserver/share/{id}.html";

	/**
	 * Each domain prepends a fixed label and a dot to NetToolUtil.TUBOSHUHOST; if that field held
	 * H, CDN_DOMAIN would read pkg.H, CDN_IMG_DOMAIN img.H and IDC_DOMAIN idc-us.H.
	 */
	public final static String CDN_DOMAIN = "pkg." + NetToolUtil.TUBOSHUHOST;
	public final static String CDN_IMG_DOMAIN = "img." + NetToolUtil.TUBOSHUHOST;
	public final static String IDC_DOMAIN = "idc-us." + NetToolUtil.TUBOSHUHOST;

	public static final int UPDATE_TIPS = 1;
	/**
	 * apkSaveDir is a bare folder name with no separator, so it has to be joined to a parent
	 * directory, for example with new File(parent, apkSaveDir), before it names a real location.
	 */
	public static final String apkSaveDir = "download";
	/**
	 * Request codes passed to startActivityForResult through the support library's
	 * FragmentActivity must fit in the lower 16 bits, 0 to 65535. LOGIN_REQUEST_CODE (10101) and
	 * the charge and login codes below (10001 and 10000) do; LOGIN_SUCCESS_EVENT_CODE is 101021,
	 * which is larger, so it could not be used that way.
	 */
	public static final int LOGIN_REQUEST_CODE = 10101;
	public static final int LOGIN_SUCCESS_EVENT_CODE = 101021;

	/**
	 * The value is negative, so it cannot collide with any zero or positive count or id that
	 * travels in the same int.
	 */
	public static final int RESOURCE_NO_DATA = -1000;
	/**
	 * Preference key for the chosen texture; reader and writer must use the identical string, so
	 * code should refer to this constant instead of retyping "texturePack".
	 */
	public static final String PREF_KEY_CURRENT_TEXTURE = "texturePack";

	//charge page
	public static final int CHARGE_ACTIVITY_REQUEST_CODE = 10001;
	public static final int LOGIN_ACTIVITY_REQUEST_CODE = 10000;

	/**
	 * 广告相关
	 */
	public static final String APP_START_AD_SLOT = "app_start";
	/**
	 * Ad slot names are plain strings matched exactly, and the nine slot values in this group are
	 * all different, so settings looked up under one slot are never picked up by another.
	 * RECOMMEND_AD_SLOT has the same text as FROM_RECOMMEND further down, which belongs to a
	 * different set of keys.
	 */
	public static final String HOME_LIST_AD_SLOT = "home_list";
	public static final String APP_CLOSE_AD_SLOT = "app_close";
	public static final String GAME_EXIT = "game_exit";
	public static final String GAME_CLOSE_AD_SLOT = "game_close";
	public static final String RES_DOWNLOAD_AD_SLOT = "app_downloadres";
	public static final String DETAIL_PAGE_AD_SLOT = "detail_page";
	public static final String RECOMMEND_AD_SLOT = "recommend";
	public static final String OTHERS_AD_SLOT = "others";

	/**
	 * Event ids are sent as literal strings, so editing a value changes the id that gets reported
	 * rather than just renaming a field; the floating-window ids share the floatwin_ prefix.
	 */
	public static final String EVENT_FLOAT_WIN_CLICK_ID = "floatwin_click"; /*埋点*/
	public static final String EVENT_LEFT_MENU_ITEM_CLICK = "floatwin_leftitem_open"; /*抽屉id_name 记录参数的nmae */
	/**
	 * Unlike its neighbours this is a parameter key, not an event id: an event sent under
	 * EVENT_LEFT_MENU_ITEM_CLICK would carry the drawer item name in a parameter called
	 * "itemName".
	 */
	public static final String LEFT_MENU_ITEM_CLICK_KEY_NAME = "itemName"; /*抽屉id_name 记录参数的nmae */


	/**
	 * The toggle ids name the area (game or player) and the switch between floatwin_ and _click,
	 * for example floatwin_player_flymode_click for the fly switch.
	 */
	public static final String EVENT_DISABLE_TIKING_CHANGE = "floatwin_game_disable_ticking_click"; /*埋点*/
	public static final String EVENT_GAME_TIME_CHANGE = "floatwin_game_time_click"; /*埋点*/
	public static final String EVENT_GAME_TIME_LOCK_CHANGE = "floatwin_game_time_clock_click"; /*埋点*/
	public static final String EVENT_GAME_MODE_CHANGE = "floatwin_game_mode_click"; /*埋点*/
	public static final String EVENT_RUN_MODE_CHANGE = "floatwin_player_runmode_click"; /*埋点*/
	public static final String EVENT_NOCLIP_CHANGE = "floatwin_player_noclip_click"; /*埋点*/
	public static final String EVENT_EXPLODE_CHANGE = "floatwin_game_explosion_click"; /*埋点*/
	public static final String EVENT_INVINCIABLE_MODE_CHANGE = "floatwin_player_invinciblemode_click"; /*埋点*/
	public static final String EVENT_FLY_MODE_CHANGE = "floatwin_player_flymode_click"; /*埋点*/
	public static final String EVENT_NODROP_CHANGE = "floatwin_player_nodrop_click"; /*埋点*/
	public static final String EVENT_SHOWHP_CHANGE = "floatwin_game_showhp_click"; /*埋点*/
	public static final String EVENT_GAME_RAIN_CHANGE = "floatwin_game_rain_click"; /*埋点*/
	public static final String EVENT_SHOW_LOCATION_CHANGE = "floatwin_player_show_coord_click"; /*埋点*/
	/**
	 * The two mod-button ids are written without spaces around = but are ordinary constants like
	 * the rest.
	 */
	public static final String EVENT_MOD_ADD_BUTTON_CLICK ="floatwin_mod_add_click";/*埋点*/
	public static final String EVENT_MOD_KILL_BUTTON_CLICK ="floatwin_mod_kill_click";/*埋点*/

	//shop
	public static final String EVENT_SEARCH_CLICK ="floatwin_item_search_click";/*搜索点击数*/
	public static final String EVENT_SEARCH_RESULT ="floatwin_item_searchdo_click";/*搜索结果*/
	public static final String EVENT_SEARCH_COMPOSETABLE ="floatwin_item_craftting_click";/*搜索结果，点击合成表*/
	/**
	 * Item ids continue the floatwin_item_ prefix used by the search ids just above.
	 */
	public static final String EVENT_GOOD_MODIFIED ="floatwin_item_modify_click";/*物品被修改*/
	public static final String EVENT_GOOD_DELE_CLICK ="floatwin_item_del_click";/*点击删除物品图标*/
	public static final String EVENT_GOOD_ADD_CLICK ="floatwin_item_add_click";/*点击添加物品图标*/
	public static final String EVENT_GOOD_FAV_CLICK ="floatwin_item_fav_click";/*点击收藏物品*/


	public static final String EVENT_QUICK_FILL_OPEN_ID = "floatwin_quick_fill_open";/*埋点 快速填充*/
	public static final String EVENT_TOOL_KIT_ACCESS_GAME_CLICK = "toolkit_acceleration_click"; /* 埋点，百宝箱加速游戏点击*/
	public static final String EVENT_TOOL_KIT_WIN10_CLICK = "toolkit_win10_click"; /* 埋点，百宝箱win10添加点击*/
	public static final String EVENT_TOOL_KIT_FLOAT_WIN_CLICK = "toolkit_floatwin_click"; /* 埋点，百宝箱 悬浮窗添加点击*/
	/**
	 * mViewCurrentMap is named like an instance field but is a static event id like its
	 * neighbours, and its value follows the toolkit_ prefix.
	 */
	public static final String mViewCurrentMap = "toolkit_currentmap_click"; /* 埋点，百宝箱 点击具体查查看地图*/
	public static final String EVENT_TOOL_KIT_CURENT_MAP_USE_CLICK = "toolkit_currentmap_use";
	/**
	 * EVENT_BACKUP_MAP_CLICK and EVENT_DELETE_MAP_CLICK differ only by the trailing _click, so
	 * they are two distinct ids that are easy to mix up when searching reports.
	 */
	public static final String EVENT_BACKUP_MAP_CLICK = "floatwin_backupmap_recordover";
	public static final String EVENT_RESTORE_MAP_CLICK = "floatwin_backupmap_restore_click";
	public static final String EVENT_DELETE_MAP_CLICK = "floatwin_backupmap_recordover_click";
	public static final String EVENT_QUICK_BUILD_USE = "floatwin_rapidbulid_use";
	public static final String EVENT_QUICK_BUILD_UNDO_BUTTON_CLICK = "floatwin_rapidbulid_quickundobt";
	public static final String EVENT_QUICK_BUILD_UNDO_CLICK = "floatwin_rapidbulid_uddo_click";
	public static final String EVENT_QUICK_SCREEN_SHOOT_CLICK = "floatwin_recordscreenshots_quickscreenshotbt_click";
	public static final String EVENT_SCREEN_SHOOT_CLICK = "floatwin_recordscreenshots_screenshot_click";
	public static final String EVENT_GO_BACK_CLICK = "floatwin_transfer_transfer_click";
	public static final String  EVENT_GAME_LIGHTNING_CHANGE = "floatwin_game_lightning_click";
	/**
	 * Extra spaces after String have no effect; the field is an ordinary constant.
	 */
	public static final String  EVENT_FRENDS_FOLLOWING = "floatwin_friends_follow_click";/*关注点击*/
	public static final String  EVENT_POTION_CLEARALL_CLICK = "floatwin_potion_clearall_click";
	public static final String  EVENT_POTION_CLEARWEAK_CLICK = "floatwin_potion_clearweak_click";
	public static final String  EVENT_POTION_APPLY_CLICK = "floatwin_potion_apply_click";
	public static final String  EVENT_PLAYER_LEVEL_CLICK = "floatwin_player_level_click";
	public static final String  EVENT_MINMAP_CHANGE = "floatwin_game_minimap_click"; /*埋点*/
	public static final String  EVENT_ENCHANT_ADD_CLICK = "floatwin_enchant_add_click"; /*添加点击*/
	public static final String  EVENT_ENCHANT_FAV_CLICK = "floatwin_enchant_fav_click";
	public static final String  EVENT_GO_ADD_CLICK = "floatwin_transfer_add_click";
	public static final String  EVENT_GO_DELELTE_CLICK = "floatwin_transfer_delete_click";
	/**
	 * The multiplayer room-list ids carry no floatwin_ prefix, so they are reported apart from the
	 * floating-window family.
	 */
	public static final String EVENT_MULTIPLAY_ROOM_LIST_ID = "entry_multiplay_room_list";
	public static final String EVENT_MULTIPLAY_ROOM_LIST_CLICKED_ID = "multiplay_room_list_click";

	//悬浮窗统计字段
	public static final String MAP_BASIC_MODIFIED = "basic_modified";
	/**
	 * The names pair each key with a value group: SCR_EVENT_START_KEY with the START_TYPE_ values
	 * and SCR_EVENT_EXIT_KEY with the EXIT_TYPE_ values. START_TYPE_LAKE_MEM and
	 * EXIT_TYPE_LAKE_MEM hold the same text, so only the key tells a start reason from an exit
	 * reason.
	 */
	public static final String SCR_EVENT_START_KEY = "startType";
	public static final String SCR_EVENT_EXIT_KEY = "exitType";
	public static final String SCREEN_RECORD_EVENT_START = "floatwin_recordscreenshots_recordstart";
	public static final String SCREEN_RECORD_EVENT_EXIT = "floatwin_recordscreenshots_recordover";
	/**
	 * Although named a key, SCREEN_RECORD_DURATION_KEY holds a full floatwin_ event-style id.
	 */
	public static final String SCREEN_RECORD_DURATION_KEY = "floatwin_recordscreenshots_recordtime";
	public static final String START_TYPE_LAKE_MEM = "Insufficient storage";
	public static final String START_TYPE_OTHERS = "Others";
	public static final String START_TYPE_START_SUCESSFUL = "Start sucessful";
	public static final String START_TYPE_SYSTEM_NOT_SUPPORT = "System not support";
	/**
	 * EXIT_TYPE_OTHERS is lowercase "others" while START_TYPE_OTHERS is "Others"; String.equals is
	 * case-sensitive, so the two are different values.
	 */
	public static final String EXIT_TYPE_OTHERS = "others";
	public static final String EXIT_TYPE_BY_SWITCH_OFF = "switch off toggle button" ;
	public static final String EXIT_TYPE_FREE_MAP = "free map" ;
	public static final String EXIT_TYPE_BY_NORMAL_CLICK = "Click saved" ;
	public static final String EXIT_TYPE_TIME_LIMIT = "over time" ;
	public static final String EXIT_TYPE_LAKE_MEM = "Insufficient storage" ;
	public static final String EXIT_TYPE_HOME_PRESS = "back to home";
	/**
	 * The value 21 is also used by RECOMMEND_NEXT_CLICK_UP, so the int alone does not say which
	 * constant produced it.
	 */
	public static final int JUMP_VIDEO_CODE = 21;

	/**
	 * The game folders are relative and have no leading slash; the absolute paths at the end of
	 * the class show how they are joined to the storage root with File.separator.
	 */
	public static final String MC_GAME_PATH = "games/com.mojang/minecraftpe"; /* 我的世界游戏路径 */
	public static final String MC_GAME_TEXTURE_PATH = "games/com.mojang/resource_packs"; /* 我的世界材质路径 */
	public static final String MC_MAP_PATH = "games/com.mojang/minecraftWorlds"; /* 我的世界地图路径 */

	/**
	 * Boxed Integer: compare with equals or after unboxing; == between two Integer objects is only
	 * dependable for values in the autobox cache, -128 to 127. The value 1 is in that range, and
	 * so are startMcInternal (1) and startMcWithPlug (2) further down, but a larger value would
	 * not be.
	 */
	public static final Integer defaultMinUpdateDay = 1;
	public static final String TAG_All_VERSION = "ALL_VERSION";
	/**
	 * The pattern matches exactly one ASCII letter followed by one digit: "a1" and "Z9" match,
	 * "ab1", "a12" and "1a" do not. The ^ and $ anchors matter when it is used with Matcher.find;
	 * String.matches already requires the whole input to match.
	 */
	public static final String TAG_RES = "^[a-zA-Z][0-9]$";

	/**
	 * The JUMP_ codes run from 11 to 18, with JUMP_SUBMISSION (9) and JUMP_FEEDBACK (10) just
	 * below, so each value in that run is distinct and a result handler can switch on them.
	 */
	public static final int JUMP_COMMENT = 11;
	public static final/* ///< request code to language. */int JUMP_LANGUAGE = 12;
	public static final int JUMP_ONLINE = 13;
	public static final/* ///< request code to global search. */int JUMP_GLOBAL_SEARCH = 14;
	public static final/* ///< request code to toolbox. */int JUMP_TOOLBOX = 15;
	public static final/* ///< request code to shopfloor. */int JUMP_SHOP_FLOOR = 16;
	public static final/* ///< request code to stamp. */int JUMP_STAMP_SYSTEM = 17;
	public static final/* //<request code to club member */int JUMP_CLUB_MEMBER = 18;
	public static final int RED_BLUE_PVP = 8;
	/**
	 * Banner type codes are compared with ints from banner data; 900 is also the value of
	 * HOME_BANNER_CURRENT_TYPE_ONLINE.
	 */
	public static final int HOME_BANNER_TYPE_STAMP = 900;
	public static final int HOME_BANNER_TYPE_CLUB = 901;
	/**
	 * LOGIN_TYPE_DONOTHING is -1, outside every LOGIN_FROM_ value and the login types 1, 2 and 3
	 * declared further down. The LOGIN_FROM_ codes in this class are 10 to 12, 14 to 17, 19, 31 to
	 * 33 and 35, each used once.
	 */
	public static final int LOGIN_TYPE_DONOTHING = -1;
	public static final int LOGIN_FROM_SIGNIN = 10;
	public static final int LOGIN_FROM_STORE = 11;
	public static final int LOGIN_FROM_UNLOCK_RESOURCE = 12;
	public static final int LOGIN_FROM_SPECIAL_OFFER = 14;
	public static final int LOGIN_FROM_CLUB_MEMBER = 15;
	public static final int LOGIN_FROM_START_APP = 31;
	public static final int LOGIN_FROM_FLOAT_SHOP = 32;
	public static final int LOGIN_FROM_FLOAT_CLUB = 33;
	public static final int LOGIN_FROM_CLUB_RES = 35;
	/**
	 * These ids start with a capital L, and matching is case-sensitive, so "loading_screen_shown"
	 * would be a different id.
	 */
	public static final String FLASH_SCREEN_SHOWN ="Loading_screen_shown";
	public static final String FLASH_SCREEN_CLICK ="Loading_screen_click";
	public static final String FLOAT_WIDGET_TRACK_TAG = "floatTrackdata";
	//我的世界启动版本
	public static final Integer startMcInternal = 1 ;//MC引导页，没有插件
	public static final Integer startMcWithPlug = 2 ;//MC引导页，有插件
	/**
	 * Unlike the other keys this one is not final; if it were reassigned between writing a bundle
	 * and reading it back, the lookup would use a different key and find nothing.
	 */
	public static String ARG_CURRENT_TAB = "current_tab";

	public static final int LOGIN_FROM_BEFORECHARGE = 16;
	public static final int LOGIN_FROM_COUNPONS_GIVEAWAY = 17;
	/**
	 * "is_null" is an ordinary string, so comparing against it with equals never matches a real
	 * null reference; a null still has to be tested with == null.
	 */
	public static final String IS_VALUE_NULL = "is_null" ;
	//提审统计
	public static final String SUBMIT_CLICK_EVENT_ID = "submit_click";

	/**
	 * Edit-type tags are strings compared exactly; TYPE_SLOGON and TYPE_SUBMIT below belong to the
	 * same group.
	 */
	public static final String TYPE_USERNAME = "username_edit";
	public static final String TYPE_EMAIL = "email_edit";
	public static final String SEARCH_TYPE_HOME = "search_type_home";
	public static final String SEARCH_SOURCE = "search_source";

	public static final String TYPE_SLOGON = "slogon_edit";

	public static final String TYPE_SUBMIT = "submit_level_edit";
	public static final String IS_TRIAL = "is_trial";
	/**
	 * The leading dot follows the Unix convention for hidden files, which many file browsers
	 * respect; java.io.File itself treats the name like any other.
	 */
	public static final String ON_TRIAL_SKIN_FILE = ".onTrialSkin";
	public static final String ON_TRIAL_SKIN_ID = "on_trial";
	public static final String LAUNCHER_PREF_KEY_enabledScripts = "enabledScripts";
	/**
	 * The values mix "M_block" and "M-block", so they cannot be built from one shared prefix; each
	 * constant must be used exactly as written.
	 */
	public static final String PARAM_MBOX = "M_block";
	public static final String M_BLOCK_GAP = "gap";
	public static final String M_BLOCK_LOGIN = "login";
	public static final String M_BLOCK_NOT_LOGIN = "notlogin";
	public static final String M_BLOCK_START_NOTLOGIN_SHOWN = "M_block_start_notlogin_shown";
	public static final String M_BLOCK_START_LOGIN_SHOWN = "M_block_start_login_shown";
	public static final String M_BLOCK_START_GET_CLICK = "M_block_start_notlogin_get_click";
	public static final String M_BLOCK_START_LOGIN_MORE_CLICK = "M-block_start_login_more_click";
	public static final String M_BLOCK_START_LOGIN_KNOWN_CLICK = "M-block_start_login_known_click";
	public static final String M_BLOCK_LOGIN_TYPE = "M-block_login_choose";
	public static final String M_BLOCK_REQUEST_M_BLOCK_NOT_LOGIN_RESULT_EVENT = "M_block_request_notlogin_result";
	public static final String M_BLOCK_REQUEST_M_BLOCK_LOGIN_RESULT_EVENT = "M_block_request_login_result";
	public static final String M_BLOCK_REQUEST_M_BLOCK_RESULT_EVENT = "M_block_request_result";
	/**
	 * M_BLOCK_REQUEST_RESULT_CODE and M_BLOCK_REQUEST_FROM are parameter keys that go with the
	 * request-result event ids above; M_BLOCK_REQUEST_FROM has the same text as DATA_FROM.
	 */
	public static final String M_BLOCK_REQUEST_RESULT_CODE = "result_code";
	public static final String M_BLOCK_REQUEST_FROM = "from";
	public static final String M_BLOCK_SEND_REQUEST = "M_block_send_request";
	public static final String M_BLOCK_SUCCESS_DIALOG_SHOWN = "M_block_success_dialog_shown";
	public static final String M_BLOCK_NOT_SEND_REQUEST = "M_block_not_send_request";


	public static final String FROM_RECOMMEND = "recommend";
	/**
	 * Bare cache file names with no folder; they must be joined to a directory chosen elsewhere
	 * before they can be read or written.
	 */
	public static final String SKIN_CACHE_DATA = "skin_data_news.txt";
	public static final String MAP_CACHE_DATA = "map_data_news.txt";
	public static final String ADDON_CACHE_DATA = "addon_data_news.txt";
	public static final String TEXTURE_CACHE_DATA = "texture_data_news.txt";
	public static final String MAP_CLASSFY_CACHE_DATA = "introduce_new.txt";
	/**
	 * Both local prefixes are "L_", so a file name alone does not say whether it came from the
	 * skin or the texture side; the folder it sits in has to tell them apart.
	 */
	public static final String LOCAL_SKIN_FILE_PREFIX = "L_";
	public static final String LOCAL_TEXTURE_FILE_PREFIX = "L_";
	/**
	 * The download folders share the relative parent "mcpemaster"; new
	 * File(Environment.getExternalStorageDirectory(), SKIN_DOWNLOAD_PATH) would give
	 * <root>/mcpemaster/skin, the same way getScreenShortLocationPath builds its folder.
	 */
	public static final String ADDONS_DOWNLOAD_PATH = "mcpemaster/addons";
	public static final String SKIN_DOWNLOAD_PATH = "mcpemaster/skin";
	public static final String SKIN_DOWNLOAD_TEMP_PATH = "mcpemaster/skin_temp";
	public static final String MAP_DOWNLOAD_PATH = "mcpemaster/map";
	public static final String TEXTURE_DOWNLOAD_PATH = "mcpemaster/texture";
	/**
	 * Each suffix includes the leading dot, so it appends straight onto a base name: "castle" +
	 * MAP_FILE_POSTFIX gives "castle.zip". Map, texture and sound archives all use ".zip", so the
	 * suffix alone cannot tell their kinds apart.
	 */
	public static final String MODPKG_FILE_POSTFIX = ".modpkg"  ;
	public static final String MAP_FILE_POSTFIX = ".zip";
	public static final String TEXTURE_FILE_POSTFIX = ".zip";
	public static final String SOUND_FILE_POSTFIX = ".zip";
	public static final String PLUGIN_FILE_POSTFIX = ".js";
	public static final int TYPE_SUBJECTTYPE_ARTICAL = 1;
	public static final int TYPE_SUBJECTTYPE_RES = 2;
	/**
	 * These three are keys for passing list, filter and sort choices, not the choices themselves.
	 */
	public static final String LIST_TYPE = "list_type";
	public static final String FILTER_TYPE = "filtertype";
	public static final String SORT_TYPE = "sorttype";
	public static final String ARTICLE_OPEN = "banner_detail_open";
	public static final String ARTICLE_SHARED = "banner_detail_share_click";
	public static final String HOME_RECOMMEND_BATCH = "batch";
	// 事件id
	public static final String ARTICLE_RES_ID = "res_id";
	public static final String DATA_SOURCE = "source";

	public static final String DATA_TYPE = "type";
	public static final String DATA_RESULT = "result";
	public static final String DATA_COUNT = "count";
	public static final String DATA_NUMBER = "number";
	public static final String DATA_REASON = "reason";
	public static final String DATA_FROM = "from";
	/**
	 * The status values are the strings "true" and "false", not booleans: String.valueOf(true)
	 * gives "true", which equals DATA_STATUS_SUCCESS, while "TRUE" would not because equals is
	 * case-sensitive.
	 */
	public static final String DATA_STATUS_SUCCESS = "true";
	public static final String DATA_STATUS_FAIL = "false";

	public static final int TYPE_AD = 0;

	public static final String	DATA_OPERATE = "operate";
	public static final String	DATA_SORT = "sort";

	/**
	 * The skin-related name values below are parameter values for DATA_NAME, distinguishing plain
	 * and skeleton variants of icon and skin.
	 */
	public static final String	DATA_NAME = "name";
	public static final String	DATA_NAME_ICON = "icon";
	public static final String	DATA_NAME_SKIN = "skin";
	public static final String	DATA_NAME_SKELETON_ICON = "skeleton_icon";
	public static final String	DATA_NAME_SKELETON_SKIN = "skeleton_skin";

	/**
	 * DATA_HOME_SEARCH and DATA_ENTER_LIST_IMPORT have the same text as FROM_HOMESEARCH and
	 * FROM_IMPORT further down.
	 */
	public static final String	DATA_HOME_SEARCH = "home_search";
	public static final String	DATA_DETAIL_SEARCH = "detail_search";
	public static final String	DATA_ENTER_LIST_IMPORT = "import";

	public static final String	DATA_DIAMONDS = "diamonds";
	public static final String	DATA_GRADE = "grade";
	public static final String	DATA_REPLY_TYPE = "reply_type";
	public static final String	DATA_FILTER = "filter";
	public static final String	DATA_LANGUAGE_TL = "language_tl";

	public static final String	DATA_STATE = "state";
	/**
	 * These two values name which dialog is meant, app or game, for a DATA_STATE style parameter.
	 */
	public static final String	DATA_SHOW_APP_DIALOG = "app_version";
	public static final String	DATA_SHOW_GAME_DIALOG = "game_version";
	public static final String	DATA_DOWNLOAD_GAME_EVENT_ID = "downloadbtn_game";
	/**
	 * The _ID value is the identifier that gets sent, while the paired _NAME string is a readable
	 * label; this id/name pairing repeats throughout the class.
	 */
	public static final String	DATA_DOWNLOAD_GAME_EVENT_NAME = "下载游戏APP";

	/**
	 * The value ends in an underscore, so it is a prefix to be completed: "commodity_" + 42 gives
	 * "commodity_42".
	 */
	public static final String	COMMODITY_FILE = "commodity_";
	public static final String DATA_RES_TYPE = "type";
	public static final String DATA_RES_ID = "res_id";
	public static final String DATA_DETAIL_IMAGE_CLICK = "image_click";
	public static final String DATA_DETAIL_DESC_CLICK = "detail_click";
	public static final String DATA_LIKE_CLICK = "like_click";
	public static final String DETAIL_LIKE_CLICK_EVENT_ID = "sourcedetail_like_click";
	/**
	 * open and close are the two values for toggling a description panel; the extra space after
	 * public is harmless.
	 */
	public  static final String DATA_DETAIL_DESC_OPEN = "open";
	public static final String DATA_DETAIL_DESC_CLOSE = "close";
	/**
	 * The recommend kinds are the strings "0", "1" and "2", so they are matched with equals
	 * against string data; an int from parsed data needs converting first, e.g. String.valueOf(2)
	 * equals HOME_RECOMMEND_PAY_TYPE.
	 */
	public static final String  HOME_RECOMMEND_CLUB_TYPE = "1";
	public static final String  HOME_RECOMMEND_FREE_TYPE = "0";//免费
	public static final String HOME_RECOMMEND_PAY_TYPE = "2";//付费
	public static final String HOME_RECOMMEND_ENCRYPT_TYPE = "encryptType";
	/**
	 * The key ends in a space, and keys are compared exactly, so any reader must use this
	 * constant; a hand-typed "isClubExclusive" without the space is a different key.
	 */
	public static final String HOME_RECOMMEND_EXCLUSIVE = "isClubExclusive ";

	public static final String FROM_PATH = "frompath";
	public static final String FROM_LEFT_MENU = "left_menu";
	public static final String FROM_DRAWER = "drawer";
	/**
	 * PATH_ROOT and DIR_ROOT_NAME both hold "/". PATH_SDCARD is a fixed absolute path rather than
	 * one read from Environment, so on a device whose storage root is elsewhere it can differ from
	 * the paths built at the end of this class.
	 */
	public static final String PATH_ROOT = "/";
	public static final String DIR_SDCARD_NAME = "sdcard";
	public static final String DIR_ROOT_NAME = "/";
	public static final String PATH_SDCARD = "/sdcard";
	/**
	 * The leading dot marks a hidden flag file under the Unix convention; its folder is chosen
	 * where it is used.
	 */
	public static final String GAME_ROAD_FLAG_FILE = ".game_road";
	/**
	 * The list file names are joined under MC_GAME_PATH at the end of the class; the .txt and
	 * .json forms of the global list are separate files with separate constants.
	 */
	public static final String GLOBAL_RESOURCE_PACK = "global_resource_packs.txt";
	public static final String GLOBAL_RESOURCE_PACK_JSON = "global_resource_packs.json";
	public static final String RESOURCE_PACK = "resource_packs.txt";

	/**
	 * Two ad-event families of four ids each. Within each family the ids differ by the middle part
	 * (ad_clicked, ads_able, ads_real, ad_cached), and all end in _shown, the click id too, so the
	 * suffix alone does not mark an impression.
	 */
	public static final String APPLOVIN_AD_CLICKED_EVENT_ID = "applovin_ad_clicked_shown";
	public static final String APPLOVIN_ABLE_SHOWN_EVENT_ID = "applovin_ads_able_shown";
	public static final String APPLOVIN_REAL_SHOWN_EVENT_ID = "applovin_ads_real_shown";
	public static final String APPLOVIN_AD_CACHED_EVENT_ID = "applovin_ad_cached_shown";

	public static final String CHARTBOOST_AD_CLICKED_EVENT_ID = "chartboost_ad_clicked_shown";
	public static final String CHARTBOOST_ABLE_SHOWN_EVENT_ID = "chartboost_ads_able_shown";
	public static final String CHARTBOOST_REAL_SHOWN_EVENT_ID = "chartboost_ads_real_shown";
	public static final String CHARTBOOST_AD_CACHED_EVENT_ID = "chartboost_ad_cached_shown";

	/**
	 * A key holding the current page of the seed-creation screen; it is separate from the
	 * CURRENT_CREATE_SEED flows named elsewhere.
	 */
	public static final String CURRENT_CREATE_SEED_PAGE = "current_page";

	/**
	 * The path repeats the text of MC_GAME_PATH as a literal, so changing MC_GAME_PATH does not
	 * move this file; it is relative and still needs a storage root in front.
	 */
	public final static String CUSTOM_SKIN_FILE_PATH = "games/com.mojang/minecraftpe/custom.png";

	/**
	 * Both loading-image addresses hold the same literal, so the default and the regular one are
	 * currently equal.
	 */
	public static final String GAME_LOADING_AD_IMAGE_URL = "https://127.0.0.1/";
	public static final String GAME_LOADING_AD_IMAGE_DEFAULD_URL = "https://127.0.0.1/";
	/**
	 * These int event codes are 1241, 124 and 1221, each distinct.
	 */
	public static final int EVENT_ON_RESOURCE_DOWNLOAD_CODE = 1241;
	public static final int EVENT_ON_EXIT_MASTER_CLUB_ACTIVITY = 124;
	public static final int TRY_TO_JOIN_CLUB_EVENT_CODE = 1221;
	/**
	 * MAP_START_GAME is an event id, while the two Chinese strings after it are readable source
	 * labels for the list that started the game.
	 */
	public static final String MAP_START_GAME = "start_mcpe";
	public static final String MAP_HOME_START_GAME = "首页地图下载列表开始游戏";
	public static final String MAP_LOCAL_LIST_START_GAME ="地图下载列表开启游戏";
	public static final String MAP_PATH = "mapPath";
	public static final String RESOURCE_DETAIL_ID = "detailId";
	public static final String RES_DETAIL_TYPE = "resDetailType";
	public static final String FROM_HOMEPAGE = "homepage";
	public static final String SEED_DETAIL_PAGE ="种子详情";
	public static final String SEED_LIST_PAGE ="列表种子创造地图";
	/**
	 * Resource labels are capitalised strings compared exactly, so "map" would not equal
	 * RESOURCE_STR_MAP.
	 */
	public final static String RESOURCE_STR_MAP = "Map";
	public final static String RESOURCE_STR_APP = "APP";
	public final static String RESOURCE_STR_SEED = "Seed";
	public final static String RESOURCE_STR_SKIN = "Skin";
	public final static String RESOURCE_STR_TEXTURE = "Texture";
	public final static String RESOURCE_STR_MODPE = "ModPE";
	public final static String RESOURCE_STR_ADDONS = "Addons";
	public final static String RESOURCE_STR_ARTICLE = "Article";
	/**
	 * The initializer names constants declared further down. Reading them through the class name
	 * compiles, and because they are constant variables javac substitutes their values, so the
	 * array holds {1, 2, 4, 6, 7, 8, 16}. If one of them stopped being a compile-time constant,
	 * this line would run before its assignment and read 0. The leading 1 is a literal equal to
	 * RESOURCE_TYPE_MAP. The field is not final, so the reference and the elements can be changed
	 * by any code.
	 */
	public static int [] RES_TYPE_ARRAY = {1, Constant.RESOURCE_TYPE_SKIN, Constant.RESOURCE_TYPE_TEXTURE, Constant.RESOURCE_TYPE_PLUGIN,Constant.RESOURCE_TYPE_SERVER,Constant.RESOURCE_TYPE_SEED, Constant.RESOURCE_TYPE_ADDONS};

	/**
	 * Readable section titles for the user's own resources; they are English text, not keys.
	 */
	public static final String MY_TEXTURES = "My Textures";
	public static final String MY_MODS = "My ModPE";

	public static final String MY_MAPS = "My Maps";
	public static final String MY_SKINS = "My Skins";

	public static final String MY_SEEDS = "My Seeds";
	public static final String MY_ADDONS = "My Addons";
	// 登录成功退出 添加参数
	public static final String LOGIN_SOURCE = "login_source"; // 登录成功统计参数字段
	public static final String LOGIN_TYPE = "login_type"; // 登录成功统计参数字段

	/**
	 * Download-source tags for the local lists; the tags below cover home lists, full lists,
	 * detail pages and recommend detail pages.
	 */
	public final static String SKIN_LOCAL_LIST_DOWNLOAD = "local_skin_list";
	public final static String MAP_LOCAL_LIST_DOWNLOAD = "local_map_list";
	public final static String TEXTURE_LOCAL_LIST_DOWNLOAD = "local_texture_list";
	public final static String ADDONS_LOCAL_LIST_DOWNLOAD = "local_addon_list";

	/**
	 * Several tags share text with other groups: SKIN_LIST_DOWNLOAD equals FROM_SKIN_LIST and
	 * POSITION_SKIN ("skinlist"), and MAP_LIST_DOWNLOAD equals FROM_MAP_LIST and POSITION_MAP
	 * ("maplist"), so reports cannot tell these constants apart by value.
	 */
	public final static String SKIN_HOME_DOWNLOAD = "home_skinlist";
	public final static String SKIN_LIST_DOWNLOAD = "skinlist";
	public final static String SKIN_DETAIL_DOWNLOAD = "skindetail";
	public final static String MAP_HOME_DOWNLOAD = "home_maplist";
	public final static String MAP_LIST_DOWNLOAD = "maplist";
	public final static String ADDON_HOME_DOWNLOAD = "home_addonlist";
	public final static String ADDON_LIST_DOWNLOAD = "addonlist";
	public final static String MAP_DETAIL_DOWNLOAD = "mapdetail";
	public final static String TEXTURE_HOME_DOWNLOAD = "home_texturelist";
	public final static String TEXTURE_LIST_DOWNLOAD = "texturelist";
	public final static String TEXTURE_DETAIL_DOWNLOAD = "texturetail";
	public final static String SEED_DETAIL_DOWNLOAD_FROM_RECOMMEND = "seed_detail_download_from_home_recommend";
	public final static String SKIN_DETAIL_DOWNLOAD_FROM_RECOMMEND = "skin_detail_download_from_home_recommend";
	public final static String MAP_DETAIL_DOWNLOAD_FROM_RECOMMEND = "map_detail_download_from_home_recommend";
	public final static String TEXTURE_DETAIL_DOWNLOAD_FROM_RECOMMEND = "texture_detail_download_from_home_recommend";
	public final static String PLUGIN_DETAIL_DOWNLOAD_FROM_RECOMMEND = "plugin_detail_download_from_home_recommend";

	//游戏浮窗时间点
	public static final String EVENT_GAME_DURATION = "game_duration"; /*埋点*/
	/**
	 * The version is a string, and String.compareTo goes character by character:
	 * "0.9".compareTo("0.11") is positive because '9' is greater than '1', so versions have to be
	 * split on dots and compared as numbers when order matters.
	 */
	public static final String MC_VERSION_0_11 = "0.11";

	public static final int LOGIN_FROM_CLUB_PRIVILEGE = 19;
	/**
	 * The recommend group mixes event ids (recommend_shown, recommend_change_click,
	 * recommend_detail_click) with parameter keys such as current_batch and recommend_res_type.
	 */
	public static final String RECOMMEND_SHOWN = "recommend_shown" ;
	public static final String RECOMMEND_BTN_NEXT = "recommend_change_click" ;
	public static final String RECOMMEND_BTN_NEXT_BATCH =  "current_batch" ;
	public static final String RECOMMEND_RES_POSITION_BATCH = "recommend_res_position_batch" ;
	public static final String RECOMMEND_RES_TYPE = "recommend_res_type" ;
	public static final String RECOMMEND_RES_CLICK = "recommend_detail_click" ;
	public static final String RECOMMEND_RES_DETAIL_ID = "recommend_res_detail_id";
	public static final String RECOMMEND_CRASH_REPORT = "home_recommend_crash";

	/**
	 * Resource-type codes: map 1, skin 2, texture 4, plugin 6, server 7, seed 8, addons 16, and
	 * the local and third-party variants 102, 104, 106 and 108. RESOURCE_TYPE_ARTICLE is also 2,
	 * so one switch cannot list both ARTICLE and SKIN as case labels (javac rejects duplicate case
	 * constants), and an int of 2 passes a check against either.
	 */
	public final static int RESOURCE_TYPE_LOCAL_SKIN = 102;//本地
	public final static int RESOURCE_TYPE_SKIN = 2;
	public final static int RESOURCE_TYPE_THIRD_SKIN = 108;//第三方

	public final static int RESOURCE_TYPE_THIRD_TEXTURE = 106;//第三方
	public final static int RESOURCE_TYPE_MAP = 1;
	public final static int RESOURCE_TYPE_LOCAL_TEXTURE = 104;//本地
	public final static int RESOURCE_TYPE_ARTICLE = 2;
	public final static int RESOURCE_TYPE_TEXTURE = 4;
	public final static int RESOURCE_TYPE_PLUGIN = 6;
	public final static int RESOURCE_TYPE_SERVER =7;
	public final static int RESOURCE_TYPE_SEED =8;
	public final static int RESOURCE_TYPE_ADDONS =16;

	/**
	 * A plain intent action string; whether any activity answers it depends on the device, so a
	 * sender would check resolveActivity or catch ActivityNotFoundException.
	 */
	public static final String ACTION_CROP_IMAGE = "com.android.camera.action.CROP";
	/**
	 * The picture flow uses request codes 1, 2 and 3, one per step: taking, picking and cropping.
	 */
	public static final int REQUEST_FOR_GET_TAKE_PICTURE = 1;
	public static final int REQUEST_FOR_GET_PICK_IMAGE = 2;
	public static final int REQUEST_FOR_CROP_PICTURE = 3;
	public static final int RECOMMEND_PAGE_COUNT = 4;

	/**
	 * Package-private cache for getScreenShortLocationPath: null until the first call, then the
	 * same File from then on; code in this package can set it back to null to make the next call
	 * rebuild it.
	 */
	static File  screenShortPath = null;

	public static final String AD_SLOTS = "ad_slots";
	public static final String AD_CLICK_POSITION_EVENT_KEY = "ad_position_click";
	/**
	 * Both suffixes include the leading dot, so "shot" + PICTURE_SUFFIX_PNG gives "shot.png".
	 */
	public final static String PICTURE_SUFFIX_PNG = ".png";
	public final static String PICTURE_SUFFIX_JPG = ".jpg";

	public final static int RECOMMEND_SEQUENCE_TYPE = 1;
	public final static int RECOMMEND_RANDOM_TYPE = 2;

	/**
	 * SWITCH_OFF is 0 and SWITCH_ON is 1, so a switch state stored as 0 or 1 maps directly onto
	 * them.
	 */
	public final static int SWITCH_OFF = 0;
	public final static int SWITCH_ON = 1;

	public final static int RECOMMEND_RES_SEED_IMAGE = 1;

	/**
	 * Like ImgUrl this address is not final, so it is read at run time and can be reassigned.
	 */
	public static String PkgUrl = "http://127.0.0.1";
	/**
	 * The package-name strings are not final. MC_PACKAGE_NAME and MUL_PACKAGE_NAME start with
	 * equal text. MASTER_PACKAGE_NAME matches the Java package of this class, but it is a literal
	 * rather than a value read from Context.getPackageName(), so it does not follow a change of
	 * application id.
	 */
	public static String  MC_PACKAGE_NAME = "com.mojang.minecraftpe";
	public static String  MUL_PACKAGE_NAME = "com.mojang.minecraftpe";
	public static String  MAP_PACKAGE_NAME = "dev.imaster.mcpe4map";
	public static String  MASTER_PACKAGE_NAME = "dev.imaster.mcpe";
	public static String YOUTUBE_PACKAGE_NAME = "com.google.android.youtube";

	/**
	 * The leading dot marks a hidden file; USER_PROFILE_DIR below is the relative folder for
	 * profile data.
	 */
	public final static String USER_INFO_FILE = ".userinfo";
	/**
	 * 12*60*60*1000 is 43,200,000; read as milliseconds, that is twelve hours. The product is
	 * computed in int and then widened to long; 43,200,000 fits, but a span above about 24.8 days
	 * would overflow first, e.g. 25*24*60*60*1000 wraps to a negative number, so a larger value
	 * needs 1000L.
	 */
	public static final long USER_NAME_CHAGE_LEFT_TIME = 12*60*60*1000;
	/**
	 * USER_PROFILE and USER_PROFILE_TEMP are two distinct names, one for the kept profile and one
	 * for a temporary copy.
	 */
	public static final String USER_PROFILE = "profile";
	public static final String USER_PROFILE_TEMP = "profile_tmp";
	public static final String USER_REGISTER_FROM_PATH = "register";
	public static final String USER_PROFILE_DIR = "mcpemaster/user";

	public static final int RECOMMEND_NEXT_CLICK_UP = 21;
	/**
	 * Push-message keys: JPUSH_CLICK is an event id, JPUSH_LINK_TYPE and JPUSH_SHOW_TYPE are
	 * parameter keys, and JPUSH_COMMENT, JPUSH_SHOP_FLOOR and JPUSH_TOOLBOX are link-type values.
	 */
	public static final String JPUSH = "jpush";
	public static final String JPUSH_CLICK =  "push_click";
	public static final String JPUSH_LINK_TYPE = "link_type";
	public static final String JPUSH_COMMENT = "comment";
	public static final String JPUSH_SHOP_FLOOR = "shopfloor";
	public static final String JPUSH_TOOLBOX = "toolBox";
	public static final String JPUSH_SHOW_TYPE = "showType";

	public static final String SHOP_FLOOR_TYPE = "jumpType";

	public static final String SEEKBAR_STATE_KEY = "status";

	/**
	 * The record states rise in the order idle, preparing, recording, stopping, so a numeric test
	 * such as state >= RECORD_STATE_RECORDING also includes RECORD_STATE_STOPPING.
	 */
	public final static int RECORD_STATE_IDLE = 0;
	public final static int RECORD_STATE_PREPARING = 1;
	public final static int RECORD_STATE_RECORDING = 2;
	public final static int RECORD_STATE_STOPPING = 3;

	public static final String SEARCH_TYPE_DETAIL = "search_type_detail";
	public static final String IS_THIRD = "isThird";

	/**
	 * COMMENT_CLICK_EVENT_ID and COMMENT_CLICK_EVENT_NAME are an id and label pair;
	 * COMMENT_PRAISE_CLICK is a separate id.
	 */
	public static final String COMMENT_CLICK_EVENT_ID = "comment_click";
	public static final String COMMENT_CLICK_EVENT_NAME = "详情页_评论按钮点击";
	public static final String COMMENT_PRAISE_CLICK = "comment_like_click";
	/**
	 * FROM_PATH_ values are source tags that say which failure or condition led the user on.
	 */
	public static final String FROM_PATH_CHARGE_FAIL = "charge_fail" ;
	public static final String FROM_PATH_LOGIN_FAIL = "login_fail" ;
	public static final String FROM_PATH_NO_GOLD_ENOUGH = "gold_not_enough" ;
	public static final String FROM_PATH_QUALITY_RESOURCE = "quality_resource" ;

	/**
	 * Sign-in and shop tracking ids; KEY_UNLOCK_PATH and KEY_UNLOCK_RESOURCE are parameter keys
	 * rather than event ids.
	 */
	public static final String SIGNIN_TAB_CLICK = "signintab_click" ;
	public static final String KEY_SIGNIN_CLICK_ID = "signin_click" ;
	public static final String KEY_SIGNIN_LOGIN_CLICK_ID = "signin_login_click" ;
	public static final String KEY_SIGNIN_PAGE_CLICK_ID = "signin_page_click" ;
	public static final String KEY_UNLOCK_PATH = "unlock_path" ;
	public static final String KEY_UNLOCK_RESOURCE = "unlock_resource" ;

	public static final String KEY_TRIAL_LUCKYTIME_ID = "trial_luckytime_show" ;
	public static final String KEY_TRIAL_GO_SHOP_ID = "trial_goshopping_show" ;
	public static final String SHOP_TAB_CLICK = "shoptab_click" ;
	public static final String KEY_SHOP_USER_BUY_CLICK_ID = "shop_userbuy_click";
	public static final String KEY_STORE_LOGIN_CLICK_ID = "shop_login_click";

	/**
	 * Hex literals are ordinary ints: 0x05 is 5, 0x07 is 7, 0x08 is 8 and 0x09 is 9.
	 */
	public static final int SIGNIN_CODE = 0x05 ;
	public static final int SIGNIN_COMMENT_CODE = 0x07 ;

	/**
	 * ENTER_HOME and DISCOVERY_REQUEST_CODE are both 8, and DISCOVERY_DETAILS_REQUEST_CODE and
	 * JUMP_SUBMISSION are both 9, so a handler receiving one of these ints cannot tell from the
	 * value which constant was used.
	 */
	public static final int ENTER_HOME = 0x08 ;

	public static final int DISCOVERY_REQUEST_CODE = 0x08 ;
	public static final int DISCOVERY_DETAILS_REQUEST_CODE = 0x09 ;

	public static final int JUMP_SUBMISSION = 0x09 ;
	public static final int JUMP_FEEDBACK = 10 ;

	/**
	 * Stored user-profile keys; each is a distinct string, and the tab after String is only
	 * spacing.
	 */
	public static final String	KEY_THIRD_PART_USER_PROFILE = "user_third_part_user_profile";
	public static final String	KEY_USER_PROFILE_URL = "user_profile_url";
	public static final String	KEY_USER_ID = "user_id";
	public static final String	KEY_USER_NAME = "user_name";
	public static final String	KEY_USER_SIGNATURE = "user_signature";
	public static final String	KEY_USER_EMAIL_ADDR = "user_email_addr";
	public static final String	KEY_USER_CONTRIBUTE_LEVEL = "user_contribute_level";
	public static final String	KEY_USER_LAST_LOGIN_DEVICE_ID = "user_login_device_id";
	public static final String	KEY_USER_REGISTERDAY = "user_register_day";
	public static final String	KEY_USER_LOGIN_STATUS = "user_login_status";
	public static final String	KEY_USER_LOGIN_TYPE = "user_login_type";
	public static final String	KEY_USER_LOGIN_NAME = "user_login_name";
	public static final String KEY_USER_LOGIN_ID = "user_login_id";

	// 会员信息
	public static final String KEY_IS_CLUB_MEMBER = "is_club_member";
	public static final String KEY_CLUB_MEMBER_TYPE = "club_member_type";
	public static final String KEY_CLUB_CREATE_TIME = "club_member_create_time";
	public static final String KEY_CLUB_EXPIRATION = "club_member_expiration";
	public static final String KEY_CLUB_MEMBER_EXPIRATION = "club_member_expiration";
	public static final String KEY_CLUB_LAST_UPDATE_TIME = "club_member_lastupdate_time";
	public static final String KEY_CLUB_RESIDUETIME = "club_member_residueTime";
	public static final String KEY_LAST_TIME_CHARGE_MONTH = "last_time_charge_month";
	public static final String KEY_EXPAND_ITEM_INDEX = "expand_item_index";

	public static final String KEY_GAME_ROAD_TYPE="game_road_flag";
	public static final String MY_SEED_LIST_PAGE = "我的种子列表";
	public static final String HOME_SEED_LIST_PAGE ="首页种子创造地图";
	public static final String OPERATOR_BANNER = "operator_banner";
	public static final String FROM_ICON = "icon";
	/**
	 * HOME_BANNER_TYPE_RESOURCE is 100, distinct from the 900 and 800 banner types and from
	 * HOME_BANNER_TYPE_ARTICLE (2).
	 */
	public static final int HOME_BANNER_TYPE_RESOURCE = 100;
	public static final String HOME_OPERATION_BANNER_IMAGE_URL = "imageUrl";

	public static final String HOME_BANNER_IMAGE_URL = "bannerImageUrl";
	public static final String HOME_BANNER_DESC = "bannerDesc";

	public static final String HOME_BANNER_LABEL = "bannerLabel";
	/**
	 * The operate-banner indices 1 to 7 are each used once: recommend 1, map 2, addons 3, plugin
	 * 4, skin 5, texture 6, seed 7.
	 */
	public static final int HOME_MAP_OPERATE_BANNER_INDEX = 2;
	public static final int HOME_TEXTURE_OPERATE_BANNER_INDEX = 6;
	public static final int RECOMMEND_OPERATE_BANNER_INDEX = 1;
	public static final int HOME_SKIN_OPERATE_BANNER_INDEX = 5;
	public static final int HOME_PLUGIN_OPERATE_BANNER_INDEX = 4;
	public static final int HOME_ADDONS_OPERATE_BANNER_INDEX = 3;
	public static final int HOME_SEED_OPERATE_BANNER_INDEX = 7;

	/**
	 * HOME_RECOMMEND_POSITION, KEY_OF_PARAM_POSITION and HOME_BANNER_CURRENT_POSITION all hold
	 * "position", so they name the same parameter.
	 */
	public static final String HOME_RECOMMEND_POSITION = "position";
	public static final String FROM_HOME_MORE = "home_more";
	public static final String FROM_HOME_SEARCH = "search";
	public static final String FROM_HOME_SEEDLIST = "home_seedlist";

	public static final String FROM_DATE = "date";

	/**
	 * FROM_MOD_LIST and FROM_PLUGINLIST both hold "pluginlist". FROM_TEXTURE_LIST ("textrelist")
	 * and POSITION_TEXTURE ("texturelist") are different strings, so the two texture tags never
	 * match each other.
	 */
	public static final String FROM_SKIN_LIST = "skinlist";
	public static final String FROM_MAP_LIST = "maplist";
	public static final String FROM_TEXTURE_LIST = "textrelist";
	public static final String FROM_MOD_LIST = "pluginlist";
	public static final String FROM_PLUGINLIST = "pluginlist";
	public static final String FROM_HOME_PLUGINLIST = "home_pluginlist";
	public static final String FROM_HOMESEARCH = "home_search";
	public static final String UNLOCK_IMMEDIATELY = "unlock_immediately";

	public static final String MAP_HOME_MORE_BUTTON = "home_map_more_btn";
	public static final String MAP_ENTER_LIST_CLICK = "home_map_more_btn_click";
	public static final String PROFILE_PICTURE_CLICK_EVENT = "profile_picture_click";
	public static final String KEY_OF_PARAM_POSITION = "position" ;
	/**
	 * POSITION_ADDONLIST has the same text as FROM_ADDONS_LIST and ADDON_LIST_DOWNLOAD.
	 */
	public static final String POSITION_SKIN = "skinlist";
	public static final String POSITION_MAP = "maplist";
	public static final String POSITION_TEXTURE = "texturelist";
	public static final String POSITION_PLUGIN = "pluginlist";
	public static final String POSITION_ADDONLIST = "addonlist";
	public static final String POSITION_SEEDLIST = "seedlist";
	public static final String RECOMMEND_HOME = "home_recommend" ;

	/**
	 * Rewarded-ad ids spell the group as rewardads_ in the value while the field names use
	 * REWARDADA_.
	 */
	public static final String REWARDADA_PAGE_CLICK_ID = "rewardads_page_click";
	public static final String REWARDADA_GETBUTTON_CLICK_ID = "rewardads_getbutton_click";
	public static final String REWARDADA_RULES_CLICK_ID = "rewardads_rules_click";
	public static final String UPDATE_APP = "update";
	public static final String EVENT_PLUGIN_DOWNLOAD_ID = "plugin_download";

	public static final String HOME_BANNER_CURRENT_ID = "res_id";
	public static final String HOME_BANNER_CURRENT_POSITION = "position";
	/**
	 * 900 is also HOME_BANNER_TYPE_STAMP, so banner data with type 900 passes a check against
	 * either constant.
	 */
	public static final int HOME_BANNER_CURRENT_TYPE_ONLINE = 900;
	public static final int HOME_BANNER_CURRENT_TYPE_SPREAD = 800;

	public static final String BANNER_HOME = "home_banner";
	public static final String HOME_BANNER_INDEPENDENT_USER = "home_independent_banner";
	public static final String HOME_BANNER_NEXT_PAGE = "home_banner_change";
	public static final String HOME_BANNER_CLICK = "home_banner_detail";
	public static final int HOME_BANNER_LOOP_TIME = 5000;

	/**
	 * The value 2 is shared with ARTICLE_H5, RESOURCE_TYPE_ARTICLE and RESOURCE_TYPE_SKIN.
	 */
	public static final int HOME_BANNER_TYPE_ARTICLE = 2;

	public static final String KEY_IS_ALLOW_AUTO_RENEW = "is_allow_auto_renew";
	public static final String BASETYPE_ID = "baseTypeId";

	/**
	 * FROM_SEARCH and FROM_HOME_SEARCH both hold "search"; FROM_DETAIL_SEARCH equals
	 * DATA_DETAIL_SEARCH and FROM_IMPORT equals DATA_ENTER_LIST_IMPORT, so these pairs are
	 * interchangeable by value.
	 */
	public static final String FROM_HOTWORD = "hotword";
	public static final String FROM_SEARCH = "search" ;
	public static final String FROM_LIST_SEARCH = "list_search" ;
	public static final String FROM_DETAIL_SEARCH = "detail_search" ;
	public static final String FROM_DEFAULT = "default" ;
	public static final String FROM_ME = "me";
	public static final String FROM_HISTORY= "history";
	public static final String FROM_IMPORT = "import";
	public static final String FROM_MINE = "minepage";
	public static final String FROM_APP = "app";
	public static final String FROM_BANNER = "banner";
	public static final String FROM_COMMENT = "comment";
	public static final String FROM_DETAIL = "detail";
	public static final String FROM_FLOAT_MANAGER = "float_manager";
	public static final String FROM_GOOGLE = "google";
	public static final String FROM_LOGIN = "login";
	public static final String FROM_LOGIN_PATH = "fromPath";
	public static final String FROM_ON_TRIAL = "on_trial";
	public static final String FROM_TOOLKIT = "toolkit";
	public static final String FROM_WELCOME = "welcome";

	public static final String RESOURCE_TYPE = "resource_type";

	/**
	 * The font paths carry no scheme and no leading slash, so they must be resolved against a
	 * base, such as the app's assets, when loaded.
	 */
	public static final String FONT_MINICRAFT_URL = "fonts/minecraft.ttf";
	public static final String FONT_ROBOTO_LIGHT_URL = "fonts/Roboto-Light.ttf";

	// screen shot params
	public static final String SCREENSHORT_LOACTION_PICTURE_PATH = "mcpemaster/picture";
	public static final String SCREEN_SHOT_PATH = "mcpemaster/screenshot";
	public static final String SCRIPTS_DOWNLOAD_PATH = "mcpemaster/scripts";

	/**
	 * One event id plus one parameter key, "switch_to", whose value is one of the four open/close
	 * strings that follow.
	 */
	public static final String DAYLY_GIFT_SWITCH_KEY = "Mine_setting_dailygift_click";
	public static final String DAYLY_GIFT_PARAM = "switch_to" ;
	public static final String DAYLY_GIFT_AUTO_OPEN = "auto_open" ;
	public static final String DAYLY_GIFT_AUTO_CLOSE = "auto_close" ;
	public static final String DAYLY_GIFT_MANUAL_OPEN = "manual_open" ;
	public static final String DAYLY_GIFT_MANUAL_CLOSE = "manual_close" ;
	public static final String SEED_DETAIL_CLICK = "seedlist_detail_click";

	/**
	 * FROM_SEEDLIST, FROM_SEED_LIST, SEED_FROM_LIST and POSITION_SEEDLIST all hold "seedlist", and
	 * SEED_FROM_HOMEPAGE equals FROM_HOMEPAGE.
	 */
	public static final String FROM_SEEDLIST = "seedlist" ; /*统计参数 pE种子来源*/
	public static final String SEED_FROM_EVENT_ID = "seedlist_create_start" ; /*pE种子列表页创造地图次数*/
	public static final String FROM_SEED_LIST = "seedlist";
	public static final String SEED_FROM_LIST = "seedlist" ; /*统计参数 pE种子来源 from 列表*/
	public static final String SEED_FROM_HOMEPAGE = "homepage" ; /*统计参数 pE种子来源 from 首页头部*/
	/**
	 * From here most events come in _EVENT_ID and _EVENT_NAME pairs: the id is the value sent, the
	 * name is a readable Chinese label.
	 */
	public static final String SKIN_APPLY_EVENT_ID  = "apply_skin";/*皮肤应用点击*/
	public static final String SKIN_APPLY_EVENT_NAME  = "应用皮肤";/*皮肤应用点击*/
	public static final String TEXTURE_APPLY_EVENT_ID  = "apply_texture";/*材质应用点击*/
	public static final String TEXTURE_APPLY_EVENT_NAME  = "应用材质";/*材质应用点击*/
	public static final String SKIN_LIST_OPEN_EVENT_ID = "skinlist_open";/*皮肤列表页打开数*/
	public static final String SKIN_LIST_OPEN_EVENT_NAME = "皮肤列表页打开数";/*皮肤列表页打开数*/
	public static final String SKIN_DETAIL_CLICK_EVENT_ID = "skinlist_detail_click";/*皮肤列表页点击地图详情数*/
	public static final String SKIN_DETAIL_CLICK_EVENT_NAME = "皮肤列表页点击地图详情数";/*皮肤列表页点击地图详情数*/
	public static final String SKIN_LIST_SORT_CLICK_EVENT_ID = "skinlist_sort_click";/*皮肤列表页分类类型点击数*/
	public static final String SKIN_LIST_SORT_CLICK_EVENT_NAME = "皮肤列表页分类类型点击数";/*皮肤列表页分类类型点击数*/
	public static final String SKIN_LIST_FILTER_CLICK_EVENT_ID = "skinlist_filter_click";/*皮肤列表页排序类型点击数*/
	public static final String SKIN_LIST_FILTER_CLICK_EVENT_NAME = "皮肤列表页排序类型点击数";/*皮肤列表页排序类型点击数*/

	public static final String SKIN_DETAIL_OPEN  = "skindetail_open" ;/*皮肤详情页打开数*/
	public static final String SKIN_DETAIL_DETAIL_EXPAND_EVENT_ID = "skindetail_detail_expand";/*皮肤详情页详情点击数*/
	public static final String SKIN_DETAIL_DETAIL_EXPAND_EVENT_NAME = "皮肤详情页详情点击数";/*皮肤详情页详情点击数*/

	public static final String SKIN_DETAIL_IMAGE_EXPAND_EVENT_ID = "skindetail_image_expand";/*皮肤详情页说明图点击数*/
	public static final String SKIN_DETAIL_IMAGE_EXPAND_EVENT_NAME = "皮肤详情页说明图点击数";/*皮肤详情页说明图点击数*/

	public static final String SKIN_DETAIL_LIKE_EVENT_ID = "kindetail_like_click";/*皮肤详情页点赞点击数*/
	public static final String SKIN_DETAIL_LIKE_EVENT_NAME = "皮肤详情页点赞点击数";/*皮肤详情页点赞点击数*/

	/**
	 * Map list ids mirror the skin list ids above with a maplist_ prefix in place of skinlist_.
	 */
	public static final String MAP_LIST_OPEN_EVENT_ID = "maplist_open";/*地图列表页打开数*/
	public static final String MAP_LIST_OPEN_EVENT_NAME = "地图列表页打开数";/*地图列表页打开数*/
	public static final String MAP_DETAIL_CLICK_EVENT_ID = "maplist_detail_click";/*地图列表页点击地图详情数*/
	public static final String MAP_DETAIL_CLICK_EVENT_NAME = "地图列表页点击地图详情数";/*地图列表页点击地图详情数*/
	public static final String MAP_LIST_SORT_CLICK_EVENT_ID = "maplist_sort_click";/*地图列表页分类类型点击数*/
	public static final String MAP_LIST_SORT_CLICK_EVENT_NAME = "地图列表页分类类型点击数";/*地图列表页分类类型点击数*/

	public static final String MAP_LIST_FILTER_CLICK_EVENT_ID = "maplist_filter_click";/*地图列表页排序类型点击数*/
	public static final String MAP_LIST_FILTER_CLICK_EVENT_NAME = "地图列表页排序类型点击数";/*地图列表页排序类型点击数*/
	//网络统计
	public static final String DATA_DOWNLOAD_CDN = "cdn";
	public static final String DATA_DOWNLOAD_NETWORK_DISK = "disk";
	public static final String DATA_DOWNLOAD_CANCEL = "cancel";
	public static final String DATA_DOWNLOAD_SUCCESS = "success";
	public static final String DATA_DOWNLOAD_FAIL = "fail";
	public static final String DATA_DOWNLOAD_IDC = "idc";
	public static final String DATA_DOWNLOAD_ALL = "all";
	/**
	 * Per-source success and failure ids; the a_ and b_ network-disk ids form two parallel
	 * begin/success pairs.
	 */
	public static final String DATA_CDN_DOWNLOAD_SUCCESS_EVENT_ID = "cdn_download_success";
	public static final String DATA_CDN_DOWNLOAD_FAIL_EVENT_ID = "cdn_download_fail";
	public static final String DATA_IDC_DOWNLOAD_SUCCESS_EVENT_ID = "idc_download_success";
	public static final String DATA_IDC_DOWNLOAD_FAIL_EVENT_ID = "idc_download_fail";
	public static final String DATA_NETWORK_DISK_DOWNLOAD_START_EVENT_ID = "mf_download_begin";
	public static final String DATA_NETWORK_DISK_DOWNLOAD_SUCCESS_EVENT_ID = "mf_download_success";
	public static final String DATA_NETWORK_DISK_DOWNLOAD_FAIL_EVENT_ID = "mf_download_fail";
	public static final String DATA_NETWORK_DISK_DOWNLOAD_A_START_EVENT_ID = "a_mfmap_download_begin";
	public static final String DATA_NETWORK_DISK_DOWNLOAD_A_SUCCESS_EVENT_ID = "a_mfmap_download_success";
	public static final String DATA_NETWORK_DISK_DOWNLOAD_B_START_EVENT_ID = "b_mfmap_download_begin";
	public static final String DATA_NETWORK_DISK_DOWNLOAD_B_SUCCESS_EVENT_ID = "b_mfmap_download_success";
	public final static String FROM_HOME_ADDONS_LIST = "home_addonlist";
	public final static String FROM_ADDONS_LIST = "addonlist";

	/**
	 * Seed list ids follow the same list, sort and filter pattern as the skin and map lists.
	 */
	public static final String SEED_LIST_FILTER_CLICK_EVENT_ID = "seedlist_filter_click";/*种子列表页排序类型点击数*/
	public static final String SEED_LIST_FILTER_CLICK_EVENT_NAME = "种子列表页排序类型点击数";/*种子列表页排序类型点击数*/

	public static final String SEED_LIST_SORT_CLICK_EVENT_ID = "seedlist_sort_click";
	public static final String SEED_LIST_SORT_CLICK_EVENT_NAME = "皮肤列表页分类类型点击数";
	public static final String SEED_DETAIL_OPEN = "seeddetail_open";/*种子详情页打开数*/
	public static final String EVENT_SEED_LIST_CREATE_ID = "seedlist_creat";/*种子列表页创造地图数*/
	public static final String EVENT_SEED_DETAIL_CREATE_ID = "seed_detail_creat";/*种子详情页创造地图数*/
	public static final String EVENT_SEED_DETAIL_DETAIL_EXPEND_ID = "seeddetail_detail_expand";/*种子详情页详情点击数*/
	public static final String EVENT_SEED_DETAIL_IMAGE_EXPEND_ID = "seeddetail_image_expand";/**种子详情页说明图点击数*/
	public static final String EVENT_SEED_DETAIL_LIKE_CLICKED = "seeddetail_like_click";/**种子详情页点赞点击数*/
	/**
	 * Plugin list and detail ids use the pluginlist_ and plugindetail_ prefixes.
	 */
	public static final String EVENT_PLUGIN_LIST_DOWNLOAD_ID = "pluginlist_download";/*插件列表页直接下载插件数*/
	public static final String PLUGIN_LIST_SORT_CLICK_EVENT_ID = "pluginlist_sort_click";/*插件列表页分类类型点击数*/
	public static final String PLUGIN_LIST_SORT_CLICK_EVENT_NAME = "插件列表页分类类型点击数";/*插件列表页分类类型点击数*/

	public static final String PLUGIN_LIST_FILTER_CLICK_EVENT_ID = "pluginlist_filter_click";/*插件列表页排序类型点击数*/
	public static final String PLUGIN_LIST_FILTER_CLICK_EVENT_NAME = "插件列表页排序类型点击数";/*插件列表页排序类型点击数*/

	public static final String SKIN_LIST_DOWNLOAD_EVENT_ID = "skinlist_download";/*皮肤列表页直接下载皮肤数*/
	public static final String SKIN_LIST_DOWNLOAD_EVENT_NAME = "皮肤列表页直接下载皮肤数";/*皮肤列表页直接下载皮肤数*/

	public static final String SKIN_DOWNLOAD_EVENT_NAME = "皮肤下载总下载数";/*皮肤下载总下载数*/
	public static final String SKIN_DOWNLOAD_EVENT_ID = "skin_download";/*皮肤下载总下载数*/

	public static final String SKIN_DETAIL_DOWNLOAD_EVENT_ID = "skin_detail_download";/*皮肤详情页下载数*/
	public static final String SKIN_DETAIL_DOWNLOAD_EVENT_NAME = "皮肤详情页下载数";/*皮肤详情页下载数*/

	/**
	 * The warning and result ids are separate from the download counts; _RESULT ids report the
	 * outcome of a download.
	 */
	public static final String SKIN_DOWNLOAD_WARNING_EVENT_ID = "skin_download_warning";
	public static final String SKIN_DOWNLOAD_RESULT_EVENT_ID = "skin_download_result";
	public static final String SKIN_DOWNLOAD_RESULT_NAME = "皮肤下载结果";

	public static final String PLUGIN_DOWNLOAD_WARNING_EVENT_ID = "plugin_download_warning";
	public static final String PLUGIN_DOWNLOAD_RESULT_EVENT_ID = "plugin_download_result";
	public static final String PLUGIN_DOWNLOAD_RESULT_NAME = "插件下载结果";
	public static final String PLUGIN_DOWNLOAD_WARNING_NAME = "插件下载弹窗报错数";

	public static final String TEXTURE_DOWNLOAD_EVENT_ID = "texture_download";//材质下载总下载数
	public static final String TEXTURE_DOWNLOAD_EVENT_NAME = "材质下载总下载数";//材质下载总下载数

	/**
	 * 新地图埋点
	 */
	public static final String MAP_LIST_DOWNLOAD_EVENT_ID = "maplist_download";/*地图列表页直接下载地图数*/
	public static final String MAP_LIST_DOWNLOAD_EVENT_NAME = "地图列表页直接下载地图数";/*地图列表页直接下载地图数*/

	/**
	 * Detail page type codes: map 3, skin 4, texture 5, plugin 6, seed 7, addon 20, each distinct.
	 */
	public static final int MAP_DETAIL = 3;
	public static final String MAP_DETAIL_OPEN  = "mapdetail_open" ;/*地图详情页打开数*/
	public static final String MAP_DETAIL_DETAIL_EXPAND_EVENT_ID = "mapdetail_detail_expand";/*地图详情页详情点击数*/
	public static final String MAP_DETAIL_DETAIL_EXPAND_EVENT_NAME = "地图详情页详情点击数";/*地图详情页详情点击数*/

	public static final String MAP_DETAIL_IMAGE_EXPAND_EVENT_ID = "mapdetail_image_expand";/*地图详情页说明图点击数*/
	public static final String MAP_DETAIL_IMAGE_EXPAND_EVENT_NAME = "地图详情页说明图点击数";/*地图详情页说明图点击数*/

	public static final String MAP_DETAIL_LIKE_EVENT_ID = "mapdetail_like_click";/*地图详情页点赞点击数*/
	public static final String MAP_DETAIL_LIKE_EVENT_NAME = "地图详情页点赞点击数";/*地图详情页点赞点击数*/

	public static final String MAP_DOWNLOAD_EVENT_ID = "map_download";/*地图总下载数*/
	public static final String MAP_DOWNLOAD_EVENT_NAME = "地图下载";/*地图总下载数*/
	/**
	 * MAP_DOWNLOAD and MAP_DOWNLOAD_START are further map ids, distinct from
	 * MAP_DOWNLOAD_EVENT_ID.
	 */
	public static final String MAP_DOWNLOAD = "home_map_download_count";
	public static final String MAP_DOWNLOAD_START = "maplist_download_start";

	public static final String MAP_DETAIL_DOWNLOAD_EVENT_ID = "map_detail_download";/*地图详情页下载数*/
	public static final String MAP_DETAIL_DOWNLOAD_EVENT_NAME = "地图详情页下载数";/*地图详情页下载数*/

	public static final String MAP_CLICK_NAME = "location_click";

	/**
	 * Import and export ids count option clicks; the _NUMBER ids count imported items.
	 */
	public static final String MAP_IMPORT_CLICK_EVENT_ID = "map_import_click";/*导入地图选项点击数*/
	public static final String MAP_IMPORT_CLICK_EVENT_NAME = "导入地图选项点击数";/*导入地图选项点击数*/

	public static final String MAP_EXPORT_CLICK_EVENT_ID = "map_export_click";/*导出地图选项点击数*/
	public static final String MAP_EXPORT_CLICK_EVENT_NAME = "导出地图选项点击数";/*导出地图选项点击数*/

	public static final String MAP_IMPORT_NUMBER_EVENT_ID = "map_import_number";/*导入地图总数量*/
	public static final String MAP_IMPORT_NUMBER_EVENT_NAME = "地图导入数量";/*导入地图总数量*/

	public static final int SKIN_DETAIL = 4;
	public static final int SEED_DETAIL = 7;
	/**
	 * All three "home_more" values equal FROM_HOME_MORE, so the list kind cannot be read from this
	 * value.
	 */
	public static final String MAP_LIST_FROM_HOME_MORE = "home_more";/*从显示更多展开的地图列表*/
	public static final String SKIN_LIST_FROM_HOME_MORE = "home_more";/*从显示更多展开的皮肤列表*/
	public static final String TEXTURE_LIST_FROM_HOME_MORE = "home_more";/*从显示更多展开的材质列表*/

	/**
	 新地图选项选择
	 */
	public static final String MAP_LIST_FROM_HOME = "home";/*首页列表页*/
	/**
	 * MAP_LIST_FROM_HOME, SKIN_LIST_FROM_HOME and TEXTURE_LIST_FROM_HOME all hold "home".
	 */
	public static final String SKIN_LIST_FROM_HOME = "home";
	public static final String TEXTURE_LIST_FROM_HOME = "home";
	public static final String MAP_DOWNLOAD_RESULT_EVENT_ID = "map_download_result";
	public static final String MAP_DOWNLOAD_RESULT_NAME = "地图下载结果";
	public static final String MAP_DOWNLOAD_WARNING_EVENT_ID = "map_download_warning";

	/**
	 * Texture ids follow the same list and detail pattern as maps and skins, with texturelist_ and
	 * texturedetail_ prefixes.
	 */
	public static final String TEXTURE_LIST_DOWNLOAD_EVENT_ID = "texturelist_download";/*材质列表页直接下载材质数*/
	public static final String TEXTURE_LIST_DOWNLOAD_EVENT_NAME = "材质列表页直接下载材质数";/*材质列表页直接下载材质数*/
	public static final String TEXTURE_IMPORT_NUMBER_EVENT_ID = "texture_import_number";/*导入材质总数量*/
	public static final String TEXTURE_IMPORT_NUMBER_EVENT_NAME = "材质导入数量";/*导入材质总数量*/
	public static final int TEXTURE_DETAIL = 5;
	public static final String TEXTURE_DETAIL_OPEN  = "texturedetail_open" ;/*材质详情页打开数*/
	public static final String TEXTURE_LIST_OPEN_EVENT_ID  = "texturelist_open" ;/*材质列表页打开数*/

	public static final String TEXTURE_LIST_OPEN_EVENT_NAME  = "材质列表页打开数" ;/*材质列表页打开数*/

	public static final String TEXTURE_DETAIL_CLICK_EVENT_ID = "texturelist_detail_click";
	public static final String TEXTURE_DETAIL_CLICK_EVENT_NAME = "材质列表页点击地图详情数";
	public static final String TEXTURE_LIST_SORT_CLICK_EVENT_ID = "texturelist_sort_click";/*材质列表页分类类型点击数*/
	public static final String TEXTURE_LIST_SORT_CLICK_EVENT_NAME = "材质列表页分类类型点击数";/*材质列表页分类类型点击数*/

	public static final String TEXTURE_LIST_FILTER_CLICK_EVENT_ID = "texturelist_filter_click";/*材质列表页排序类型点击数*/
	public static final String TEXTURE_LIST_FILTER_CLICK_EVENT_NAME = "材质列表页排序类型点击数";/*材质列表页排序类型点击数*/

	public static final String TEXTURE_DETAIL_DETAIL_EXPAND_EVENT_ID = "texturedetail_detail_expand";/*材质详情页详情点击数*/
	public static final String TEXTURE_DETAIL_DETAIL_EXPAND_EVENT_NAME = "材质详情页详情点击数";/*材质详情页详情点击数*/

	public static final String TEXTURE_DETAIL_IMAGE_EXPAND_EVENT_ID = "texturedetail_image_expand";/*材质详情页说明图点击数*/
	public static final String TEXTURE_DETAIL_IMAGE_EXPAND_EVENT_NAME = "材质详情页说明图点击数";/*材质详情页说明图点击数*/

	public static final String TEXTURE_DETAIL_LIKE_EVENT_ID = "texturedetail_like_click";/*材质详情页点赞点击数*/
	public static final String TEXTURE_DETAIL_LIKE_EVENT_NAME = "材质详情页点赞点击数";/*材质详情页点赞点击数*/

	public static final String TEXTURE_DETAIL_DOWNLOAD_EVENT_ID = "texture_detail_download";/*材质详情页下载数*/
	public static final String TEXTURE_DETAIL_DOWNLOAD_EVENT_NAME = "材质详情页下载数";/*材质详情页下载数*/

	public static final String TEXTURE_EXPORT_CLICK_EVENT_ID = "texture_export_click";/*导出材质选项点击数*/
	public static final String TEXTURE_EXPORT_CLICK_EVENT_NAME = "导出材质选项点击数";/*导出材质选项点击数*/

	public static final String TEXTURE_IMPORT_CLICK_EVENT_ID = "texture_import_click";/*导入材质选项点击数*/
	public static final String TEXTURE_IMPORT_CLICK_EVENT_NAME = "导入材质选项点击数";/*导入材质选项点击数*/

	public static final String TEXTURE_DOWNLOAD_RESULT_EVENT_ID = "texture_download_result";
	public static final String TEXTURE_DOWNLOAD_RESULT_NAME = "材质下载结果";
	public static final String TEXTURE_DOWNLOAD_WARNING_EVENT_ID = "texture_download_warning";
	public static final String TEXTURE_DOWNLOAD_WARNING_NAME = "材质下载弹窗报错数";

	public static final String EVENT_PLUGIN_DETAIL_DETAIL_EXPEND_ID = "plugindetail_detail_expand";/*插件详情页详情点击数*/
	public static final String EVENT_PLUGIN_DETAIL_IMAGE_EXPEND_ID = "plugindetail_image_expand";/*插件详情页说明图点击数*/
	public static final String EVENT_PLUGIN_DETAIL_LIKE_CLICKED = "plugindetail_like_click";/*插件详情页点赞点击数*/

	public static final String EVENT_PLUGIN_DETAIL_DOWNLOAD_ID = "plugin_detail_download";/*插件详情页下载数*/
	public static final String PLUGIN_DETAIL_OPEN = "plugindetail_open";/*插件详情页打开数*/

	public static final int PLUGIN_DETAIL = 6;
	public static final int ADDON_DETAIL = 20;
	/**
	 * A bare archive file name; its folder is chosen where it is used.
	 */
	public static final String JS_PACKAGE_FILE_NAME = "script.zip";

	/**
	 * Shop-change tracking: two shown ids and one button-click id.
	 */
	public static final String SHOP_CHANGED_SHOWN = "shop_changed_shown";
	public static final String SHOP_NOTCHANGE_SHOWN = "shop_notchange_shown";
	public static final String SHOP_CHANGED_BUTTON_CLICK = "shop_changed_button_click";

	/**
	 * Addon ids follow the same id/name pattern as the other resource kinds, with addonlist_ and
	 * addondetail_ prefixes.
	 */
	public static final String ADDONS_APPLY_EVENT_ID = "apply_addon";/*addon应用点击*/
	public static final String ADDONS_APPLY_EVENT_NAME = "addon应用";/*addon应用点击*/

	public static final String ADDONS_LIST_OPEN_EVENT_ID  = "addonlist_open" ;/*addon列表页打开数*/
	public static final String ADDONS_LIST_OPEN_EVENT_NAME  = "addon列表页打开数" ;/*addon列表页打开数*/

	public static final String ADDONS_LIST_DOWNLOAD_EVENT_ID  = "addonlist_download" ;/*addon列表页直接下载数*/
	public static final String ADDONS_LIST_DOWNLOAD_EVENT_NAME  = "addon列表页直接下载addon数" ;/*addon列表页直接下载数*/

	public static final String ADDONS_DETAIL_OPEN = "addondetail_open";/*addon详情页打开数*/
	public static final String ADDONS_DOWNLOAD_EVENT_ID = "addon_download";/*addon下载数*/
	public static final String ADDONS_DOWNLOAD_EVENT_NAME = "addon下载";/*addon下载数*/

	public static final String ADDONS_DETAIL_LIKE_EVENT_ID = "addondetail_like_click";/*addon详情页点赞点击数*/
	public static final String ADDONS_DETAIL_LIKE_EVENT_NAME = "addon详情页点赞点击数";/*addon详情页点赞点击数*/

	public static final String ADDONS_DETAIL_IMAGE_EXPAND_EVENT_ID = "addondetail_image_expand";/*addon详情页说明图点击数*/
	public static final String ADDONS_DETAIL_IMAGE_EXPAND_EVENT_NAME = "addon详情页说明图点击数";/*addon详情页说明图点击数*/

	public static final String ADDONS_DETAIL_DETAIL_EXPAND_EVENT_ID = "addondetail_detail_expand";/*addon详情页详情点击数*/
	public static final String ADDONS_DETAIL_DETAIL_EXPAND_EVENT_NAME = "addon详情页详情点击数";/*addon详情页详情点击数*/

	public static final String ADDONS_DETAIL_DOWNLOAD_EVENT_ID = "addon_detail_download";/*addon详情页下载数*/
	public static final String ADDONS_DETAIL_DOWNLOAD_EVENT_NAME = "addon详情页下载数";/*addon详情页下载数*/

	public static final String ADDONS_DOWNLOAD_WARNING_EVENT_ID = "addon_download_warning";/*addon下载弹窗报错数*/
	public static final String ADDONS_DOWNLOAD_WARNING_NAME = "addon下载弹窗报错数";/*addon下载弹窗报错数*/

	public static final String ADDONS_DOWNLOAD_RESULT_EVENT_ID = "addon_download_result";
	public static final String ADDONS_DOWNLOAD_RESULT_NAME = "addon下载结果";/*addon下载结果*/

	/**
	 * ARTICLE_H5 shares 2 with HOME_BANNER_TYPE_ARTICLE and RESOURCE_TYPE_ARTICLE.
	 */
	public static final int ARTICLE_H5 = 2;
	public static final String ADDONS_IMPORT_CLICK_EVENT_ID = "addon_import_click";/*导入addon选项点击数*/
	public static final String ADDONS_IMPORT_CLICK_EVENT_NAME = "导入addon选项点击数";/*导入addon选项点击数*/

	public static final String TEMP_EVENT_FOR_TEST_ID = "event_for_test";

	public static final String VIEW_ALL_REPLY_EVENT_ID = "view_all_comment_click";

	public static final String VIEW_ALL_REPLY_EVENT_NAME = "查看全部回复";


	/**
	 * Skin import and export ids follow the same pattern as the map and texture ones.
	 */
	public static final String SKIN_IMPORT_CLICK_EVENT_ID = "skin_import_click";/*导入皮肤选项点击数*/
	public static final String SKIN_IMPORT_CLICK_EVENT_NAME = "导入皮肤选项点击数";/*导入皮肤选项点击数*/
	public static final String SKIN_IMPORT_NUMBER_EVENT_ID = "skin_import_number";/*导入皮肤数*/
	public static final String SKIN_IMPORT_NUMBER_EVENT_NAME = "皮肤导入数量";/*导入皮肤数量*/

	public static final String SKIN_EXPORT_CLICK_EVENT_ID = "skin_export_click";/*导出皮肤选项点击数*/
	public static final String SKIN_EXPORT_CLICK_EVENT_NAME = "导出皮肤选项点击数";/*导出皮肤选项点击数*/

	/**
	 * FOR_RESULT is a flag key, and GAME_MODE_KEY and GAME_TIME_KEY are short parameter names for
	 * the game settings.
	 */
	public static final String FOR_RESULT="forResult";
	public static final int ADSVIEW_CODE = 1200;
	public static final String GAME_MODE_KEY = "mode";// 游戏模式
	public static final String GAME_TIME_KEY = "time";// 游戏时间
	/* 统计-创造种子事件ID
	 */
	public static final String CREATE_SEED_EVENT_ID = "create_map_with_seed" ;




	/**
	 * 继承登录接口，谷歌登陆
	 */
	public static final int LOGIN_TYPE_GOOGLE = 2;

	/**
	 * 继承登录接口，facebook登陆
	 */
	public static final int LOGIN_TYPE_FACEBOOK = 1;

	/**
	 * 继承登录接口，twitter登陆
	 */
	public static final int LOGIN_TYPE_TWITTER = 3;


	/**
	 * The text is built only from literals joined with +, so javac folds it into one constant
	 * string stored in the class file; a single constant string is limited to 65,535 bytes in
	 * modified UTF-8, which caps how far it can grow in this form. Line breaks come from the \n
	 * escapes inside the literals, not from the source line breaks.
	 */
	public static final String MASTER_PRIVACY = "Privacy Policy\n" +
			"\n" +
			"Last updated: June 12, 2018\n" +
			"\n" +
			"Sample Apps Corp. (\"us\", \"we\", or \"our\") operates MCPE Master (the \"Application\"). This page informs you of our policies regarding the collection, use and disclosure of Personal Information we receive from users of the Application.\n" +
			"\n" +
			"We use your Personal Information only for providing and improving the Application. By using the Application, you agree to the collection and use of information in accordance with this policy.\n" +
			"\n" +
			"Information Collection and Use\n" +
			"\n" +
			"While using our Application, we may ask you to provide us with certain personally identifiable information that can be used to contact or identify you. Personally identifiable information may include, but is not limited to your name and nickname (\"Personal Information\").\n" +
			"\n" +
			"Log Data\n" +
			"\n" +
			"Like many application operators, we collect information that your mobile sends whenever you visit our Application (\"Log Data\").\n" +
			"\n" +
			"This Log Data may include information such as your mobile's Internet Protocol (\"IP\") address, mobile type, mobile operator version, the time and date of your visit, the time spent on the Application and other statistics.\n" +
			"\n" +
			"In addition, we may use third party services that collect, monitor and analyze the Log Data in order to improve your experience on the Application. \n" +
			"\n" +
			"Security\n" +
			"\n" +
			"The security of your Personal Information is important to us, but remember that no method of transmission over the Internet, or method of electronic storage, is 100% secure. While we strive to use commercially acceptable means to protect your Personal Information, we cannot guarantee its absolute security.\n" +
			"\n" +
			"Changes to This Privacy Policy\n" +
			"\n" +
			"This Privacy Policy is effective as of (June 12, 2018) and will remain in effect except with respect to any changes in its provisions in the future, which will be in effect immediately after being posted on this page.\n" +
			"\n" +
			"We reserve the right to update or change our Privacy Policy at any time and you should check this Privacy Policy periodically. Your continued use of the Service after we post any modifications to the Privacy Policy on this page will constitute your acknowledgment of the modifications and your consent to abide and be bound by the modified Privacy Policy.\n" +
			"\n" +
			"If we make any material changes to this Privacy Policy, we will notify you either through the email address you have provided us, or by placing a prominent notice on our website.\n" +
			"\n" +
			"Contact Us\n" +
			"\n" +
			"If you have any questions about this Privacy Policy, please contact us.\n" +
			"\n" +
			"------------------------------------------------------------" +
			"MCPE Master\n" +
			"Terms of Service (\"Terms\")\n" +
			"Last updated: June 11, 2018\n" +
			"\n" +
			"Please read these Terms of Service (\"Terms\", \"Terms of Service\") carefully before using the mobile applications (the \"Service\") operated by MCPE Master (\"us\", \"we\", or \"our\").\n" +
			"\n" +
			"Your access to and use of the Service is conditioned on your acceptance of and compliance with these Terms. These Terms apply to all visitors, users and others who access or use the Service.\n" +
			"\n" +
			"By accessing or using the Service you agree to be bound by these Terms. If you disagree with any part of the terms then you may not access the Service. \n" +
			"\n" +
			"Links to Other Web Sites\n" +
			"\n" +
			"Our Service may contain links to third-party web sites or services that are not owned or controlled by MCPE Master.\n" +
			"\n" +
			"MCPE Master has no control over, and assumes no responsibility for, the content, privacy policies, or practices of any third party web sites or services. You further acknowledge and agree that MCPE Master shall not be responsible or liable, directly or indirectly, for any damage or loss caused or alleged to be caused by or in connection with use of or reliance on any such content, goods or services available on or through any such web sites or services.\n" +
			"\n" +
			"We strongly advise you to read the terms and conditions and privacy policies of any third-party web sites or services that you visit.\n" +
			"\n" +
			"Termination\n" +
			"\n" +
			"We may terminate or suspend access to our Service immediately, without prior notice or liability, for any reason whatsoever, including without limitation if you breach the Terms.\n" +
			"\n" +
			"All provisions of the Terms which by their nature should survive termination shall survive termination, including, without limitation, ownership provisions, warranty disclaimers, indemnity and limitations of liability.\n" +
			"\n" +
			"Governing Law\n" +
			"\n" +
			"These Terms shall be governed and construed in accordance with the laws of People\u2019s Republic of China, without regard to its conflict of law provisions.\n" +
			"\n" +
			"Our failure to enforce any right or provision of these Terms will not be considered a waiver of those rights. If any provision of these Terms is held to be invalid or unenforceable by a court, the remaining provisions of these Terms will remain in effect. These Terms constitute the entire agreement between us regarding our Service, and supersede and replace any prior agreements we might have between us regarding the Service.\n" +
			"\n" +
			"Changes\n" +
			"\n" +
			"We reserve the right, at our sole discretion, to modify or replace these Terms at any time. If a revision is material we will try to provide at least 15 days notice prior to any new terms taking effect. What constitutes a material change will be determined at our sole discretion.\n" +
			"\n" +
			"By continuing to access or use our Service after those revisions become effective, you agree to be bound by the revised terms. If you do not agree to the new terms, please stop using the Service.\n" +
			"\n" +
			"Contact Us\n" +
			"\n" +
			"If you have any questions about these Terms, please contact us.\n";


	/**
	 * COMMENT_RESULT_EVENT_ID is the id that is sent; the _NAME string is its readable label.
	 */
	public static final String COMMENT_RESULT_EVENT_ID = "comment_result" ;
	public static final String COMMENT_RESULT_EVENT_NAME = "评论数统计（评论成功后上报)" ;

	public static final String KEY_SHOEP_USEDEFSULT_CLICK_ID = "shop_usedefault_click" ; /*"一键恢复初始值"*/

	/**
	 * STAT_GAME_PARAM is the parameter key sent with STAT_GAME_EVENT_ID.
	 */
	public static final String STAT_GAME_EVENT_ID = "floatwin_succeed";
	public static final String STAT_GAME_PARAM = "param";

	public static final String KEY_SHOP_GOOD_SELL_CLICK_ID = "shop_goodsell_number" ;


	/**
	 * DESCRIPTOR is a package-style string used as an identifier, not a path or an address.
	 */
	public static final String DESCRIPTOR = "com.umeng.share";
	public static final String ADS_CAN_SHOW = "ads_can_show";

	public static final int HOME_BANNER_FAKE_BANNER_SIZE = 5040;

	/**
	 * Key for the download badge flag; the value is upper case and compared exactly.
	 */
	public static final String DOWNLOAD_RED_POINT="DOWNLOAD_RED_POINT";

	// 来自 创建种子页
	public static final String EVENT_SEED_CREATE_ID = "seed_creat";

	/**
	 * Preference-style key whose field name is camel case while its neighbours use upper case.
	 */
	public static final String isEnableMemCleanKey = "isEnableMemClean";

	/**
	 * Built once during class initialization from Environment.getExternalStorageDirectory(): with
	 * storage root R, this is R + "/" + MC_GAME_PATH + "/resource_packs.txt". These are not
	 * compile-time constants, so the first access to any of them, to UID, or a call to
	 * getScreenShortLocationPath runs the initializer; reading only inlined constants such as
	 * API_URL does not. The root is captured then and never re-read.
	 */
	public static final String TEXTURE_RESOURCE_PACKS = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + MC_GAME_PATH + File.separator + RESOURCE_PACK;
	/**
	 * Same layout as the line above with the global list name, giving R + "/" + MC_GAME_PATH +
	 * "/global_resource_packs.txt".
	 */
	public static final String TEXTURE_GLOBAL_RESOURCE_PACKS = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + MC_GAME_PATH + File.separator + GLOBAL_RESOURCE_PACK;
	/**
	 * The JSON form of the global list is a separate file from the .txt form, built the same way.
	 */
	public static final String TEXTURE_GLOBAL_RESOURCE_PACKS_JSON = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + MC_GAME_PATH + File.separator + GLOBAL_RESOURCE_PACK_JSON;
	/**
	 * Joins the root with MC_GAME_TEXTURE_PATH directly, giving R + "/" + MC_GAME_TEXTURE_PATH.
	 */
	public static final String GAME_TEXTURE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + MC_GAME_TEXTURE_PATH;

	// 截图保存目录，首次调用时创建
	public static File getScreenShortLocationPath() {
		// The first call builds the File and stores it, and every later call returns that same
		// object. Only a File object is made here; nothing creates the folder on disk, so a caller
		// that writes into it needs mkdirs first.
		if (screenShortPath == null) {
			// File(File, String) joins parent and child with the separator, giving
			// R/mcpemaster/picture for storage root R; the root is read at this first call only.
			screenShortPath = new File(Environment.getExternalStorageDirectory(), SCREENSHORT_LOACTION_PICTURE_PATH);
		}
		return screenShortPath;
	}
}
