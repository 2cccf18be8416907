/*
 * Lazily creates one shared single-thread executor, so submitted tasks run one at a time in
 * submission order.
 */
package dev.imaster.mcpe.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorsUtils {
	private static volatile ExecutorService importExecutor;

	private ExecutorsUtils() {

	}

	public static ExecutorService getInstance() {
		// volatile plus the second check inside the lock ensure only one executor is created
		// across threads.
		if (importExecutor == null) {
			synchronized (ExecutorsUtils.class) {
				if (importExecutor == null) {
					importExecutor = Executors.newSingleThreadExecutor();
				}
			}
		}
		return importExecutor;
	}
}
