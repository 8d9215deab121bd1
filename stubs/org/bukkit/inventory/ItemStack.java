// Stand-in for the Bukkit API, written from what DelzTools calls: an item with its meta, enchantments and damage.
package org.bukkit.inventory;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  private final Material type;
  private ItemMeta meta;
  private final Map<Enchantment, Integer> enchantments = new EnumMap<Enchantment, Integer>(Enchantment.class);
  private short durability;

  // every stack here is one item: the amount is not kept
  public ItemStack(Material type, int amount){
    this.type = type;
  }

  public ItemStack(ItemStack item){
    this(item.type, 1);
    setItemMeta(item.meta);
    enchantments.putAll(item.enchantments);
    durability = item.durability;
  }

  public Material getType(){
    return type;
  }

  public boolean hasItemMeta(){
    return meta != null;
  }

  // a copy, as on a real server: a change shows on the item only through setItemMeta
  public ItemMeta getItemMeta(){
    return meta == null ? new ItemMeta() : new ItemMeta(meta);
  }

  public void setItemMeta(ItemMeta meta){
    this.meta = meta == null ? null : new ItemMeta(meta);
  }

  public void addEnchantment(Enchantment enchantment, int level){
    // Any level is accepted here, while Bukkit's addEnchantment throws for a level or item the
    // enchantment does not allow.
    enchantments.put(enchantment, level);
  }

  public boolean containsEnchantment(Enchantment enchantment){
    return enchantments.containsKey(enchantment);
  }

  public int getEnchantmentLevel(Enchantment enchantment){
    return containsEnchantment(enchantment) ? enchantments.get(enchantment) : 0;
  }

  public short getDurability(){
    return durability;
  }

  public void setDurability(short durability){
    this.durability = durability;
  }

  @Override
  public String toString(){
    return type + (meta == null ? "" : " lore=" + meta.getLore()) + (enchantments.isEmpty() ? "" : " enchantments=" + enchantments)
      + " durability=" + durability;
  }
}
