/*
 * Holds one selectable animal entry. It pairs a display name with an EntityType and a checked
 * flag, all kept in plain fields with getters and setters.
 */
package dev.imaster.mcpe.activity.item;

import dev.imaster.pesdk.archive.entity.EntityType;

import java.io.Serializable;

public class AnimalDataItem implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String name;
	private EntityType animalType;
	/**
	 * Defaults to false until setChecked runs, and nothing here ties it to the name or the type.
	 */
	private boolean checked;
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public EntityType getAnimalType() {
		return this.animalType;
	}
	
	public void setAnimalType(EntityType enumType) {
		this.animalType = enumType;
	}
	
	public boolean isChecked() {
		return this.checked;
	}
	
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
