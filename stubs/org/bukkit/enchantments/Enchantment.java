// Stand-in for the Bukkit API, written from what DelzTools calls: the enchantments it reads.
package org.bukkit.enchantments;

public enum Enchantment {
  DURABILITY, SILK_TOUCH
}
