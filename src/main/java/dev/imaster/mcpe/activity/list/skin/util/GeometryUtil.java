package dev.imaster.mcpe.activity.list.skin.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dev.imaster.mcpe.activity.list.skin.model.Bone;
import dev.imaster.mcpe.activity.list.skin.model.Geometry;

/**
 * Reads skin geometry JSON: an object of geometries named "geometry.name" or
 * "geometry.name:geometry.parent", each with texturewidth, textureheight and bones.
 */
public class GeometryUtil {

	/**
	 * The whole stream as UTF-8 text, closed afterwards; null when the stream is null or fails.
	 */
	public static String getJsonFileStr(InputStream in) {
		if (in == null) {
			return null;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append('\n');
			}
			return sb.toString();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (reader != null) {
					reader.close();
				} else {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The geometry for a skin texture textureHeight pixels high: the first one declared with that
	 * height, else the first one. Bones missing from a geometry are taken from its parent. Null
	 * when the text holds no geometry.
	 */
	public static Geometry deserializerJson(String json, int textureHeight) {
		try {
			JsonObject root = new JsonParser().parse(json).getAsJsonObject();
			Gson gson = new Gson();
			Map<String, Geometry> byName = new LinkedHashMap<String, Geometry>();
			Map<String, String> parents = new HashMap<String, String>();
			for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
				if (!entry.getValue().isJsonObject()) {
					continue;
				}
				JsonObject object = entry.getValue().getAsJsonObject();
				String[] names = entry.getKey().split(":");
				Geometry geometry = new Geometry();
				geometry.name = names[0].trim();
				geometry.bones = new ArrayList<Bone>();
				if (object.has("bones") && object.get("bones").isJsonArray()) {
					for (JsonElement b : object.getAsJsonArray("bones")) {
						geometry.bones.add(gson.fromJson(b, Bone.class));
					}
				}
				if (object.has("texturewidth")) {
					geometry.skinWidth = object.get("texturewidth").getAsInt();
				}
				if (object.has("textureheight")) {
					geometry.skinHeight = object.get("textureheight").getAsInt();
				}
				byName.put(geometry.name, geometry);
				if (names.length > 1) {
					parents.put(geometry.name, names[1].trim());
				}
			}
			if (byName.isEmpty()) {
				return null;
			}
			for (Geometry geometry : byName.values()) {
				geometry.parent = byName.get(parents.get(geometry.name));
			}
			Geometry chosen = null;
			for (Geometry geometry : byName.values()) {
				if (geometry.skinHeight == textureHeight) {
					chosen = geometry;
					break;
				}
			}
			if (chosen == null) {
				chosen = byName.values().iterator().next();
			}
			resolveBones(chosen, 0);
			return chosen;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Fills bonesMap, adding the parent's bones that the geometry does not redefine.
	 */
	private static void resolveBones(Geometry geometry, int depth) {
		Map<String, Bone> map = new LinkedHashMap<String, Bone>();
		if (geometry.parent != null && depth < 16) {
			resolveBones(geometry.parent, depth + 1);
			map.putAll(geometry.parent.bonesMap);
		}
		for (Bone bone : geometry.bones) {
			map.put(bone.name, bone);
		}
		geometry.bonesMap = map;
		geometry.bones = new ArrayList<Bone>(map.values());
	}
}
