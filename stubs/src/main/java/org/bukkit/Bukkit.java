// Stand-in of the server API, to build and try the plugin here.
package org.bukkit;

import java.util.List;

public class Bukkit {
	private static Server server;

	public static void setServer(Server server) {
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}
}
