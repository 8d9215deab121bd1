// Stand-in for the Bukkit API, written from what DelzTools calls: what a click was.
package org.bukkit.event.block;

public enum Action {
  /**
   * Bukkit also has LEFT_CLICK_AIR and PHYSICAL.
   */
  LEFT_CLICK_BLOCK, RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
