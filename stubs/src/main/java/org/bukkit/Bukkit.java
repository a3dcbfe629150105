// Stand-in of the server API.
package org.bukkit;

import java.util.List;

public class Bukkit {
	private static Server server;

	public static void setServer(Server server) {
		// Bukkit refuses to set a second server; this overwrites.
		Bukkit.server = server;
	}

	public static Server getServer() {
		return server;
	}

	public static List<World> getWorlds() {
		return server.getWorlds();
	}
}
