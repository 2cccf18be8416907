/*
 * Models the player compound as typed accessors over the tag map inherited from Entity. Each
 * getter reads one named tag, and each setter writes it back as the Java type that NbtIO turns
 * into the matching tag type. Armour and inventory are converted between lists of NBT compounds
 * and ItemStack or InventorySlot objects on every call. To store a change, a caller edits a
 * returned list and passes it to the matching setter.
 */
package dev.imaster.pesdk.archive.entity;

import java.util.ArrayList;
import java.util.List;

import dev.imaster.pesdk.archive.InventorySlot;
import dev.imaster.pesdk.archive.ItemStack;
import dev.imaster.pesdk.archive.io.NbtIO;
import dev.imaster.pesdk.archive.io.NbtList;

/**
 * The local player stored in level.dat (older game versions): health and timers, armour,
 * inventory, bed and spawn.
 */
public class Player extends Entity {

	public Player() {
		// Stores the PLAYER id, 63, as this entity's type id.
		setEntityTypeId(EntityType.PLAYER.getId());
	}

	public short getAttackTime() {
		return getShort("AttackTime");
	}

	public void setAttackTime(short attackTime) {
		// The short parameter is boxed as a Short, which NbtIO writes as a short tag. Passing an
		// int value instead would write an int tag.
		tags.put("AttackTime", attackTime);
	}

	public short getDeathTime() {
		return getShort("DeathTime");
	}

	public void setDeathTime(short deathTime) {
		tags.put("DeathTime", deathTime);
	}

	public short getHealth() {
		return getShort("Health");
	}

	public void setHealth(short health) {
		tags.put("Health", health);
	}

	public short getHurtTime() {
		return getShort("HurtTime");
	}

	public void setHurtTime(short hurtTime) {
		tags.put("HurtTime", hurtTime);
	}

	public short getSleepTimer() {
		return getShort("SleepTimer");
	}

	public void setSleepTimer(short sleepTimer) {
		tags.put("SleepTimer", sleepTimer);
	}

	public boolean isSleeping() {
		return getByte("Sleeping") != 0;
	}

	public void setSleeping(boolean sleeping) {
		// Stored as byte 1 or 0. isSleeping treats any non-zero byte as true.
		tags.put("Sleeping", (byte) (sleeping ? 1 : 0));
	}

	public List<ItemStack> getArmor() {
		// Builds a fresh list on each call. If Armor is absent or is not a list, the result is
		// empty. Editing the result changes nothing until setArmor is called.
		List<ItemStack> armor = new ArrayList<ItemStack>();
		Object list = tags.get("Armor");
		if (list instanceof List) {
			for (Object o : (List<?>) list) {
				armor.add(ItemStack.fromTag(castMap(o)));
			}
		}
		return armor;
	}

	public void setArmor(List<ItemStack> armor) {
		// The list is typed as compound up front, so an empty armour list is still written with
		// compound elements instead of a type guessed from its contents.
		NbtList list = new NbtList(NbtIO.TAG_COMPOUND);
		for (ItemStack stack : armor) {
			list.add(stack.toTag());
		}
		tags.put("Armor", list);
	}

	public List<InventorySlot> getInventory() {
		List<InventorySlot> inventory = new ArrayList<InventorySlot>();
		Object list = tags.get("Inventory");
		if (list instanceof List) {
			for (Object o : (List<?>) list) {
				inventory.add(InventorySlot.fromTag(castMap(o)));
			}
		}
		return inventory;
	}

	public void setInventory(List<InventorySlot> inventory) {
		NbtList list = new NbtList(NbtIO.TAG_COMPOUND);
		for (InventorySlot slot : inventory) {
			list.add(slot.toTag());
		}
		tags.put("Inventory", list);
	}

	public int getBedPositionX() {
		return getInt("BedPositionX");
	}

	public void setBedPositionX(int x) {
		tags.put("BedPositionX", x);
	}

	public int getBedPositionY() {
		return getInt("BedPositionY");
	}

	public void setBedPositionY(int y) {
		tags.put("BedPositionY", y);
	}

	public int getBedPositionZ() {
		return getInt("BedPositionZ");
	}

	public void setBedPositionZ(int z) {
		tags.put("BedPositionZ", z);
	}

	public int getDimension() {
		return getInt("Dimension");
	}

	public void setDimension(int dimension) {
		tags.put("Dimension", dimension);
	}

	public int getScore() {
		return getInt("Score");
	}

	public void setScore(int score) {
		tags.put("Score", score);
	}

	public int getSpawnX() {
		return getInt("SpawnX");
	}

	public void setSpawnX(int x) {
		tags.put("SpawnX", x);
	}

	public int getSpawnY() {
		return getInt("SpawnY");
	}

	public void setSpawnY(int y) {
		tags.put("SpawnY", y);
	}

	public int getSpawnZ() {
		return getInt("SpawnZ");
	}

	public void setSpawnZ(int z) {
		tags.put("SpawnZ", z);
	}
}
