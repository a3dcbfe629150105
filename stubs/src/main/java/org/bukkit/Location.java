// Stand-in of the server API.
package org.bukkit;

import java.util.Objects;

public class Location {
	final World world;
	double x, y, z;

	public Location(World world, double x, double y, double z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public World getWorld() {
		return world;
	}

	public Location add(double x, double y, double z) {
		this.x += x;
		this.y += y;
		this.z += z;
		return this;
	}

	public int getBlockY() {
		return (int) Math.floor(y);
	}

	/**
	 * Bukkit also compares yaw and pitch, which this stub does not keep.
	 */
	@Override
	public boolean equals(Object o) {
		if(!(o instanceof Location)){
			return false;
		}
		Location l = (Location) o;
		return world == l.world && x == l.x && y == l.y && z == l.z;
	}

	@Override
	public int hashCode() {
		return Objects.hash(world, x, y, z);
	}
}
