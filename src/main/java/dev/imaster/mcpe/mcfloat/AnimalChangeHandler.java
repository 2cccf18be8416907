/*
 * Drives a floating panel for spawning one customized creature. The constructor runs initUI, which
 * binds views and listeners; setSelectId plus showTable, or setData, then loads a creature and
 * resets the form. Popups let the user pick armor and a held item, stored in choiceList as
 * "first:second" strings, and enchantments per slot, stored in armorEnchart and equipmentEnchant.
 * The save button calls addEntity, which packs health, count and picks into arrays and passes them
 * to addEntity2 to spawn through LauncherRuntime on a worker thread. The enchant popup keeps its
 * working state in the shared maps at the end, which are cleared when it closes.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import dev.imaster.mcpe.MyApplication;
import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.item.AnimalDataItem;
import dev.imaster.mcpe.datatracker.Tracker;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.archive.entity.EntityType;
import dev.imaster.pesdk.archive.material.MaterialKey;
import dev.imaster.pesdk.archive.material.icon.MaterialIcon;
import dev.imaster.pesdk.archive.materialdb.MaterialDbDao;
import dev.imaster.pesdk.archive.materialdb.MaterialsOverview;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.mcfloat.func.DtEnchant;
import dev.imaster.pesdk.mcfloat.model.EnchantItem;
import dev.imaster.base.util.McInstallInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

// 改变动物事件
public class AnimalChangeHandler implements SeekBar.OnSeekBarChangeListener {
	/**
	 * Creature being edited, set by setSelectId or setData. It stays null until then, and
	 * showTable does nothing while it is null.
	 */
	AnimalDataItem animal;
	/**
	 * Message code sent to myHandler when save or cancel is pressed.
	 */
	public static final Integer MY_ANIMAL = 2;
	private ColorAdapter mAdapter;
	LauncherRuntime launcherRuntime;
	private View mBioLayout;
	Context mContext;
	ScrollView nomalScrollview; // 普通设置
	private ScrollView superScrollview; // 高级设置
	private TextView countTxt; // 生成数量
	EditText nameEd; // 名字
	EditText booldEd; // 血量
	ToggleButton tBtnPowered; // 充能
	ToggleButton tBtnWither; // 凋零
	private ToggleButton tbLevelDialog; // 是否高级附魔
	ToggleButton tBtnTamed; // 驯服
	Button normalBtn; // 普通TAB按钮
	Button superBtn; // 高级TAB按钮
	private RelativeLayout poweredRl;
	private RelativeLayout witherRl;
	private RelativeLayout tamedRl;
	private RelativeLayout animalrl;
	TextView colorTxt; // 颜色
	GridView colorGv; // 颜色
	Button saveBtn; // 添加保存按钮
	Button cancelBtn; // 添加取消按钮
	private Button cancleBtnDialog;// dialog取消按钮
	private Button saveBtnDialog;// dialog保存按钮
	/**
	 * Flattened slot/item pairs built by addEntity, e.g. {0, headId, 3, shoesId}. setData resets
	 * it to null.
	 */
	int [] armor; // 盔甲
	/**
	 * Held item as {itemId, 1, 0} when one is picked. setData resets it to null.
	 */
	int [] equipment; //装备
	/**
	 * Scroll target for the normal settings view when the color grid opens, derived in initUI from
	 * the name field's height.
	 */
	int scrollHeight; // 滚动高度
	private GridViewAdapter adapter; 
	private LinearLayout animalView;
	private LinearLayout toply; // 装备
	private RelativeLayout weaponsly; // 武器
	private RelativeLayout equiply; // 工具
	private TextView nomalLine; // 普通设置横线
	private TextView supreLine; // 高级设置设置横线
	
	/**
	 * Slot tags 0 to 3 index armorEnchart and the armor pairs; 4 marks the held item. Views carry
	 * these values as tags, and they are read back through getTag().toString().
	 */
	private final int EQUIP_TAG = 4;
	private final int HEAD_TAG = 0;
	private final int BODY_TAG = 1;
	private final int LEG_TAG = 2;
	private final int SHOES_TAG = 3;
	/**
	 * Item id of the "none" entry that loadEquipData always puts first; picking it empties the
	 * slot.
	 */
	private final int EQUIP_NONE = 111;
	/**
	 * Health cap: health typed above it, or text that cannot be parsed, becomes this value with a
	 * toast.
	 */
	private final int MAX_HEALTH = 999999;
	/**
	 * Longest health text allowed when Enter is pressed in the health field.
	 */
	private final int MAX_LEN = 7;
	
	/**
	 * True while the open enchant popup works in high mode (levels 10 to 100 in steps of 10).
	 * False means normal mode (levels 1 to the enchantment's own maximum).
	 */
	boolean enchatnSwitch;
	/**
	 * One entry per armor slot: either null or an int[] of enchant id/level pairs written by
	 * setEnchantChoice.
	 */
	Object[] armorEnchart = new Object[4];
	/**
	 * Enchant id/level pairs for the held item, or null.
	 */
	int[] equipmentEnchant;
	
	Button headEnchantBtn; // 头盔附魔。
	Button bodyEnchantBtn; // 盔甲附魔。
	Button legEnchantBtn; // 护腿附魔。
	Button shoesEnchantBtn; // 鞋子附魔。
	Button equipEnchantBtn; // 装备附魔。
	
	TextView headEnchantTxt; // 头盔附魔点。
	TextView bodyEnchantTxt; // 盔甲附魔点。
	TextView legEnchantTxt; // 护腿附魔点。
	TextView shoesEnchantTxt; // 鞋子附魔点。
	TextView equipEnchantTxt; // 装备附魔点。
	
	ImageView headImg; // 头图片。
	ImageView bodyImg; // 盔甲图片。
	ImageView legImg; // 护腿图片。
	ImageView shoesImg; // 鞋子图片。
	ImageView equipImg; // 装备图片。
	/**
	 * Color prefix put in front of the typed name at spawn time. The empty string means no color
	 * was picked.
	 */
	String colorCode = ""; // 生物颜色代码。
	Handler myHandler;

	/**
	 * Every other method relies on the views that initUI binds here, so the handler is usable only
	 * after this constructor returns.
	 */
	public AnimalChangeHandler(View mBioLayout, Context context,
			Handler myHandler, LauncherRuntime launcherRuntime) {
		this.mBioLayout = mBioLayout;
		this.mContext = context;
		this.launcherRuntime = launcherRuntime;
		this.myHandler = myHandler;
		initUI();
		McInstallInfoUtil.loadVersion(context);
	}

	/**
	 * Shows either the edit form or the animalrl view, never both.
	 */
	public void showOrHideAnimalView(boolean show) {
		if (show) {
			animalView.setVisibility(View.VISIBLE);
			animalrl.setVisibility(View.GONE);
		} else {
			animalView.setVisibility(View.GONE);
			animalrl.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Picks the creature the strong-mob panel will edit, by its entity type id, from the addable
	 * creatures; mod is the tracking label of the choice.
	 */
	public void setSelectId(int id, String mod) {
		// The addable list is rebuilt on each call and scanned until the first type id that
		// matches. If nothing matches, the creature chosen earlier stays selected.
		for (AnimalDataItem a : dev.imaster.mcpe.mcfloat.GridViewAdapter.reloadAllAddableAnimalList(mContext)) {
			if (a.getAnimalType().getId() == id) {
				animal = a;
				return;
			}
		}
	}

	/** Opens the strong-mob panel for the creature chosen with setSelectId. */
	public void showTable() {
		if (animal != null) {
			showOrHideAnimalView(true);
			setData(animal);
		}
	}

	/**
	 * Resets the form for creature a: its default name in white, empty health, no color, count 1,
	 * and the normal tab. It shows only the option rows that apply to that creature type, then
	 * clearEquips drops every pick and enchantment.
	 */
	public void setData(AnimalDataItem a) {
		animal = a;
		nameEd.setText(animal.getName());
		nameEd.setTextColor(Color.WHITE);
		booldEd.setText("");
		colorCode = "";
		
		armor = null;
		equipment = null;
		
		isShowNomal(true);
		
		tBtnPowered.setChecked(false);
		tBtnWither.setChecked(false);
		tBtnTamed.setChecked(false);
		poweredRl.setVisibility(View.GONE);
		witherRl.setVisibility(View.GONE);
		tamedRl.setVisibility(View.GONE);
		// The type id picks which rows to show. Zombie, zombie villager, pig zombie and skeleton
		// get the armor and weapon rows, and only skeleton also gets wither. Wolf and ocelot get
		// tamed, and creeper gets powered.
		int id = a.getAnimalType().getId();
		
		/*
		 * 怪物
		 */
		toply.setVisibility(View.GONE);
		weaponsly.setVisibility(View.GONE);
		equiply.setVisibility(View.GONE);
		
		// The count label follows through onProgressChanged, which shows progress 0 as 1.
		seekbarCount.setProgress(1);
		colorTxt.setBackgroundResource(R.drawable.white_circular_button);
		/*
		 * 僵尸
		 */
		if (id == EntityType.ZOMBIE.getId()) {
			toply.setVisibility(View.VISIBLE);
			weaponsly.setVisibility(View.VISIBLE);
			equiply.setVisibility(View.VISIBLE);
		} else if (id == EntityType.ZOMBIE_VILLAGER.getId()) {
			toply.setVisibility(View.VISIBLE);
			weaponsly.setVisibility(View.VISIBLE);
			equiply.setVisibility(View.VISIBLE);
		}  
		/*
		 * 僵尸猪人
		 */
		else if (id == EntityType.PIG_ZOMBIE.getId()) {
			toply.setVisibility(View.VISIBLE);
			weaponsly.setVisibility(View.VISIBLE);
			equiply.setVisibility(View.VISIBLE);
		} 
		/*
		 * 骷髅
		 */
		else if (id == EntityType.SKELETON.getId()) {
			toply.setVisibility(View.VISIBLE);
			weaponsly.setVisibility(View.VISIBLE);
			equiply.setVisibility(View.VISIBLE);
			witherRl.setVisibility(View.VISIBLE);
		}
		/*
		 * 狼、豹猫
		 */
		else if ((id == EntityType.WOLF.getId())
				|| (id == EntityType.OCELOT.getId())) {
			tamedRl.setVisibility(View.VISIBLE);

		} 
		
		/*
		 * 苦力怕
		 */
		else if (id == EntityType.CREEPER.getId()) {
			poweredRl.setVisibility(View.VISIBLE);
		}
		
		clearEquips();
	}

	public void initUI() {
		weaponsly = (RelativeLayout)mBioLayout.findViewById(R.id.weaponsly);
		
		equiply = (RelativeLayout) mBioLayout.findViewById(R.id.equiply);
		
		toply = (LinearLayout) mBioLayout.findViewById(R.id.toply);
		
		animalrl = (RelativeLayout) mBioLayout.findViewById(R.id.animalrl);
		animalView = (LinearLayout) mBioLayout.findViewById(R.id.animalchang_view);
		nomalScrollview = (ScrollView) mBioLayout.findViewById(R.id.nomal_scrollview);
		superScrollview = (ScrollView) mBioLayout.findViewById(R.id.super_scrollview);
		normalBtn = (Button) mBioLayout.findViewById(R.id.normal_btn);
		superBtn = (Button) mBioLayout.findViewById(R.id.super_btn);
		nomalLine = (TextView) mBioLayout.findViewById(R.id.nomal_line);
		supreLine = (TextView) mBioLayout.findViewById(R.id.super_line);
		nameEd = (EditText) mBioLayout.findViewById(R.id.name_ed);
		booldEd = (EditText) mBioLayout.findViewById(R.id.boold_ed);
		colorTxt = (TextView) mBioLayout.findViewById(R.id.color_btn);
		countTxt = (TextView) mBioLayout.findViewById(R.id.count_txt);
		seekbarCount = (SeekBar) mBioLayout.findViewById(R.id.seekbar_count);
		saveBtn = (Button) mBioLayout.findViewById(R.id.save);
		cancelBtn = (Button) mBioLayout.findViewById(R.id.cancel);
		colorGv = (GridView) mBioLayout.findViewById(R.id.color_gv);
		tBtnPowered = (ToggleButton) mBioLayout.findViewById(R.id.tBtn_powered);
		tBtnWither = (ToggleButton) mBioLayout.findViewById(R.id.tBtn_wither);
		tBtnTamed = (ToggleButton) mBioLayout.findViewById(R.id.tBtn_tamed);
		poweredRl = (RelativeLayout) mBioLayout.findViewById(R.id.powered_rl);
		witherRl = (RelativeLayout) mBioLayout.findViewById(R.id.wither_rl);
		tamedRl = (RelativeLayout) mBioLayout.findViewById(R.id.tamed_rl);
		headImg = (ImageView) mBioLayout.findViewById(R.id.head_img);
		bodyImg = (ImageView) mBioLayout.findViewById(R.id.body_img);
		legImg = (ImageView) mBioLayout.findViewById(R.id.leg_img);
		shoesImg = (ImageView) mBioLayout.findViewById(R.id.shoes_img);
		equipImg = (ImageView) mBioLayout.findViewById(R.id.equip_img);
		//显示高级附魔
		headEnchantBtn = (Button) mBioLayout.findViewById(R.id.head_enchant); // 头盔附魔。
		bodyEnchantBtn = (Button) mBioLayout.findViewById(R.id.body_enchant); // 盔甲附魔。
		legEnchantBtn = (Button) mBioLayout.findViewById(R.id.leg_enchant); // 护腿附魔。
		shoesEnchantBtn = (Button) mBioLayout.findViewById(R.id.shoes_enchant); // 鞋子附魔。
		equipEnchantBtn = (Button) mBioLayout.findViewById(R.id.equip_enchant); // 装备附魔。
		
		headEnchantTxt = (TextView) mBioLayout.findViewById(R.id.head_enchant_txt); // 头盔附魔点。
		bodyEnchantTxt = (TextView) mBioLayout.findViewById(R.id.body_enchant_txt); // 盔甲附魔点。
		legEnchantTxt = (TextView) mBioLayout.findViewById(R.id.leg_enchant_txt); // 护腿附魔点。
		shoesEnchantTxt = (TextView) mBioLayout.findViewById(R.id.shoes_enchant_txt); // 鞋子附魔点。
		equipEnchantTxt = (TextView) mBioLayout.findViewById(R.id.equip_enchant_txt); // 装备附魔点。

		
		// These tags let shared code find the slot: showListDialog reads them to choose the list,
		// and the popup stores picks under them.
		equipImg.setTag(EQUIP_TAG);
		headImg.setTag(HEAD_TAG);
		bodyImg.setTag(BODY_TAG);
		legImg.setTag(LEG_TAG);
		shoesImg.setTag(SHOES_TAG);
		
		nameEd.measure(-2, -2);
		// The name field's measured height times four, e.g. 40 px gives a scroll target of 160 px.
		scrollHeight = nameEd.getMeasuredHeight() * 4;
		
		// 保存数据按钮
		saveBtn.setOnClickListener(click);
		// 取消数据按钮
		cancelBtn.setOnClickListener(click);
		// 颜色TAB按钮
		colorTxt.setOnClickListener(click);
		// 普通设置
		normalBtn.setOnClickListener(click);
		// 高级设置
		superBtn.setOnClickListener(click);
		
		headImg.setOnClickListener(click);
		bodyImg.setOnClickListener(click);
		legImg.setOnClickListener(click);
		shoesImg.setOnClickListener(click);
		equipImg.setOnClickListener(click);
		
		//SeekBar
		seekbarCount.setOnSeekBarChangeListener(this);
		
		//触摸
		animalView.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// Picking a color stores its code, sets the swatch, hides the grid and tints the name
		// field to preview the color.
		itemClick = new ColorAdapter.OnItemClick() {
			@Override
			public void click(ColorAdapter.ColorItem item) {
				colorTxt.setText("");
				colorCode = item.code;
				colorTxt.setBackgroundResource(item.drwId);
				colorGv.setVisibility(View.GONE);
				nameEd.setTextColor(Color.parseColor(item.colorValue));
			}
		};
		mAdapter = new ColorAdapter(mContext, itemClick);
		colorGv.setAdapter(mAdapter);
		
		// Runs only for Enter. Text longer than MAX_LEN, e.g. "12345678" (8 characters), is
		// replaced by 999999 with a toast. Returning false lets the key go on to normal handling.
		booldEd.setOnKeyListener(new View.OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				int len = 0;
				String str = "";
				if (keyCode == KeyEvent.KEYCODE_ENTER){
					str = booldEd.getText().toString();
					len = !StringUtils.isNull(str) ? str.length() : 0;
					if (len > MAX_LEN){
						ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_animal_health_max));
						booldEd.setText(String.valueOf(MAX_HEALTH));
					}
				}
				return false;
			}
		});
		
		// The enchant buttons are shown and wired only for these game versions. On other versions
		// they keep their layout state and are never clicked through this code.
		if (McInstallInfoUtil.isVersion14Early() || McInstallInfoUtil.isVersion15Early() || McInstallInfoUtil.isVersion16Series() || McInstallInfoUtil.isVersion17OrLater()
				|| McInstallInfoUtil.isBedrockVersion100() || McInstallInfoUtil.isBedrockVersion101() || McInstallInfoUtil.isBedrockVersion102OrLater()) {
			headEnchantBtn.setVisibility(View.VISIBLE);
			bodyEnchantBtn.setVisibility(View.VISIBLE);
			legEnchantBtn.setVisibility(View.VISIBLE);
			shoesEnchantBtn.setVisibility(View.VISIBLE);
			equipEnchantBtn.setVisibility(View.VISIBLE);

			headEnchantBtn.setTag(HEAD_TAG);
			bodyEnchantBtn.setTag(BODY_TAG);
			legEnchantBtn.setTag(LEG_TAG);
			shoesEnchantBtn.setTag(SHOES_TAG);
			equipEnchantBtn.setTag(EQUIP_TAG);

			headEnchantBtn.setOnClickListener(click);
			bodyEnchantBtn.setOnClickListener(click);
			legEnchantBtn.setOnClickListener(click);
			shoesEnchantBtn.setOnClickListener(click);
			equipEnchantBtn.setOnClickListener(click);
			// Loads enchant data on a worker thread, so the first popup finds it ready.
			loadEnchantData();
		}
	}

	private ColorAdapter.OnItemClick itemClick;

    // 根据各种条件生成动物
    public void addEntity(){
		String str = booldEd.getText().toString();
		int health = 0;
		try{
			health = !StringUtils.isNull(str) ? Integer.valueOf(str) : 0;
		}catch(Exception e){
			ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_animal_health_max));
			health = MAX_HEALTH;
		}
		
		// Values over MAX_HEALTH are capped at MAX_HEALTH with the same toast.
		if(health > MAX_HEALTH){
        	ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_animal_health_max));
        	health = MAX_HEALTH;
        }
		
		str = countTxt.getText().toString();
		int count = !StringUtils.isNull(str)? Integer.valueOf(str) : 1;
		
		// len counts the picked slots, and the held item is taken out of that count. For example,
		// head, shoes and held item give len 3, then 2, then an armor array of 4 ints: {0, headId,
		// 3, shoesId}.
		int len = choiceList.size();
		if(len > 0){
			if(choiceList.containsKey(EQUIP_TAG)){
				equipment = new int[3];
				// For the held item the first part is the drwId, because the popup stores it as
				// "drwId:drwId".
				equipment[0] = Integer.valueOf(choiceList.get(EQUIP_TAG).split(":")[0]);
				equipment[1] = 1;
				equipment[2] = 0;
				len--;
			}
			
			if (len > 0) {
				int length = len * 2;
				armor = new int[length];

				// indx moves two places per filled slot, so the pairs stay packed in the order
				// head, body, legs, shoes, whatever order they were picked in.
				int indx = 0;
				if (choiceList.containsKey(HEAD_TAG)) {
					armor[indx] = HEAD_TAG;
					armor[indx + 1] = Integer.valueOf(choiceList.get(HEAD_TAG)
							.split(":")[0]);
					indx += 2;
				}
				if (choiceList.containsKey(BODY_TAG)) {
					armor[indx] = BODY_TAG;
					armor[indx + 1] = Integer.valueOf(choiceList.get(BODY_TAG)
							.split(":")[0]);
					indx += 2;
				}
				if (choiceList.containsKey(LEG_TAG)) {
					armor[indx] = LEG_TAG;
					armor[indx + 1] = Integer.valueOf(choiceList.get(LEG_TAG)
							.split(":")[0]);
					indx += 2;
				}
				if (choiceList.containsKey(SHOES_TAG)) {
					armor[indx] = SHOES_TAG;
					armor[indx + 1] = Integer.valueOf(choiceList.get(SHOES_TAG)
							.split(":")[0]);
				}
			
			}
		}

		// Hide the form before spawning starts.
		showOrHideAnimalView(false);
		
		
		addEntity2(count, health);
	}

	
	/**
	 * Sends a tracking event, then spawns count creatures on a new thread. The trimmed typed name
	 * is tracked, or the creature's own name when the field is empty.
	 */
	public void addEntity2(final int count, final int health) {

		String mcVersion = McInstallInfoUtil.getMinecraftVersionName(mContext);
		Map<String, String> map = new HashMap<String, String>();
		String name;
		if (nameEd != null && !TextUtils.isEmpty(nameEd.getText().toString())) {
			name = nameEd.getText().toString().trim();
		} else {
			name = animal.getName();
		}
		map.put("name", name);
		map.put("isEnhance", "1");
		map.put("number", count + "");
		Tracker.trackEvent(MyApplication.getApplication(), "floatwin_mod_add_click", map);
		Log.i("floatTrackdata", "floatwin_mod_add_click" + "name ="+name+" isEnhance = 1" +" number ="+ count);
		new Thread(new Runnable() {

			@Override
			public void run() {
				// When the name is unchanged and no color was picked, an empty name is passed, so
				// the spawned creature gets no custom name. Any color prefix makes the string
				// differ and keeps it.
				String str = colorCode + nameEd.getText().toString();
				if (animal.getName().equals(str)) {
					str = "";
				}
				// Inside the loop, the armor, equipment, enchant arrays and toggles are read each
				// time round. Only the name string is fixed when the worker starts.
				for (int i = 0; i < count; i++) {
					/*
					 * 生成实体
					 */
					if ((McInstallInfoUtil.isVersion15Early()
							&& !mcVersion.matches("0\\.15\\.0\\.a\\d"))
							|| McInstallInfoUtil.isVersion14Early()
							|| McInstallInfoUtil.isVersion16Series() 
							|| McInstallInfoUtil.isVersion17OrLater()
							|| McInstallInfoUtil.isBedrockVersion100() 
							|| McInstallInfoUtil.isBedrockVersion101() 
							|| McInstallInfoUtil.isBedrockVersion102OrLater()
							) {
						Object[] args = setEntityObject(str, health);
						launcherRuntime.setspawnEntityWithEnchantProperties(health,args,armor,armorEnchart,equipment,equipmentEnchant);

					} else {
						launcherRuntime.setspawnEntityWithProperties(
								animal.getAnimalType().getId(), null, str,
								health, armor, equipment,
								tBtnPowered.isChecked() ? 1 : 0,
								tBtnWither.isChecked() ? 1 : 0,
								tBtnTamed.isChecked() ? 1 : 0);
					}
				}
			}

		}).start();

	}

	//生成。
    public Object[] setEntityObject(String str, int health){
        /*
         * 生成输入表
         */
        Object[] args = new Object[4];
        //生成实体座标
        float x = launcherRuntime.getPlayerLoc(0);
        float y = launcherRuntime.getPlayerLoc(1);
        float z = launcherRuntime.getPlayerLoc(2);
        float[] floatArr = new float[] {x,y,z};
        int[] intArr =new int[] {animal.getAnimalType().getId(),health,tBtnPowered.isChecked() ? 1 : 0 ,tBtnWither.isChecked() ?1:0,tBtnTamed.isChecked() ? 1 : 0 };
        args[0] = floatArr;
        args[1] = null;
        args[2] = str;
        args[3] = intArr;
        return args;
    }
    
    //添加附魔按钮
	public void showEnchantList(String key,View view,TextView txt){
		// An empty slot gives a null key, which shows a toast asking the user to pick an item
		// first.
		if(key == null || key.indexOf(":") <= -1){
			ToastUtils.showCustomToast(mContext, mContext.getString(R.string.mcfloat_choice_enchant_equip));
			return;
		}
		// The second part of the key selects the enchant list from DtEnchant. The first part is
		// passed on as drwId.
		Short id = Short.valueOf(key.split(":")[1]);
		Short drwId = Short.valueOf(key.split(":")[0]);
		
		enchantItems = DtEnchant.getEnchantDataByItemId(id); //初始化附魔数据。
		int tag = Integer.valueOf(view.getTag().toString());
		enchatnSwitch = false;// 默认初级附魔。
		// High mode is remembered per slot tag in enchantHightLevelOpenMap, and normal mode is the
		// default.
		if(enchantHightLevelOpenMap.get(tag) != null){
			enchatnSwitch = enchantHightLevelOpenMap.get(tag);
		}
		// The saved pairs are loaded into the map for the current mode and marked as chosen. For
		// example, {9, 3, 17, 2} gives ids 9 and 17 with levels 3 and 2.
		enchantLevelMap.clear();// 附魔等级。
		enchantHightLevelMap.clear(); //高级附魔等级。
		if(tag < EQUIP_TAG){
			
			Object oObj = armorEnchart[tag];
			
			if(oObj != null){
				int[] oAry = (int[])oObj;
				for (int i = 0; i < oAry.length; i+=2) {
					Short ikey = Short.valueOf("" + oAry[i]);
					if(enchatnSwitch){//高附魔
						enchantHightLevelMap.put(ikey, Short.valueOf(""+oAry[i+1]));
					}else{
						enchantLevelMap.put(ikey, Short.valueOf(""+oAry[i+1]));
					}
					enchantChoice.add(ikey);
				}
			}
			
		}else{
			
			if(equipmentEnchant != null){
				for (int i = 0; i < equipmentEnchant.length; i+=2) {
					Short ikey = Short.valueOf(""+equipmentEnchant[i]);
					enchantChoice.add(ikey);
					if(enchatnSwitch){
						enchantHightLevelMap.put(ikey, Short.valueOf(""+equipmentEnchant[i+1]));
					}else{
						enchantLevelMap.put(ikey, Short.valueOf(""+equipmentEnchant[i+1]));
					}
				}
			}
			
		}
		
		showEnchantListDialog(view,drwId,tag,txt);
	}
    
    //保存附魔后回调
    public void setEnchantChoice(int tag,Short drwId){
    	List<Integer> arr = new ArrayList<Integer>();// 需要保存的数据
    	Short value;
    	Iterator<Short> iter = enchantChoice.iterator();
    	while (iter.hasNext()) {
			Short skey = iter.next();
			if(enchatnSwitch){
				value = enchantHightLevelMap.get(skey);
			}else{
				value = enchantLevelMap.get(skey);
			}
			
			if(value != null){
				arr.add((int) skey);
				arr.add((int) value);
			}
		}
    	
    	int[] arrConf = null;//内存保存数据。
    	
    	// With no pairs the slot's value becomes null, meaning no enchantments.
    	if(arr.size() > 0){
    		arrConf = new int[arr.size()];
    		for (int i = 0; i < arr.size(); i++) {
				arrConf[i] = arr.get(i);
			}
    	}
    	
    	if(tag < EQUIP_TAG){
    		armorEnchart[tag] = arrConf;
    	}else{
    		equipmentEnchant = arrConf;
    	}
    }
    
	// 显示普通还是高级菜单
	public void isShowNomal(boolean isShow) {
		if (isShow == true) {
			nomalLine.setVisibility(View.VISIBLE);
			supreLine.setVisibility(View.INVISIBLE);
			nomalScrollview.setVisibility(View.VISIBLE);
			superScrollview.setVisibility(View.GONE);
		} else {
			nomalLine.setVisibility(View.INVISIBLE);
			supreLine.setVisibility(View.VISIBLE);
			nomalScrollview.setVisibility(View.GONE);
			superScrollview.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Clears every pick and the saved enchantments, restores the placeholder images, greys the
	 * enchant buttons and hides their markers. setData calls it when a creature is loaded.
	 */
	public void clearEquips(){
		armorEnchart[0] = null;
		armorEnchart[1] = null;
		armorEnchart[2] = null;
		armorEnchart[3] = null;
		
		equipmentEnchant = null;
		
		choiceList.clear();
		enchantChoice.clear();
		
		enchantHightLevelOpenMap.clear(); // 开启高级附魔的等级列表。
		enchantHightLevelMap.clear(); //高级附魔等级。
		
		headImg.setImageResource(R.drawable.mcfloat_tou);
		bodyImg.setImageResource(R.drawable.mcfloat_xiong);
		legImg.setImageResource(R.drawable.mcfloat_tui);
		shoesImg.setImageResource(R.drawable.mcfloat_xie);
		equipImg.setImageResource(R.drawable.mcfloat_jian);
		
		headEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey)); // 头盔附魔。
		bodyEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey)); // 盔甲附魔。
		legEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey)); // 护腿附魔。
		shoesEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey)); // 鞋子附魔。
		equipEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey)); // 装备附魔。
		
		headEnchantTxt.setVisibility(View.GONE);
		bodyEnchantTxt.setVisibility(View.GONE);
		legEnchantTxt.setVisibility(View.GONE);
		shoesEnchantTxt.setVisibility(View.GONE);
		equipEnchantTxt.setVisibility(View.GONE);
	}

	/**
	 * One listener dispatches on the view that was clicked. Enchant buttons pass their slot's
	 * current pick, which is null when the slot is empty.
	 */
	View.OnClickListener click = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.equals(saveBtn)) {//保存添加
				// The message goes out before addEntity hides the form and spawns.
				myHandler.sendEmptyMessage(AnimalChangeHandler.MY_ANIMAL);
				addEntity();//调用生成动物

			} else if (v.equals(cancelBtn)) {//取消添加
				showOrHideAnimalView(false);
				myHandler.sendEmptyMessage(AnimalChangeHandler.MY_ANIMAL);

			} else if (v.equals(colorTxt)) {//颜色选择。
				if (colorGv.getVisibility() == View.VISIBLE) {
					colorGv.setVisibility(View.GONE);
					

				} else {
					colorGv.setVisibility(View.VISIBLE);
					
					// Posted so the scroll runs after the grid becomes visible and the layout is
					// updated.
					nomalScrollview.post(new Runnable() {
						public void run() {
							nomalScrollview.smoothScrollTo(0, scrollHeight);
						}
					});

				}

			} else if (v.equals(normalBtn)) {//普通设置按钮。
				isShowNomal(true);
			} else if (v.equals(superBtn)) {//高级设置按钮
				isShowNomal(false);
			} else if (v.equals(headImg)) {//盔甲。
				showListDialog(headImg);
			} else if (v.equals(bodyImg)) {//盔甲。
				showListDialog(bodyImg);
			} else if (v.equals(legImg)) {//盔甲。
				showListDialog(legImg);
			} else if (v.equals(shoesImg)) {//盔甲。
				showListDialog(shoesImg);
			} else if(v.equals(equipImg)) {//装备。
				showListDialog(equipImg);
			}else if(v.equals(headEnchantBtn)) {//头盔附魔按钮。
				showEnchantList(choiceList.get(HEAD_TAG),v,headEnchantTxt);
				
			}else if(v.equals(bodyEnchantBtn)) {//盔甲附魔按钮。
				showEnchantList(choiceList.get(BODY_TAG),v,bodyEnchantTxt);
				
			}else if(v.equals(legEnchantBtn)) {//护腿附魔按钮
				showEnchantList(choiceList.get(LEG_TAG),v,legEnchantTxt);
				
			}else if(v.equals(shoesEnchantBtn)) {//鞋子附魔按钮。
				showEnchantList(choiceList.get(SHOES_TAG),v,shoesEnchantTxt);
				
			}else if(v.equals(equipEnchantBtn)) {//装备附魔按钮。
				showEnchantList(choiceList.get(EQUIP_TAG),v,equipEnchantTxt);
			}
		}
	};

	@Override
	public void onProgressChanged(SeekBar sb, int progress, boolean fromTouch) {
        if(progress == 0){
        	countTxt.setText(String.valueOf(1));
        }else{
        	countTxt.setText(String.valueOf(progress));
        }
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { }
	
	/**
	 * One entry in the item picker: its picture id and its item id.
	 */
	class Equip{
		public short drwId;
		public int id;
		public Equip(short drwId,int id){
			this.drwId = drwId;
			this.id = id;
		}
	}
	
	/**
	 * Backs the item picker for one slot key; setData replaces the list and key before each show.
	 * Icons are looked up by (drwId, 0) in the full material icon map.
	 */
	class GridViewAdapter extends BaseAdapter{
		Integer key; //界面的key。
		private List<Equip> list = null;

		private Map<MaterialKey, MaterialIcon> icons = MaterialsOverview.getInstance(mContext).getAllMaterialsIcon();

		public GridViewAdapter() {}

		public void setData(List<Equip> list,Integer key){
			this.list = list;
			this.key = key;
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Equip getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			if(convertView == null){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.float_enchant_gridview_item, null);
				imageView = (ImageView)convertView.findViewById(R.id.item_icon);
				convertView.setTag(imageView);
			}else{
				imageView = (ImageView)convertView.getTag();
			}
			
			final Equip item = getItem(position);
			
			Short drwId = item.drwId;// 图片id
			// The "none" entry uses a fixed picture instead of a material icon.
			if(drwId == EQUIP_NONE){
				imageView.setImageResource(R.drawable.mcfloat_none);
			}else{
				MaterialIcon icon = icons.get(new MaterialKey(drwId,(short) 0));
				if (icon != null ){
					// Dither, anti-alias and filtering are off, so the bitmap scales without
					// smoothing.
					BitmapDrawable d = new BitmapDrawable(icon.bitmap);
					d.setDither(false);
					d.setAntiAlias(false);
					d.setFilterBitmap(false);
					imageView.setImageDrawable(d);
				}
			}
			
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The held item is stored as "drwId:drwId" and armor as "id:drwId". addEntity
					// reads the first part, and showEnchantList reads the second.
					if(key == EQUIP_TAG){
						choiceList.put(key, item.drwId +":"+ item.drwId);
					}else{
						choiceList.put(key, item.id +":"+ item.drwId);
					}
					
					// Dismissing the popup triggers its dismiss listener, which resets the slot
					// highlights.
					reflashEquip( key,((ImageView) view).getDrawable());
					if(showListDialog != null){
						showListDialog.dismiss();
					}
				}
			});
			
			return convertView;
		}
	}
	
	/**
	 * Slot tag → picked item as "first:second". A missing key means the slot is empty.
	 */
	Map<Integer,String> choiceList = new HashMap<Integer,String>(); // 选择的物品 List
	
	private SeekBar seekbarCount;

	
	/**
	 * Loads enchant data off the UI thread. Then, on the UI thread, it clears normal-mode levels
	 * unless the enchant popup is showing.
	 */
	public void loadEnchantData(){
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				DtEnchant.loadAll(mContext);
				mBioLayout.post(new Runnable() {
					@Override
					public void run() {
						if(showEnchantListDialog == null || !showEnchantListDialog.isShowing()){
							enchantLevelMap.clear();
						}
					}
				});
			}
		}).start();
	}
	
	/**
	 * One popup is created on first use and reused for every slot.
	 */
	PopupWindow showListDialog = null;
	
	//根据条件显示弹出列表
	public void showListDialog(View view){
		
		Integer key = Integer.valueOf(view.getTag().toString());
		int mHeight = view.getMeasuredHeight();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int y  = location[1];
		int x = location[0];
		int bottom = y + mHeight; // 高度
		// Highlights the tapped slot; clearChoiceBg resets it when the popup closes.
		view.setBackgroundResource(R.drawable.float_menu_select);
		
		if(showListDialog == null){
			View dialogView = LayoutInflater.from(mContext).inflate(R.layout.mcfloat_pop_gridview, null);
			showListDialog = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			showListDialog.setBackgroundDrawable(new BitmapDrawable());
			showListDialog.setOutsideTouchable(true);
			GridView gv = (GridView)dialogView.findViewById(R.id.item_gridview);
			adapter = new GridViewAdapter();
			gv.setAdapter(adapter);
			showListDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					clearChoiceBg();
				}
			});
		}
		// The slot's list is reloaded from the database each time the popup opens.
		adapter.setData(loadEquipData(key),key);
		adapter.notifyDataSetChanged();
		// Armor slots open just below the tapped view. The held-item popup opens at the tab
		// buttons' bottom, with height = form height − 2 × tab height − 10, e.g. 600 − 100 − 10 =
		// 490.
		if(view != equipImg){
            //headImg,bodyImg,legImg,shoesImg
			showListDialog.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			showListDialog.showAtLocation(view, Gravity.TOP, x, bottom);
        }else{
			showListDialog.setHeight(this.animalView.getMeasuredHeight() - normalBtn.getMeasuredHeight()*2 - 10);
			showListDialog.showAtLocation(view, Gravity.TOP, x, normalBtn.getBottom());
        }
	}
	
	PopupWindow showEnchantListDialog = null;
	
	//添加附魔dialog
	public void showEnchantListDialog(View view,Short drwId,int tag,TextView txt){
		
		int mHeight = view.getMeasuredHeight();
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int y  = location[1];
		int x = location[0];
		int bottom = y + mHeight;
		
		if(showEnchantListDialog == null){
			View dialogView = LayoutInflater.from(mContext).inflate(R.layout.mcfloat_pop_listview, null);
			showEnchantListDialog = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			showEnchantListDialog.setBackgroundDrawable(new BitmapDrawable());
			showEnchantListDialog.setOutsideTouchable(true);
			enchantListViewAdapter = new EnchantListViewAdapter();
			ListView lv = (ListView)dialogView.findViewById(R.id.item_listview);
			lv.setAdapter(enchantListViewAdapter);
			tbLevelDialog = (ToggleButton)dialogView.findViewById(R.id.tb_level);
			saveBtnDialog = (Button)dialogView.findViewById(R.id.save);
			cancleBtnDialog = (Button)dialogView.findViewById(R.id.cancel);
			
			
		}
		// The toggle carries the slot tag, so its listener records the mode for the right slot.
		tbLevelDialog.setTag(String.valueOf(tag));
		if(enchantHightLevelOpenMap.get(tag) != null){
			enchatnSwitch = enchantHightLevelOpenMap.get(tag);
		}
		tbLevelDialog.setChecked(enchatnSwitch);
		
		// Switching mode refreshes the list. getView then shows and fills the other mode's map.
		tbLevelDialog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				enchatnSwitch = isChecked;
				enchantHightLevelOpenMap.put(Integer.valueOf(buttonView.getTag().toString()), isChecked);
				enchantListViewAdapter.notifyDataSetChanged();
				
			}
		});
		
		saveBtnDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The marker shows if any enchant is checked, even one that setEnchantChoice then
				// skips for lacking a level.
				if(enchantChoice.size() > 0){
					txt.setVisibility(View.VISIBLE);
				}else{
					txt.setVisibility(View.GONE);
				}
				// This must run before dismiss, because the dismiss listener clears enchantChoice
				// and both level maps.
				setEnchantChoice(tag,drwId);
				showEnchantListDialog.dismiss();
			}
		});
		
		cancleBtnDialog.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showEnchantListDialog.dismiss();
				
			}
		});
		
		// Closing by save, cancel or an outside touch discards the popup's working state. Saved
		// values survive only in armorEnchart and equipmentEnchant.
		showEnchantListDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				enchantChoice.clear();
				enchantHightLevelMap.clear();
				enchantLevelMap.clear();
			}
		});
		enchantListViewAdapter.notifyDataSetChanged();
		showEnchantListDialog.showAtLocation(view, Gravity.TOP, x, bottom);
		
	}

	
	/**
	 * Resets all five slot pictures to the normal background.
	 */
	public void clearChoiceBg(){
		headImg.setBackgroundResource(R.drawable.float_menu);
		bodyImg.setBackgroundResource(R.drawable.float_menu);
		legImg.setBackgroundResource(R.drawable.float_menu);
		shoesImg.setBackgroundResource(R.drawable.float_menu);
		equipImg.setBackgroundResource(R.drawable.float_menu);
	}
	
	/**
	 * Any new pick drops the slot's saved enchantments. The "none" entry has 111 as both parts, so
	 * the check works for held-item keys and armor keys alike.
	 */
	public void reflashEquip(Integer key, Drawable drawable){
		int index = Integer.valueOf(choiceList.get(key).split(":")[0]);
		
		if(key < EQUIP_TAG){
			armorEnchart[key] = null;
		}else{
			equipmentEnchant = null;
		}
		
		if(key == EQUIP_TAG){
			// Picking "none" empties the slot: it restores the placeholder, greys the enchant
			// button, and forgets the slot's high-mode setting.
			if(index == EQUIP_NONE){
				equipImg.setImageResource(R.drawable.mcfloat_jian);
				choiceList.remove(EQUIP_TAG);
				equipEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey));
				equipEnchantTxt.setVisibility(View.GONE);
				
				enchantHightLevelMap.remove(key);
				enchantHightLevelOpenMap.remove(key);
				
			}else{
				equipImg.setImageDrawable(drawable);
				equipEnchantTxt.setVisibility(View.GONE);
				equipEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_green));
			}
			
		}else if(key == HEAD_TAG){
			if(index == EQUIP_NONE){
				choiceList.remove(HEAD_TAG);
				headImg.setImageResource(R.drawable.mcfloat_tou);
				headEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey));
				headEnchantTxt.setVisibility(View.GONE);
				enchantHightLevelMap.remove(key);
				enchantHightLevelOpenMap.remove(key);
				
			}else{
				headImg.setImageDrawable(drawable);
				headEnchantTxt.setVisibility(View.GONE);
				headEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_green));
			}

		}else if(key == BODY_TAG){
			if(index == EQUIP_NONE){
				choiceList.remove(BODY_TAG);
				bodyImg.setImageResource(R.drawable.mcfloat_xiong);
				bodyEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey));
				bodyEnchantTxt.setVisibility(View.GONE);
				
				enchantHightLevelMap.remove(key);
				enchantHightLevelOpenMap.remove(key);
			}else{
				bodyImg.setImageDrawable(drawable);
				bodyEnchantTxt.setVisibility(View.GONE);
				bodyEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_green));
			}

		}else if(key == LEG_TAG){
			if(index == EQUIP_NONE){
				choiceList.remove(LEG_TAG);
				legImg.setImageResource(R.drawable.mcfloat_tui);
				legEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey));
				legEnchantTxt.setVisibility(View.GONE);
				enchantHightLevelMap.remove(key);
				enchantHightLevelOpenMap.remove(key);
			}else{
				legImg.setImageDrawable(drawable);
				legEnchantTxt.setVisibility(View.GONE);
				legEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_green));
			}

		}else if(key == SHOES_TAG){
			if(index == EQUIP_NONE){
				choiceList.remove(SHOES_TAG);
				shoesImg.setImageResource(R.drawable.mcfloat_xie);
				shoesEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_grey));
				shoesEnchantTxt.setVisibility(View.GONE);
				enchantHightLevelMap.remove(key);
				enchantHightLevelOpenMap.remove(key);
			}else{
				shoesImg.setImageDrawable(drawable);
				shoesEnchantTxt.setVisibility(View.GONE);
				shoesEnchantBtn.setBackgroundColor(mContext.getResources().getColor(R.color.float_btn_green));
			}

		}
	}
	
	/**
	 * Returns the "none" entry followed by the rows from queryEquipData for this slot. Any
	 * exception is printed and swallowed, and the list keeps what it had collected so far.
	 */
	public List<Equip> loadEquipData(Integer key){
		List<Equip> list = new ArrayList<Equip>();
		try{
			list.add(new Equip((short) EQUIP_NONE,EQUIP_NONE));
			MaterialDbDao dao = new MaterialDbDao(mContext);
			Cursor cursor = null;
			try{
				cursor = dao.queryEquipData(key);
				// The do/while reads before checking the move. On an empty result that read
				// throws, and the outer catch leaves only the "none" entry.
				cursor.moveToFirst();
				do{
					int index = cursor.getInt(cursor.getColumnIndex("id"));
					int drwId = cursor.getInt(cursor.getColumnIndex("drwId"));
					list.add(new Equip((short)drwId,index));
					
				}while(cursor.moveToNext());
			}finally{
				if(cursor != null){
					cursor.close();
				}
				// Closing the cursor and the DAO happens in finally, so it also runs when a read
				// fails.
				dao.finalize();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return list;
	}
	
	private List<EnchantItem> enchantItems;
	EnchantListViewAdapter enchantListViewAdapter;
	
	/**
	 * Lists enchantItems for the slot whose enchant button was tapped last; showEnchantList sets
	 * that list.
	 */
	class EnchantListViewAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return enchantItems == null ? 0 : enchantItems.size();
		}

		@Override
		public EnchantItem getItem(int position) {
			return enchantItems.size() == 0 ? null : enchantItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		
		/**
		 * Normal mode steps by 1 between 1 and the enchantment's maximum. High mode steps by 10
		 * between 10 and 100. A missing level counts as the maximum. Out-of-range results only
		 * show a toast; for example, in high mode 100 + 10 is rejected, while 100 − 10 stores 90.
		 */
		public void changeLevel(final EnchantItem item,short num){
			short maxLevel = item.level;
			short min = 1;
			Short level = enchantLevelMap.get(item.id);
			if(enchatnSwitch){
				level = enchantHightLevelMap.get(item.id);
				maxLevel = 100;
				min = 10;
				num *= min;
			}
			
			level = (short) ((level== null ? maxLevel : level) + num);
			if(level < min || level >maxLevel){
				String str = String.format(StringUtils.getString(R.string.floatwin_enchant_toast), min,maxLevel);
				ToastUtils.showCustomToast(mContext, str);
				return;
			}
			if(enchatnSwitch){
				enchantHightLevelMap.put(item.id, level);
			}else{
				enchantLevelMap.put(item.id, level);
			}
			
			notifyDataSetChanged();
		}
		
		/**
		 * Greys minus at the minimum. Greys plus at the maximum, or when maximum equals minimum,
		 * e.g. an enchantment whose maximum is 1.
		 */
		public void setLevelBtnGrey(Button plusBtn,Button minusBtn,Short value,Short maxLevel){
			
			int minLevel = 1;
			if(maxLevel == 100){
				minLevel = 10;
			}
			
			minusBtn.setBackgroundResource(R.drawable.float_minus);
			plusBtn.setBackgroundResource(R.drawable.float_plus);
			if(value == minLevel){
				minusBtn.setBackgroundResource(R.drawable.float_minus_grey);
			}
			
			if(maxLevel == value || maxLevel == minLevel){
				plusBtn.setBackgroundResource(R.drawable.float_plus_grey);
			}
		}

		/**
		 * One holder field is shared by all rows and only points at the row being built.
		 */
		ViewHolder holder = null;
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(convertView == null){
				holder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(R.layout.float_enchant_listview_item, null);
				holder.bgView = convertView.findViewById(R.id.bg);
				holder.checkBox = (CheckBox)convertView.findViewById(R.id.item_checkbox);
				holder.title = (TextView)convertView.findViewById(R.id.title);
				holder.levelText = (TextView)convertView.findViewById(R.id.count);
				holder.plusBtn = (Button)convertView.findViewById(R.id.plus_btn);
				holder.minusBtn = (Button)convertView.findViewById(R.id.minus_btn);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder)convertView.getTag();
			}
			try{
				final EnchantItem item = getItem(position);
				if(item != null){
					// The checkbox id is set to the enchant id, so the checked listener can
					// recover which enchantment changed.
					holder.checkBox.setId(item.id);
					holder.title.setText(item.chName);
					
					Short minLevel = 1;
					Short level = item.level;
					Short maxLevel;
					// Filling in a missing level on first display lets setEnchantChoice find a
					// level for each checked id shown in the current mode.
					if(enchatnSwitch){
						maxLevel = 100;
						level = enchantHightLevelMap.get(item.id);
						if(level == null){
							level = 100;
							enchantHightLevelMap.put(item.id, level);
						}
					}else{
						maxLevel = item.level;
						level = enchantLevelMap.get(item.id);
						if(level == null){
							level = item.level;
							enchantLevelMap.put(item.id, level);
						}
					}
					
					if(level != null){
						holder.levelText.setText(level.toString());
						setLevelBtnGrey(holder.plusBtn,holder.minusBtn,level,maxLevel);
					}
					// The checkbox mirrors enchantChoice, so ids restored by showEnchantList show
					// as checked.
					if(enchantChoice.contains(item.id)){
						holder.checkBox.setChecked(true);
					}else{
						holder.checkBox.setChecked(false);
					}
					
					holder.bgView.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							// Tapping the row background clicks the row's first child, which is
							// cast to a CheckBox.
							ViewGroup v = (ViewGroup)view;
							CheckBox box = (CheckBox)v.getChildAt(0);
							if(box != null){
								box.performClick();
							}
						}
					});
					
					holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							Short id = (short) buttonView.getId();
							if(isChecked){
								enchantChoice.add(id);
							}else{
								enchantChoice.remove(id);
							}
						}
					});
					holder.plusBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							changeLevel(item,(short)1);
						}
					});
					
					holder.minusBtn.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							changeLevel(item,(short)-1);
						}
					});
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return convertView;
		}
		
		class ViewHolder{
			TextView title; // 文本
			TextView levelText; // 等级。
			CheckBox checkBox;
			Button plusBtn; // 加按钮。
			Button minusBtn; // 减按钮。
			View bgView; //背景
		}
		
	}
	
	/**
	 * Normal-mode levels for the open enchant popup, by enchant id.
	 */
	Map<Short,Short> enchantLevelMap = new HashMap<Short,Short>(); // 添加附魔所选的id及等级
	/**
	 * Slot tag → whether that slot's enchant popup is in high mode.
	 */
	Map<Integer,Boolean> enchantHightLevelOpenMap = new HashMap<Integer,Boolean>();// 保存当前类的高级附魔的开启等级。
	/**
	 * High-mode levels for the open enchant popup, by enchant id.
	 */
	Map<Short,Short> enchantHightLevelMap = new HashMap<Short,Short>(); // 添加高级附魔所选的id及等级。
	/**
	 * Enchant ids checked in the open popup. setEnchantChoice saves them, and dismiss or
	 * clearEquips clears them.
	 */
	Set<Short> enchantChoice = new HashSet<Short>(); // 添加附魔所选的id
}
