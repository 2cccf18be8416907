package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

import dev.imaster.pesdk.archive.entity.EntityType;

/**
 * List row for a kind of entity in the loaded world: display name, its string resource (tag) and
 * how many there are.
 */
public class DataItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private CharSequence name;
	private int tag;
	private int count;
	private EntityType entityType;
	private boolean checked;

	public CharSequence getName() {
		return name;
	}

	public void setName(CharSequence name) {
		this.name = name;
	}

	public int getTag() {
		return tag;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public EntityType getEntityType() {
		return entityType;
	}

	public void setEntityType(EntityType entityType) {
		this.entityType = entityType;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
