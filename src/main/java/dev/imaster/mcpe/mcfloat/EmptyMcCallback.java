/*
 * A callback that ignores any data passed to it, for callers that need one but no reaction.
 */
package dev.imaster.mcpe.mcfloat;

import dev.imaster.mcpe.util.McCallback;

class EmptyMcCallback implements McCallback{

		private final FloatMainRemoteView owner;
		EmptyMcCallback(FloatMainRemoteView owner) {
			this.owner = owner;
		}

		@Override
		public void execute(Object... data) {

		}
	}
