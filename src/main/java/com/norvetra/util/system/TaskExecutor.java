/*
 * Wraps a ThreadPoolExecutor that is created on first use and recreated whenever it has been shut
 * down or terminated. Each submit, execute or removeTask call therefore first obtains a pool that
 * was not shut down when checked.
 */
package com.norvetra.util.system;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

	ThreadPoolExecutor executor;
	
	private int corePoolSize ;
	
	private int maxPoolSize ;
	
	public TaskExecutor(int corePoolSize, int maxPoolSize) {
		super();
		this.corePoolSize = corePoolSize;
		this.maxPoolSize = maxPoolSize;
	}

	private void ensureExecutor() {
		if (executor == null || executor.isShutdown() || executor.isTerminated()) {
			// The lock is the class itself, so all TaskExecutor instances share one monitor for
			// pool creation. The second check stops two threads from both creating a pool.
			synchronized(TaskExecutor.class) {
				if (executor == null || executor.isShutdown() || executor.isTerminated()) {
					TimeUnit unit = TimeUnit.MILLISECONDS;
					// The queue is unbounded and keep-alive is zero; DiscardPolicy drops any
					// rejected task without an exception.
					BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
					ThreadFactory threadFactory = Executors.defaultThreadFactory();
					RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
					executor = new ThreadPoolExecutor(this.corePoolSize, this.maxPoolSize,
							0, unit, workQueue, threadFactory, handler);
				}
			}
		}
	}
	
	public Future<?> submit(Runnable task) {
		ensureExecutor();
		return executor.submit(task);
	}
	
	public void execute(Runnable task) {
		ensureExecutor();
		 executor.execute(task);
	}
	
	public void removeTask(Runnable task) {
		ensureExecutor();
		executor.remove(task);
	}
}
