// Stand-in for the Bukkit API, written from what DelzTools calls: a point in a world.
package org.bukkit;

import org.bukkit.block.Block;

public class Location {
  private final World world;
  private final double x;
  private double y;
  private final double z;

  public Location(World world, double x, double y, double z){
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public World getWorld(){
    return world;
  }

  public Block getBlock(){
    return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
  }

  public double getY(){
    return y;
  }

  public void setY(double y){
    this.y = y;
  }

  @Override
  public String toString(){
    // Bukkit prints the world and exact coordinates; this gives floored "x y z".
    return (int) Math.floor(x) + " " + (int) Math.floor(y) + " " + (int) Math.floor(z);
  }
}
