// Stand-in for the Bukkit API, written from what DelzTools calls: a player's slots, one item each, and the held one.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
  private final ItemStack[] contents = new ItemStack[36];
  private int heldItemSlot;

  public void addItem(ItemStack item){
    for(int i = 0; i < contents.length; i++){
      if(contents[i] == null){
        contents[i] = item;
        return;
      }
    }
  }

  // an empty hand holds AIR, never null
  public ItemStack getItemInHand(){
    return contents[heldItemSlot] == null ? new ItemStack(Material.AIR, 0) : contents[heldItemSlot];
  }

  public int getHeldItemSlot(){
    return heldItemSlot;
  }

  public void setHeldItemSlot(int slot){
    // Any of the 36 slots may be held here, while Bukkit allows only the hotbar slots, 0 to 8.
    if(slot < 0 || slot >= contents.length){
      throw new IllegalArgumentException("no slot " + slot);
    }
    heldItemSlot = slot;
  }

  public ItemStack[] getContents(){
    return contents;
  }

  // the slots that hold these materials, one slot each, or null when one is missing
  public List<Integer> find(List<Material> materials){
    List<Integer> slots = new ArrayList<Integer>();
    for(Material material : materials){
      for(int i = 0; i < contents.length; i++){
        if(contents[i] != null && contents[i].getType() == material && !slots.contains(i)){
          slots.add(i);
          break;
        }
      }
    }
    return slots.size() == materials.size() ? slots : null;
  }

  public void clear(int slot){
    contents[slot] = null;
  }
}
