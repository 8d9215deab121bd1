// Stand-in for the Bukkit API, written from what DelzTools calls: a crafting recipe.
package org.bukkit.inventory;

public interface Recipe {
  ItemStack getResult();
}
