// Stand-in of the server API.
package org.bukkit.scheduler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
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
	private final Map<Future<?>, JavaPlugin> tasks = new ConcurrentHashMap<Future<?>, JavaPlugin>();

	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(threads.scheduleAtFixedRate(() -> {
			// The server's lock stands for its main thread.
			synchronized(plugin.getServer()){
				try{
					task.run();
				}catch(Throwable e){
					// A failed run is printed; the task goes on.
					e.printStackTrace();
				}
			}
		}, delay * 50, period * 50 /* ms a tick */, TimeUnit.MILLISECONDS), plugin);
		return tasks.size();
	}

	public void cancelTasks(JavaPlugin plugin) {
		tasks.forEach((task, owner) -> {
			if(owner == plugin){
				task.cancel(false);
			}
		});
	}
}
