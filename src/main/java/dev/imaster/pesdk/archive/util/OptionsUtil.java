/*
 * Loads and saves the game's options file as plain "key:value" lines, moving them between disk and
 * the map from Options.getValues through one shared instance. getOptions parses each line into
 * that map, and writeOptions rewrites the whole file from the map, so lines without a usable colon
 * do not survive a read, edit and write round trip. I/O failures are only printed as stack traces,
 * so callers get whatever was read or written before the failure, never an exception.
 */
package dev.imaster.pesdk.archive.util;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Map;

import dev.imaster.pesdk.archive.entity.Options;

/**
 * Reads and writes the game's options.txt under external storage.
 */
public class OptionsUtil {
	private static OptionsUtil instance;

	public static synchronized OptionsUtil getInstance() {
		if (instance == null) {
			instance = new OptionsUtil();
		}
		return instance;
	}

	public File getOptionsFile() {
		return new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftpe/options.txt");
	}

	/**
	 * The options as the game last wrote them; empty when the file is missing or can't be read.
	 */
	public Options getOptions() {
		Options options = new Options();
		File file = getOptionsFile();
		if (!file.exists()) {
			return options;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				int colon = line.indexOf(':');
				// A colon at index 0 or no colon skips the line. The value keeps everything after
				// the first colon, so "a:b:c" stores key "a" and value "b:c". For a repeated key,
				// Map.put keeps the last value.
				if (colon > 0) {
					options.getValues().put(line.substring(0, colon), line.substring(colon + 1));
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// reader stays null only when opening the file threw, so there is nothing to close.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return options;
	}

	public void writeOptions(Options options) {
		File file = getOptionsFile();
		// mkdirs result is not checked; if the folder cannot be made, the FileOutputStream below
		// throws and is caught.
		file.getParentFile().mkdirs();
		Writer writer = null;
		try {
			// FileOutputStream truncates the existing file, so keys missing from the map disappear
			// from disk. Lines are written in the map's iteration order.
			writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
			for (Map.Entry<String, String> entry : options.getValues().entrySet()) {
				writer.write(entry.getKey() + ":" + entry.getValue() + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
