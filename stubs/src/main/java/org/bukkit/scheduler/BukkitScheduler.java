// Stand-in of the server API, to build and try the plugin here.
package org.bukkit.scheduler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	private final ScheduledExecutorService threads = Executors.newSingleThreadScheduledExecutor(run -> {
		Thread thread = new Thread(run);
		thread.setDaemon(true);
		return thread;
	});
	private final List<Future<?>> tasks = new CopyOnWriteArrayList<Future<?>>();

	public int scheduleAsyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.add(threads.scheduleAtFixedRate(() -> {
			try{
				task.run();
			}catch(Throwable e){
				// A run that fails is printed; the task keeps its schedule.
				e.printStackTrace();
			}
		}, delay * 50, period * 50 /* ms a tick */, TimeUnit.MILLISECONDS));
		return tasks.size();
	}

	public void cancelAllTasks() {
		for(Future<?> task : tasks){
			task.cancel(false);
		}
	}
}
