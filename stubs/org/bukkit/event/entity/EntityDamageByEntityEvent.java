// Stand-in for the Bukkit API, written from what DelzTools calls: one player strikes another (the only entities here).
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class EntityDamageByEntityEvent extends Event {
  private final Player damager;
  private final Player entity;

  public EntityDamageByEntityEvent(Player damager, Player entity){
    this.damager = damager;
    this.entity = entity;
  }

  public Player getDamager(){
    return damager;
  }

  public Player getEntity(){
    return entity;
  }
}
