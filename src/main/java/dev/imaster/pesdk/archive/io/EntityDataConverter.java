/*
 * Converts between an entities.dat file and an EntityData holder of Entity objects plus raw
 * tile-entity values. read checks the 12-byte header, parses the NBT root with NbtIO and turns
 * each compound in Entities into an Entity. Tile entities stay as parsed values so that write can
 * put them back unchanged. write rebuilds the root, prefixes the header and replaces the whole
 * file. The package-level readAll and writeAll also serve LevelDataConverter.
 */
package dev.imaster.pesdk.archive.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dev.imaster.pesdk.archive.entity.Entity;

/**
 * Reads and writes a world's entities.dat: "ENT\0", a version and a length (little-endian ints),
 * then the little-endian NBT compound with the Entities and TileEntities lists.
 */
public class EntityDataConverter {
	private static final byte[] MAGIC = {'E', 'N', 'T', 0};
	private static final int VERSION = 1;

	public static class EntityData {
		private List<Entity> entities;
		private List<Object> tileEntities;

		public EntityData(List<Entity> entities, List<Object> tileEntities) {
			this.entities = entities;
			this.tileEntities = tileEntities;
		}

		public List<Entity> getEntities() {
			return entities;
		}

		public List<Object> getTileEntities() {
			return tileEntities;
		}
	}

	public static EntityData read(File file) throws IOException {
		ByteBuffer buffer = readAll(file);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		// The size check runs first, so the four magic-byte reads and the two ints below cannot
		// run past the end. A short or mismatched header raises IOException.
		if (buffer.remaining() < 12 || buffer.get() != MAGIC[0] || buffer.get() != MAGIC[1]
				|| buffer.get() != MAGIC[2] || buffer.get() != MAGIC[3]) {
			throw new IOException("Not an entities file: " + file);
		}
		// Version and length are skipped without checks, and the NBT is parsed from byte 12 to
		// wherever the root compound ends.
		buffer.getInt();
		buffer.getInt();
		Map<String, Object> root = NbtIO.readRoot(buffer);
		List<Entity> entities = new ArrayList<Entity>();
		Object list = root.get("Entities");
		if (list instanceof List) {
			for (Object tag : (List<?>) list) {
				// Entries that are not compounds are dropped here, so they are not written back.
				if (tag instanceof Map) {
					entities.add(Entity.fromTag(castMap(tag)));
				}
			}
		}
		List<Object> tileEntities = new ArrayList<Object>();
		Object tiles = root.get("TileEntities");
		if (tiles instanceof List) {
			tileEntities.addAll((List<?>) tiles);
		}
		return new EntityData(entities, tileEntities);
	}

	public static void write(EntityData data, File file) throws IOException {
		Map<String, Object> root = new LinkedHashMap<String, Object>();
		NbtList entities = new NbtList(NbtIO.TAG_COMPOUND);
		for (Entity entity : data.getEntities()) {
			entities.add(entity.toTag());
		}
		NbtList tiles = new NbtList(NbtIO.TAG_COMPOUND);
		// A null tile list is written as an empty compound list, so the TileEntities key is always
		// present.
		if (data.getTileEntities() != null) {
			tiles.addAll(data.getTileEntities());
		}
		root.put("Entities", entities);
		root.put("TileEntities", tiles);
		byte[] nbt = NbtIO.writeRoot(root);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(MAGIC);
		NbtIO.writeInt(out, VERSION);
		// The length is the size of the NBT bytes alone, without the 12-byte header.
		NbtIO.writeInt(out, nbt.length);
		out.write(nbt);
		writeAll(file, out.toByteArray());
	}

	static ByteBuffer readAll(File file) throws IOException {
		RandomAccessFile in = new RandomAccessFile(file, "r");
		try {
			// Reads the whole file into memory in one array, sized from the file length cast to
			// int.
			byte[] data = new byte[(int) in.length()];
			in.readFully(data);
			return ByteBuffer.wrap(data);
		} finally {
			in.close();
		}
	}

	static void writeAll(File file, byte[] data) throws IOException {
		// FileOutputStream truncates an existing file. The close in finally runs even if the write
		// throws.
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> castMap(Object o) {
		return (Map<String, Object>) o;
	}
}
