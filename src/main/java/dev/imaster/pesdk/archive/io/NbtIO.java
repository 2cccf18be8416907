/*
 * Reads and writes NBT with little-endian numbers, mapping each tag type to a Java value and back.
 * readRoot expects a compound root, skips its name and recurses through readPayload. readPayload
 * checks every declared length against the bytes left, caps nesting depth and turns buffer
 * underflow into IOException. writeRoot emits an unnamed compound through writePayload.
 * writePayload takes each child's tag type from its Java class via typeOf and writes numbers
 * through the byte-level writeShort, writeInt and writeLong helpers.
 */
package dev.imaster.pesdk.archive.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Little-endian NBT as the pocket edition stores it. Tags map to Java values: Byte, Short,
 * Integer, Long, Float, Double, byte[], String, NbtList, Map (compound, in file order) and int[].
 */
public class NbtIO {
	/**
	 * Tag type ids as they appear in the byte stream. TAG_END closes a compound and has no
	 * payload.
	 */
	public static final byte TAG_END = 0;
	public static final byte TAG_BYTE = 1;
	public static final byte TAG_SHORT = 2;
	public static final byte TAG_INT = 3;
	public static final byte TAG_LONG = 4;
	public static final byte TAG_FLOAT = 5;
	public static final byte TAG_DOUBLE = 6;
	public static final byte TAG_BYTE_ARRAY = 7;
	public static final byte TAG_STRING = 8;
	public static final byte TAG_LIST = 9;
	public static final byte TAG_COMPOUND = 10;
	public static final byte TAG_INT_ARRAY = 11;

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * Reads the root compound that starts at the buffer's position.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Object> readRoot(ByteBuffer in) throws IOException {
		// Forces little-endian even if the caller's buffer was big-endian, and the buffer keeps
		// that order afterwards.
		in.order(ByteOrder.LITTLE_ENDIAN);
		try {
			byte type = in.get();
			if (type != TAG_COMPOUND) {
				throw new IOException("Root tag is not a compound: " + type);
			}
			// The root's name is read only to step past it. writeRoot always writes an empty name
			// instead.
			readString(in);
		} catch (java.nio.BufferUnderflowException e) {
			throw new IOException("NBT data ends early");
		}
		return (Map<String, Object>) readPayload(in, TAG_COMPOUND, 0);
	}

	public static byte[] writeRoot(Map<String, Object> root) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(TAG_COMPOUND);
		writeString(out, "");
		writePayload(out, root, TAG_COMPOUND);
		return out.toByteArray();
	}

	private static Object readPayload(ByteBuffer in, byte type, int depth) throws IOException {
		// Each list element and compound child adds one level. Past 512 levels the data is
		// rejected instead of recursing further.
		if (depth > 512) {
			throw new IOException("NBT nested too deep");
		}
		try {
			switch (type) {
				case TAG_BYTE:
					return in.get();
				case TAG_SHORT:
					return in.getShort();
				case TAG_INT:
					return in.getInt();
				case TAG_LONG:
					return in.getLong();
				case TAG_FLOAT:
					return in.getFloat();
				case TAG_DOUBLE:
					return in.getDouble();
				case TAG_BYTE_ARRAY: {
					byte[] data = new byte[checkLength(in, in.getInt(), 1)];
					in.get(data);
					return data;
				}
				case TAG_STRING:
					return readString(in);
				case TAG_LIST: {
					byte elementType = in.get();
					// Each element takes at least one byte, so a count above the remaining bytes
					// cannot be valid and is refused before the loop.
					int size = checkLength(in, in.getInt(), 1);
					NbtList list = new NbtList(elementType);
					for (int i = 0; i < size; i++) {
						list.add(readPayload(in, elementType, depth + 1));
					}
					return list;
				}
				case TAG_COMPOUND: {
					Map<String, Object> map = new LinkedHashMap<String, Object>();
					byte childType;
					// Children are read until a TAG_END byte. A repeated name keeps its first
					// position in the LinkedHashMap but takes the later value.
					while ((childType = in.get()) != TAG_END) {
						String name = readString(in);
						map.put(name, readPayload(in, childType, depth + 1));
					}
					return map;
				}
				case TAG_INT_ARRAY: {
					int[] data = new int[checkLength(in, in.getInt(), 4)];
					for (int i = 0; i < data.length; i++) {
						data[i] = in.getInt();
					}
					return data;
				}
				default:
					throw new IOException("Unknown NBT tag type " + type);
			}
		} catch (java.nio.BufferUnderflowException e) {
			throw new IOException("NBT data ends early");
		}
	}

	private static int checkLength(ByteBuffer in, int length, int unit) throws IOException {
		// Multiplying as long keeps large counts from wrapping. For example, 600,000,000 ints need
		// 2,400,000,000 bytes, which as an int product would overflow to a negative number and
		// pass the check.
		if (length < 0 || (long) length * unit > in.remaining()) {
			throw new IOException("Bad NBT length " + length);
		}
		return length;
	}

	private static String readString(ByteBuffer in) throws IOException {
		// The length prefix is an unsigned 16-bit value from 0 to 65535. Masking with 0xffff keeps
		// lengths above 32767 from turning negative.
		int length = in.getShort() & 0xffff;
		byte[] data = new byte[checkLength(in, length, 1)];
		in.get(data);
		return new String(data, UTF8);
	}

	private static void writeString(ByteArrayOutputStream out, String value) throws IOException {
		byte[] data = value.getBytes(UTF8);
		writeShort(out, data.length);
		out.write(data);
	}

	/**
	 * The tag type a Java value is written as.
	 */
	public static byte typeOf(Object value) {
		// A Boolean is written as a byte tag, 1 or 0. A value of any class not listed here makes
		// writing fail with IllegalArgumentException.
		if (value instanceof Byte || value instanceof Boolean) return TAG_BYTE;
		if (value instanceof Short) return TAG_SHORT;
		if (value instanceof Integer) return TAG_INT;
		if (value instanceof Long) return TAG_LONG;
		if (value instanceof Float) return TAG_FLOAT;
		if (value instanceof Double) return TAG_DOUBLE;
		if (value instanceof byte[]) return TAG_BYTE_ARRAY;
		if (value instanceof String) return TAG_STRING;
		if (value instanceof List) return TAG_LIST;
		if (value instanceof Map) return TAG_COMPOUND;
		if (value instanceof int[]) return TAG_INT_ARRAY;
		throw new IllegalArgumentException("No NBT tag for " + value);
	}

	@SuppressWarnings("unchecked")
	private static void writePayload(ByteArrayOutputStream out, Object value, byte type) throws IOException {
		switch (type) {
			case TAG_BYTE:
				out.write(value instanceof Boolean ? (((Boolean) value) ? 1 : 0) : ((Byte) value));
				break;
			case TAG_SHORT:
				writeShort(out, (Short) value);
				break;
			case TAG_INT:
				writeInt(out, (Integer) value);
				break;
			case TAG_LONG:
				writeLong(out, (Long) value);
				break;
			case TAG_FLOAT:
				writeInt(out, Float.floatToIntBits((Float) value));
				break;
			case TAG_DOUBLE:
				writeLong(out, Double.doubleToLongBits((Double) value));
				break;
			case TAG_BYTE_ARRAY: {
				byte[] data = (byte[]) value;
				writeInt(out, data.length);
				out.write(data);
				break;
			}
			case TAG_STRING:
				writeString(out, (String) value);
				break;
			case TAG_LIST: {
				List<Object> list = (List<Object>) value;
				// An NbtList supplies its own element type. A plain list takes the type of its
				// first element, or compound when it is empty. Every element must then match that
				// type's Java class, or the cast in writePayload fails.
				byte elementType = list instanceof NbtList ? ((NbtList) list).getElementType()
						: (list.isEmpty() ? TAG_COMPOUND : typeOf(list.get(0)));
				// An empty list typed TAG_END is written as a compound list instead.
				out.write(list.isEmpty() && elementType == TAG_END ? TAG_COMPOUND : elementType);
				writeInt(out, list.size());
				for (Object element : list) {
					writePayload(out, element, elementType);
				}
				break;
			}
			case TAG_COMPOUND: {
				for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
					// Null values are skipped, so putting null under a key drops that tag from the
					// output.
					if (entry.getValue() == null) {
						continue;
					}
					byte childType = typeOf(entry.getValue());
					out.write(childType);
					writeString(out, entry.getKey());
					writePayload(out, entry.getValue(), childType);
				}
				out.write(TAG_END);
				break;
			}
			case TAG_INT_ARRAY: {
				int[] data = (int[]) value;
				writeInt(out, data.length);
				for (int v : data) {
					writeInt(out, v);
				}
				break;
			}
			default:
				throw new IOException("Unknown NBT tag type " + type);
		}
	}

	private static void writeShort(ByteArrayOutputStream out, int v) {
		out.write(v & 0xff);
		out.write((v >> 8) & 0xff);
	}

	static void writeInt(ByteArrayOutputStream out, int v) {
		// Builds little-endian order from two shorts, low half first: 0x12345678 becomes the bytes
		// 78 56 34 12.
		writeShort(out, v);
		writeShort(out, v >> 16);
	}

	private static void writeLong(ByteArrayOutputStream out, long v) {
		// The low 32 bits go first, then the high 32 bits, keeping the whole long little-endian.
		writeInt(out, (int) v);
		writeInt(out, (int) (v >> 32));
	}
}
