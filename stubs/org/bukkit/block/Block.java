// Stand-in for the Bukkit API, written from what DelzTools calls: one block of a world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;

public class Block {
  private final World world;
  private final int x;
  private final int y;
  private final int z;

  public Block(World world, int x, int y, int z){
    this.world = world;
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public Material getType(){
    return world.getTypeAt(x, y, z);
  }

  public void setType(Material type){
    world.setTypeAt(x, y, z, type);
  }

  public Block getRelative(BlockFace face){
    return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
  }

  public Location getLocation(){
    return new Location(world, x, y, z);
  }

  // drops the block's own item where it stood and leaves AIR; there are no drop tables here
  public boolean breakNaturally(){
    Material type = getType();
    if(type == Material.AIR){
      return false;
    }
    setType(Material.AIR);
    world.dropItemNaturally(getLocation(), new ItemStack(type, 1));
    return true;
  }

  public BlockState getState(){
    return new BlockState(getType());
  }
}
