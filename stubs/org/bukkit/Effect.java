// Stand-in for the Bukkit API, written from what DelzTools calls: the effects a world can play.
package org.bukkit;

public enum Effect {
  STEP_SOUND
}
