/*
 * Summarizes and edits the entities of the level held by WorldMapHandler. countEntities groups
 * them by type into DataItem rows with localized names, while removeEntities, dyeAllSheep and
 * setAllAnimalsAge change them in bulk. getColorData and getAnimalData turn the DataConstants
 * enums into list items for picking a color or an animal type. Every entity method works on the
 * level captured when the instance is built.
 */
package dev.imaster.mcpe.util;

import android.content.Context;

import dev.imaster.mcpe.R;
import dev.imaster.mcpe.activity.item.AnimalDataItem;
import dev.imaster.mcpe.activity.item.ColorDataItem;
import dev.imaster.mcpe.activity.item.DataItem;
import dev.imaster.mcpe.handler.WorldMapHandler;
import dev.imaster.pesdk.archive.Level;
import dev.imaster.pesdk.archive.entity.Animal;
import dev.imaster.pesdk.archive.entity.Entity;
import dev.imaster.pesdk.archive.entity.EntityType;
import dev.imaster.pesdk.archive.entity.EntityTypeLocalization;
import dev.imaster.pesdk.archive.entity.Sheep;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class CreatureUtil {
	/**
	 * Read once when the instance is created, so a level placed into WorldMapHandler afterwards is
	 * not seen by this instance.
	 */
	private Level level=WorldMapHandler.level;
	private List<Entity> entities;
    private Context context;

    public CreatureUtil(Context context) {
        this.context = context;
    }

    public void countEntities(List<DataItem> data) {
		// Counts entities per type, then appends one row per type present, in enum declaration
		// order as EnumMap iterates; e.g. three cows and one pig give two rows with counts 3 and
		// 1. Rows already in data are kept.
		Map<EntityType, Integer> mapData = new EnumMap<EntityType, Integer>(
				EntityType.class);
		for (Entity e : level.getEntities()) {
			EntityType t = e.getEntityType();
			Integer val = mapData.get(t);
			int newVal = val == null ? 1 : val + 1;
			mapData.put(t, newVal);
		}
		for (Map.Entry<EntityType, Integer> entry : mapData.entrySet()) {
			EntityType type = entry.getKey();
			Integer res = EntityTypeLocalization.namesMap.get(type);
			// Types with no localized name resource fall back to the generic unknown-entity
			// string.
			if (res == null) {
				res = R.string.entity_unknown;
			}
            DataItem item = new DataItem();
            item.setName(context.getResources().getText(res));
            // The tag holds the string resource id, not the resolved text.
            item.setTag(res);
            item.setCount(entry.getValue());
            item.setEntityType(entry.getKey());
            data.add(item);
		}
	}

	public int removeEntities(EntityType type) {
		int i=0;
		List<Entity> tempList=level.getEntities();
		// Walks backward so that removing index j never shifts an element still to be visited. The
		// removal acts on the list getEntities returns, and the result is how many entities were
		// removed.
		for (int j = tempList.size()-1; j >= 0; j--) {
			Entity entity=tempList.get(j);
			EntityType entityType=entity.getEntityType();
			if (entityType.equals(type)) {
				tempList.remove(j);
				i++;
			}
		}
		return i;
	}
	public void dyeAllSheep(byte color){
		for (Entity entity : level.getEntities()) {
			if (entity instanceof  Sheep ) {
				((Sheep)entity).setColor(color);
			}
		}
	}

	public List<ColorDataItem> getColorData() {
		List<ColorDataItem> list = new ArrayList<ColorDataItem>();
		for (DataConstants.ColorDataItem colorDataItem : DataConstants.ColorDataItem.values()) {
			ColorDataItem item = new ColorDataItem();
			item.setColorName(colorDataItem.getColorName());
			item.setId(colorDataItem.getId());
			item.setColorId(colorDataItem.getColorId());
			// Every color row starts unchecked.
			item.setChecked(false);
			list.add(item);
		}
		return list;
	}
	public List<AnimalDataItem> getAnimalData() {
		List<AnimalDataItem> list = new ArrayList<AnimalDataItem>();
		for (DataConstants.AnimalDataItem colorDataItem : DataConstants.AnimalDataItem.values()) {
			AnimalDataItem item = new AnimalDataItem();
			item.setName(colorDataItem.getName());
			item.setAnimalType(colorDataItem.getEntityType());
			list.add(item);
		}
		return list;
	}

	public void setAllAnimalsAge(EntityType type, int age) {
		for (Entity e : level.getEntities()) {
			// Every entity of the given type must be an Animal, or the cast below throws
			// ClassCastException.
			if (e.getEntityType() == type) {
				((Animal)e).setAge(age);
			}
		}
	}
}
