// Stand-in for the Bukkit API, written from what DelzTools calls: one world of blocks, AIR where none was set,
// and a record of the items dropped in it. Effects are not drawn: there is no renderer here.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
  private final Map<List<Integer>, Material> blocks = new HashMap<List<Integer>, Material>();
  // each dropped item as "MATERIAL at X Y Z"
  private final List<String> drops = new ArrayList<String>();

  public Block getBlockAt(int x, int y, int z){
    return new Block(this, x, y, z);
  }

  public Material getTypeAt(int x, int y, int z){
    Material type = blocks.get(Arrays.asList(x, y, z));
    return type == null ? Material.AIR : type;
  }

  public void setTypeAt(int x, int y, int z, Material type){
    blocks.put(Arrays.asList(x, y, z), type);
  }

  public <T> void playEffect(Location location, Effect effect, T data){
  }

  public void dropItemNaturally(Location location, ItemStack item){
    // Only recorded; Bukkit spawns an item entity, slightly offset.
    drops.add(item.getType() + " at " + location);
  }

  public List<String> getDrops(){
    return drops;
  }
}
