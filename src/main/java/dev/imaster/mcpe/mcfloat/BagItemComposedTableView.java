/*
 * Shows a recipe panel for a selected bag item inside a floating frame. showTable records the
 * item's id, data value, optional plugin icon id and recipe type, then initData fetches the recipe
 * and sets up the shared views. Plugin items take their grid cells from DtPlugin, while built-in
 * items get a JSON recipe from LauncherRuntime.getTransmute, which is fed raw recipe text that is
 * read at most once per type. Crafting and smelting recipes fill the square array, which
 * ComposedAdapter draws as a grid; potion recipes fill up to three fixed rows instead. Icons and
 * names come from the two maps loaded in the constructor.
 */
package dev.imaster.mcpe.mcfloat;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.util.StringUtils;
import dev.imaster.mcpe.util.ToastUtils;
import dev.imaster.pesdk.archive.material.Material;
import dev.imaster.pesdk.archive.material.MaterialKey;
import dev.imaster.pesdk.archive.material.icon.MaterialIcon;
import dev.imaster.pesdk.archive.materialdb.MaterialsOverview;
import dev.imaster.pesdk.launcher.LauncherManager;
import dev.imaster.pesdk.launcher.LauncherRuntime;
import dev.imaster.pesdk.mcfloat.func.DtPlugin;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class BagItemComposedTableView {
	
	private Context mContext;
	
	private LauncherRuntime lr;
	private LauncherRuntime launcherRuntime;
	private DtPlugin dtPlugin;
	
	private View mFrameView;
	
	private View middleBagItemView;
	
	private LinearLayout ly;
	private LinearLayout.LayoutParams lp;
	
	private LinearLayout lyArrow;
	
	private RelativeLayout rlProduct;
	
	private GridView itemGridview;
	
	private ComposedAdapter mAdapter;

	// 被合成物品的信息
	private short itemId;
	private short damage;
	private Integer iconId;
	private Integer type;

	private ComposedTable table;
	
	private Map<MaterialKey, MaterialIcon> icons;
	
	private Map<MaterialKey, Material> materialMap;
	
	// 配方方格编号的数组
	private String[] square;
	
	private ImageView productImageView;
	
	private String itemCoposed;
	private String itemSmelter;
	private String itempPotion;
	private String jsonStr;
	
	// 药水合成
	private TextView tvArrow;
	private LinearLayout potionLy;
	private LinearLayout way1Ly, way2Ly, way3Ly;
	private TextView way2Tv, way3Tv;
	private ImageView ivIconOne1, ivIconOne2, ivIconTwo1, ivIconTwo2, ivIconThree1, ivIconThree2;
	private TextView tvNameOne1, tvNameOne2, tvNameTwo1,tvNameTwo2, tvNameThree1, tvNameThree2;
	private List<ComposedPotion> potionComposedList;
	
	private TextView tvCount;

	private int height ;
	
	public static final Short PLUGIN_DAMAGE = -9999;

	/**
	 * Loads the icon and material maps once, then binds every child view through initView, so
	 * frameView must already contain the middle_item layout.
	 */
	public BagItemComposedTableView(Context context, View frameView, LauncherRuntime launcherRuntime) {
		this.mContext = context;
		this.mFrameView = frameView;
		this.launcherRuntime = launcherRuntime ;

		lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);

		icons = MaterialsOverview.getInstance(context).getAllMaterialsIcon();

		materialMap = MaterialsOverview.getInstance(context).getAllMaterials();

		initView();
	}

	/**
	 * All four values are stored before initData runs, because initData, setPotionViewData and the
	 * adapter's getView all read them from the fields.
	 */
	public void showTable(short itemId, short damage, Integer iconId, Integer type) {
		this.itemId = itemId;
		this.damage = damage;
		this.iconId = iconId ;
		this.type = type;

		initData();
	}

	public void hideTable() {
		middleBagItemView.setVisibility(View.GONE);
	}

	/**
	 * Reports true only when the panel is VISIBLE; both GONE and INVISIBLE count as hidden.
	 */
	public boolean isTableOnShow(){
		return middleBagItemView.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * Holds one grid cell's child views, stored in the convertView tag so that recycled cells skip
	 * the findViewById calls.
	 */
	class ViewHolder {
		RelativeLayout rlContent;
		ImageView ivIcon;
		TextView tvName;
	}

	public void initView() {
		middleBagItemView = mFrameView.findViewById(R.id.middle_item) ;

		ly = (LinearLayout) middleBagItemView.findViewById(R.id.ly);

		lyArrow = (LinearLayout) middleBagItemView.findViewById(R.id.ly_arrow);

		rlProduct = (RelativeLayout) middleBagItemView.findViewById(R.id.rl_product);

		itemGridview = (GridView) middleBagItemView.findViewById(R.id.item_gridview);

		productImageView = (ImageView) middleBagItemView.findViewById(R.id.product);

		// 药水合成
		tvArrow = (TextView) middleBagItemView.findViewById(R.id.tv_arrow);
		tvCount = (TextView) middleBagItemView.findViewById(R.id.tv_count);
		potionLy = (LinearLayout) middleBagItemView.findViewById(R.id.potion_ly);
		way1Ly = (LinearLayout) middleBagItemView.findViewById(R.id.way1_ly);
		way2Ly = (LinearLayout) middleBagItemView.findViewById(R.id.way2_ly);
		way3Ly = (LinearLayout) middleBagItemView.findViewById(R.id.way3_ly);
		way2Tv = (TextView) middleBagItemView.findViewById(R.id.way2_tv);
		way3Tv = (TextView) middleBagItemView.findViewById(R.id.way3_tv);

		ivIconOne1 = (ImageView) middleBagItemView.findViewById(R.id.iv_icon_one1);
		ivIconOne2 = (ImageView) middleBagItemView.findViewById(R.id.iv_icon_one2);
		ivIconTwo1 = (ImageView) middleBagItemView.findViewById(R.id.iv_icon_two1);
		ivIconTwo2 = (ImageView) middleBagItemView.findViewById(R.id.iv_icon_two2);
		ivIconThree1 = (ImageView) middleBagItemView.findViewById(R.id.iv_icon_three1);
		ivIconThree2 = (ImageView) middleBagItemView.findViewById(R.id.iv_icon_three2);

		tvNameOne1 = (TextView) middleBagItemView.findViewById(R.id.tv_name_one1);
		tvNameOne2 = (TextView) middleBagItemView.findViewById(R.id.tv_name_one2);
		tvNameTwo1 = (TextView) middleBagItemView.findViewById(R.id.tv_name_two1);
		tvNameTwo2 = (TextView) middleBagItemView.findViewById(R.id.tv_name_two2);
		tvNameThree1 = (TextView) middleBagItemView.findViewById(R.id.tv_name_three1);
		tvNameThree2 = (TextView) middleBagItemView.findViewById(R.id.tv_name_three2);

		mAdapter = new ComposedAdapter();
		itemGridview.setAdapter(mAdapter);

		// dtPlugin comes from the global LauncherManager runtime, not from the launcherRuntime
		// passed to the constructor.
		lr = LauncherManager.getInstance().getLauncherRuntime();
		dtPlugin = lr.getDtPlugin();
		
		// Converts 45 density-independent units to pixels; it is the height of each grid cell and
		// of the product area, and 2.5 times it sizes the potion block.
		height = (int) (45 * FloatContext.getDensity());
	}

	/**
	 *初始化数据
	 *
	 */
	public void initData() {
		try {


			// Each recipe file is read only on the first request of its type, and the text is then
			// cached in its field for later items.
			if (type == Material.TYPE_COMPOSED && itemCoposed == null) {
				itemCoposed = getItemTeansumute();
			} else if (type == Material.TYPE_SMELTER && itemSmelter == null ) {
				itemSmelter = getItemTeansumute();
			} else if (type == Material.TYPE_POTION && itempPotion == null ) {
				itempPotion = getItemTeansumute();
			}
			// Cleared on every call so the previous item's grid cannot carry over; on the plugin
			// path jsonStr stays null, so the JSON block below is skipped.
			square = null;
			jsonStr = null;

			if (iconId != null) {
				itemGridview.setVisibility(View.VISIBLE);
				potionLy.setVisibility(View.GONE);
				String[] composedArr = dtPlugin.getPluginComposed(itemId);
				if (composedArr != null) {
					square = composedArr;
				}
				if (dtPlugin != null) {
					productImageView.setImageBitmap(dtPlugin.getDrwId(iconId));
				}
			} else if (type != Material.TYPE_NONE) {

				if (type == Material.TYPE_COMPOSED) {
					tvArrow.setText(R.string.mcfloat_compose_nomal);
					jsonStr = launcherRuntime.getTransmute(itemCoposed, itemId, damage);
				} else if (type == Material.TYPE_SMELTER) {
					tvArrow.setText(R.string.mcfloat_compose_smelter);
					jsonStr = launcherRuntime.getTransmute(itemSmelter, itemId, damage);
				} else if (type == Material.TYPE_POTION) {
					tvArrow.setText(R.string.mcfloat_compose_potion);
					// Potion lookups pass -1 instead of the item id, so the recipe is selected by
					// the data value alone.
					jsonStr = launcherRuntime.getTransmute(itempPotion, (short)-1, damage);
				}
				productImageView.setImageBitmap(getMeterialIconImage(itemId, damage));

			}

			if (!StringUtils.isNull(jsonStr)) {
				Gson gson = new Gson();
				if (type == Material.TYPE_POTION) {
					Type potionType = new TypeToken<List<ComposedPotion>>() {}.getType();
					potionComposedList = gson.fromJson(jsonStr, potionType);
					// Caps the way count at the three fixed rows: a list of 5 gives 3, a list of 2
					// gives 2.
					int potionCount = 1;
					if ( potionComposedList != null && potionComposedList.size() > 0) {
						potionCount = potionComposedList.size() >= 3 ? 3 : potionComposedList.size();
					} else {
						//防止造成崩溃，给个合成失败的提示
						ToastUtils.showCustomToast(mContext,mContext.getString(R.string.toast_noneed_composed)) ;
						// Returns without touching the panel's visibility, so whatever was shown
						// before stays on screen.
						return;
					}

					setPotionComposeView();

					itemGridview.setVisibility(View.GONE);
					potionLy.setVisibility(View.VISIBLE);
					middleBagItemView.setVisibility(View.VISIBLE);

					tvCount.setText("");

					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
					// With 2 ways the arrow gets weight 2, the potion block 4 and the product 2;
					// with 3 ways it is 1, 6 and 2.
					lp.weight = potionCount == 3 ? 1 : 2;
					lp.gravity = Gravity.CENTER;
					lyArrow.setLayoutParams(lp);

					lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.weight = potionCount * 2;
					lp.height = (int)(height * 2.5);
					potionLy.setLayoutParams(lp);

					lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.weight = 2;
					lp.height = height ;
					lp.gravity = Gravity.CENTER;
					rlProduct.setLayoutParams(lp);

					// Potion recipes end here and never use the square grid or the adapter.
					return;
				} else {
					itemGridview.setVisibility(View.VISIBLE);
					potionLy.setVisibility(View.GONE);
				}
				// Gson fills ComposedTable by field name, so the JSON keys must match its field
				// names exactly.
				table = gson.fromJson(jsonStr, ComposedTable.class);
				square = table.square;

				if (table.count != null) {
					tvCount.setText(table.count.toString());
				} else {
					tvCount.setText("");
				}

				if (type == Material.TYPE_SMELTER) {
					// This local damage shadows the field; a missing item_damage becomes 0, so
					// item_id 4 gives the single cell "4:0".
					int damage = table.item_damage == null ? 0 : table.item_damage ;
					// This branch assigns the shared lp field, whereas the sibling branch declares
					// a local of the same name.
					lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.weight = 3;
					lp.gravity = Gravity.CENTER;
					lyArrow.setLayoutParams(lp);

					lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.weight = 5;
					itemGridview.setLayoutParams(lp);

					lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.weight = 5;
					lp.height = height ;
					lp.gravity = Gravity.CENTER;
					rlProduct.setLayoutParams(lp);

					// A smelting recipe shows only its one input, replacing any square array from
					// the JSON, and is laid out in a single column.
					square = new String[] { table.item_id + ":" + damage };
				} else {
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.weight = 1;
					lp.gravity = Gravity.CENTER;
					lyArrow.setLayoutParams(lp);

					lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.weight = 5;
					itemGridview.setLayoutParams(lp);

					lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
					lp.weight = 2;
					lp.height = height ;
					lp.gravity = Gravity.CENTER;
					rlProduct.setLayoutParams(lp);
				}
			}

			// A null square, from a missing plugin recipe or a table without cells, hides the
			// panel and shows the "no recipe" toast.
			if (square != null) {
				if (type == Material.TYPE_SMELTER) {
					itemGridview.setNumColumns(1);
				} else {
					itemGridview.setNumColumns(3);
				}
				middleBagItemView.setVisibility(View.VISIBLE);
				mAdapter.notifyDataSetChanged();

			} else {
				middleBagItemView.setVisibility(View.GONE);
				ToastUtils.showCustomToast(mContext,mContext.getString(R.string.toast_noneed_composed)) ;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.showCustomToast(mContext,mContext.getString(R.string.toast_noneed_composed)) ;
		}
	}

	/**
	 * Ways two and three are hidden first, so only as many rows as there are list entries (at most
	 * three) end up visible.
	 */
	public void setPotionComposeView() {
		way2Ly.setVisibility(View.GONE);
		way2Tv.setVisibility(View.GONE);
		way3Tv.setVisibility(View.GONE);
		way3Ly.setVisibility(View.GONE);
		for (int i = 0; i < potionComposedList.size(); i++) {
			ComposedPotion potionComposed = potionComposedList.get(i);
			// An entry with sour_potion_id 1 is rewritten to 2 in place, so the change stays in
			// potionComposedList after this call.
			if (potionComposed.sour_potion_id == 1) {
				potionComposed.sour_potion_id = 2;
			}
			if (i == 0) {
				setPotionViewData(potionComposed, ivIconOne1, ivIconOne2, tvNameOne1, tvNameOne2);
			} else if (i == 1) {
				way2Ly.setVisibility(View.VISIBLE);
				way2Tv.setVisibility(View.VISIBLE);
				setPotionViewData(potionComposed, ivIconTwo1, ivIconTwo2, tvNameTwo1, tvNameTwo2);
			} else if (i == 2) {
				way3Tv.setVisibility(View.VISIBLE);
				way3Ly.setVisibility(View.VISIBLE);
				setPotionViewData(potionComposed, ivIconThree1, ivIconThree2, tvNameThree1, tvNameThree2);
				break;
			}
		}
	}

    /**
     * Parsed from the getTransmute JSON; square holds cell strings such as "35" or "35:14", and
     * item_id with item_damage is the smelting input.
     */
    class ComposedTable implements Serializable {
    	
        public Integer count;
        
        public String id;
        
        public Integer item_damage;
        
        public String damage;

        public Integer item_id;
        
        public String[] square;

        public String type;

    }

	/**
	 * One potion brewing way: an ingredient id and a source potion data value, both stored as ints
	 * and cast to short for lookups.
	 */
	class ComposedPotion implements Serializable {
		public int dest_potion_id;
		public int ingredient_id;
		public int sour_potion_id;
	}

	/**
	 * The left side shows the ingredient with data 0, and the right side shows the selected item
	 * with the source potion's data value.
	 */
	public void setPotionViewData(ComposedPotion potionComposed, ImageView iconLeft, ImageView iconRight, TextView nameLeft, TextView nameRight) {
		iconLeft.setImageBitmap(getMeterialIconImage((short)potionComposed.ingredient_id,(short)0));

		iconRight.setImageBitmap(getMeterialIconImage(itemId,(short)potionComposed.sour_potion_id));

		// When no material matches, the name view keeps its earlier text, because it is not
		// cleared first.
		Material material = materialMap.get(new MaterialKey(itemId, (short) potionComposed.sour_potion_id, type));
		if(material != null){
			nameRight.setText(material.getName());
		}

		Material leftMaterial = materialMap.get(new MaterialKey((short)potionComposed.ingredient_id, (short)0, type));
		if(leftMaterial != null){
			nameLeft.setText(leftMaterial.getName());
		}
	}

    /**
     * Serves the cells in square to the grid; notifyDataSetChanged in initData makes it re-read
     * the array after square is replaced.
     */
    class ComposedAdapter extends BaseAdapter {
        
        @Override
        public int getCount() {
            return square == null ? 0 : square.length;
        }

        @Override
        public String getItem(int position) {
            return square == null ? null : square[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.float_composed_item,null);
                holder.rlContent = (RelativeLayout) convertView.findViewById(R.id.rl_content);
                holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                // Each freshly inflated cell gets a fixed height equal to the height field, with
                // full width.
                holder.rlContent.setLayoutParams(new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, height));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            
            String sub = getItem(position);
            if (sub != null) {
                // Parse errors are caught here, and a recycled cell then keeps the icon and name
                // it showed before.
                try {
                    
                    short id = 0;
                    short data = 0;
                    
                    // "35:14" becomes id 35 and data 14, while " 264 " is trimmed to id 264 with
                    // data 0.
                    if (sub.indexOf(":") > -1) {
                        id = Short.valueOf(sub.split(":")[0]);
                        data = Short.valueOf(sub.split(":")[1]);
                    } else {
                        id = Short.valueOf(sub.trim());
                        data = 0; 
                    }

                    // 插件物品没有图标时，使用插件提供的图标和名称
                    Bitmap bitmap = getMeterialIconImage(id, data);
                    holder.tvName.setText("");
                    // Only in plugin mode, and only when no built-in icon exists, are the plugin's
                    // own bitmap and name used for the cell.
                    if (iconId != null && bitmap == null) {
                        bitmap = dtPlugin.getDrwId((int) id);
                        holder.tvName.setText(dtPlugin.getPluginName(id));
                    } else {
                        Material material = materialMap.get(new MaterialKey(id,
                                data, type));
                        if (material != null) {
                            holder.tvName.setText(material.getName());
                        }
                    }
                    holder.ivIcon.setImageBitmap(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return convertView;
        }
    }

    /**
     * Picks the raw recipe resource for the current type and returns null for any other type or on
     * any exception; the stream is closed in every case.
     */
    public String getItemTeansumute() {
        InputStream inputStream = null;
        try {

        	if (type == Material.TYPE_COMPOSED) {
        		inputStream = mContext.getResources().openRawResource(R.raw.recipe_composed);
        	} else if (type == Material.TYPE_SMELTER) {
        		inputStream = mContext.getResources().openRawResource(R.raw.recipe_smelter);
        	} else if (type == Material.TYPE_POTION) {
        		inputStream = mContext.getResources().openRawResource(R.raw.recipe_potion);
        	}
        	if (inputStream == null) {
        		return null ;
        	}
            // The buffer is sized from available() and filled with one read call, and the bytes
            // are turned into a String with the platform default charset.
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);

            return new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    
    /**
     * 根据id获取物品图标
     * @param id 物品id
     * @param data 物品data
     */
    public Bitmap getMeterialIconImage(short id,short data){
            // Tries the exact id and data first, then falls back to data 0; for example, a missing
            // (35,14) retries (35,0) before returning null.
            MaterialIcon materialIcon = icons.get(new MaterialKey(id, data)) ;
            
            if( materialIcon == null){
            	materialIcon = icons.get(new MaterialKey(id, (short) 0)) ;
            }
            return materialIcon == null ? null : materialIcon.bitmap ;
    }

}
