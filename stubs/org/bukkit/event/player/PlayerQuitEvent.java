// Stand-in for the Bukkit API, written from what DelzTools calls: a player is leaving the server.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent extends PlayerEvent {
  public PlayerQuitEvent(Player player){
    super(player);
  }
}
