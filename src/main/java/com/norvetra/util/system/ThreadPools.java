/*
 * Provides two shared, lazily created TaskExecutor instances: a primary pool of 5 threads and a
 * secondary one of 3. Each is built under double-checked locking on this class, so each is created
 * once.
 */
package com.norvetra.util.system;

public class ThreadPools {

	static TaskExecutor primaryExecutor;

	static TaskExecutor secondaryExecutor;

	public static TaskExecutor getPrimaryExecutor() {
		if (primaryExecutor == null) {
			synchronized (ThreadPools.class) {
				if (primaryExecutor == null) {
					primaryExecutor = new TaskExecutor(5, 5);
				}
			}
		}
		return primaryExecutor;
	}

	public static TaskExecutor getSecondaryExecutor() {
		if (secondaryExecutor == null) {
			synchronized (ThreadPools.class) {
				if (secondaryExecutor == null) {
					secondaryExecutor = new TaskExecutor(3, 3);
				}
			}
		}
		return secondaryExecutor;
	}
}
