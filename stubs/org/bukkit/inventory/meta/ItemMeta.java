// Stand-in for the Bukkit API, written from what DelzTools calls: an item's lore.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta {
  private List<String> lore;

  public ItemMeta(){
  }

  public ItemMeta(ItemMeta meta){
    setLore(meta.lore);
  }

  public List<String> getLore(){
    return lore == null ? null : new ArrayList<String>(lore);
  }

  public void setLore(List<String> lore){
    this.lore = lore == null ? null : new ArrayList<String>(lore);
  }
}
