package dev.imaster.pesdk.archive;

import java.io.File;

/**
 * A world as a folder under games/com.mojang/minecraftWorlds: the folder and its level.dat.
 */
public class WorldItem {
	private File folder;

	public WorldItem(File folder) {
		this.folder = folder;
	}

	public File getFolder() {
		return folder;
	}

	public File getLevelFile() {
		return new File(folder, "level.dat");
	}

	public String getName() {
		return folder.getName();
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof WorldItem && folder.equals(((WorldItem) o).folder);
	}

	@Override
	public int hashCode() {
		return folder.hashCode();
	}
}
