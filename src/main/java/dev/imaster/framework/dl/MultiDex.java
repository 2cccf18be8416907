/*
 * installDex reads the loader's private pathList by reflection and asks it to build element
 * objects for the given files. It then writes back a dexElements array holding the old elements
 * followed by the new ones. findField and findMethod start at the object's own class and climb
 * through its superclasses, making the first declared match accessible, so members that a parent
 * class declares are still found. Because the new elements go last, they are searched after the
 * ones the loader already had.
 */
package dev.imaster.framework.dl;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Adds dex or apk files to an app class loader (a dalvik.system.BaseDexClassLoader), so their
 * classes load through it: the files' dex elements are appended to the loader's path list.
 */
public class MultiDex {

	public static void installDex(ClassLoader loader, File optimizedDirectory, List<File> files)
			throws IllegalArgumentException, IllegalAccessException, NoSuchFieldException,
			InvocationTargetException, NoSuchMethodException, IOException {
		if (loader == null) {
			throw new IllegalArgumentException("No class loader");
		}
		Object dexPathList = findField(loader, "pathList").get(loader);
		ArrayList<IOException> suppressedExceptions = new ArrayList<IOException>();
		Object[] elements;
		try {
			// Tries makePathElements(List, File, List) first and falls back to
			// makeDexElements(ArrayList, File, ArrayList) only on NoSuchMethodException; both are
			// invoked with a null receiver, as static methods.
			Method make = findMethod(dexPathList, "makePathElements", List.class, File.class, List.class);
			// A fresh ArrayList copy is passed, which also fits the ArrayList parameter of the
			// fallback method.
			elements = (Object[]) make.invoke(null, new ArrayList<File>(files), optimizedDirectory, suppressedExceptions);
		} catch (NoSuchMethodException e) {
			Method make = findMethod(dexPathList, "makeDexElements", ArrayList.class, File.class, ArrayList.class);
			elements = (Object[]) make.invoke(null, new ArrayList<File>(files), optimizedDirectory, suppressedExceptions);
		}
		Field dexElements = findField(dexPathList, "dexElements");
		Object[] original = (Object[]) dexElements.get(dexPathList);
		// Built with the component type of the existing array so that the field accepts it; a
		// plain Object[] would fail in set.
		Object[] combined = (Object[]) Array.newInstance(original.getClass().getComponentType(),
				original.length + elements.length);
		System.arraycopy(original, 0, combined, 0, original.length);
		System.arraycopy(elements, 0, combined, original.length, elements.length);
		dexElements.set(dexPathList, combined);
		// The successfully built elements are already installed when the first collected
		// IOException is thrown; any further ones are dropped.
		if (!suppressedExceptions.isEmpty()) {
			throw suppressedExceptions.get(0);
		}
	}

	private static Field findField(Object instance, String name) throws NoSuchFieldException {
		for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			try {
				Field field = clazz.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the super class
			}
		}
		throw new NoSuchFieldException("Field " + name + " not found in " + instance.getClass());
	}

	private static Method findMethod(Object instance, String name, Class<?>... parameterTypes)
			throws NoSuchMethodException {
		for (Class<?> clazz = instance.getClass(); clazz != null; clazz = clazz.getSuperclass()) {
			try {
				Method method = clazz.getDeclaredMethod(name, parameterTypes);
				method.setAccessible(true);
				return method;
			} catch (NoSuchMethodException e) {
				// look in the super class
			}
		}
		throw new NoSuchMethodException("Method " + name + " not found in " + instance.getClass());
	}
}
