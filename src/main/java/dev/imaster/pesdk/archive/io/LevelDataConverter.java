package dev.imaster.pesdk.archive.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import dev.imaster.pesdk.archive.Level;

/**
 * Reads and writes the game's level.dat: an 8-byte header (storage version and data length,
 * little-endian ints) and then the little-endian NBT compound. The world's entities.dat, when
 * there is one beside it, is read into the level and written back with it.
 */
public class LevelDataConverter {

	public static Level read(File file) throws IOException {
		ByteBuffer buffer = EntityDataConverter.readAll(file);
		buffer.order(ByteOrder.LITTLE_ENDIAN);
		if (buffer.remaining() < 8) {
			throw new IOException("level.dat too short: " + file);
		}
		buffer.getInt();
		int length = buffer.getInt();
		if (length < 0 || length > buffer.remaining()) {
			throw new IOException("Bad level.dat length " + length);
		}
		Level level = new Level();
		level.setTags(NbtIO.readRoot(buffer));
		File entitiesFile = new File(file.getParentFile(), "entities.dat");
		if (entitiesFile.exists()) {
			level.setEntities(EntityDataConverter.read(entitiesFile).getEntities());
		}
		return level;
	}

	public static void write(Level level, File file) throws IOException {
		byte[] nbt = NbtIO.writeRoot(level.getTags());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		NbtIO.writeInt(out, level.getStorageVersion());
		NbtIO.writeInt(out, nbt.length);
		out.write(nbt);
		EntityDataConverter.writeAll(file, out.toByteArray());
		File entitiesFile = new File(file.getParentFile(), "entities.dat");
		if (entitiesFile.exists() || (level.getEntities() != null && !level.getEntities().isEmpty())) {
			List<Object> tiles = new ArrayList<Object>();
			if (entitiesFile.exists()) {
				tiles = EntityDataConverter.read(entitiesFile).getTileEntities();
			}
			EntityDataConverter.write(new EntityDataConverter.EntityData(level.getEntities(), tiles), entitiesFile);
		}
	}
}
