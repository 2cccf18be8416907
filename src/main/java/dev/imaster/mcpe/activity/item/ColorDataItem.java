package dev.imaster.mcpe.activity.item;

import java.io.Serializable;

/**
 * List row for a wool colour: dye value (id), name, ARGB colour and selection state.
 */
public class ColorDataItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;
	private String colorName;
	private int colorId;
	private boolean checked;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public int getColorId() {
		return colorId;
	}

	public void setColorId(int colorId) {
		this.colorId = colorId;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
