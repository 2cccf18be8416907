package dev.imaster.host.game;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

import dev.imaster.pesdkb.mcpelauncher.jsapi.NativeEntityApi;

/**
 * STAND-IN for the game engine's entity api (NativeEntityApi) over the GameWorld.
 */
@Implements(value = NativeEntityApi.class, isInAndroidSdk = false)
public class ShadowNativeEntityApi {
	@Implementation
	protected static long[] getAll() {
		List<Long> ids = new ArrayList<Long>(GameWorld.get().entities.keySet());
		long[] out = new long[ids.size()];
		for (int i = 0; i < out.length; i++) {
			out[i] = ids.get(i);
		}
		return out;
	}
}
