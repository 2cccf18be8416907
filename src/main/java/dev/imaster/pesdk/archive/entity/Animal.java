package dev.imaster.pesdk.archive.entity;

/**
 * A creature that grows up: Age below 0 is a baby, counting up to 0 (adult).
 */
public class Animal extends Entity {

	public int getAge() {
		return getInt("Age");
	}

	public void setAge(int age) {
		tags.put("Age", age);
	}
}
