// Stand-in of the server API.
package org.bukkit;

public enum Material {
	AIR(0), WOOL(35), SIGN_POST(63), WALL_SIGN(68);

	public final int id;

	Material(int id) {
		this.id = id;
	}
}
