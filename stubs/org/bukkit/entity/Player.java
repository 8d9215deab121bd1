// Stand-in for the Bukkit API, written from what DelzTools calls: a player on the server. What the player is told
// is kept and printed as "[NAME] message", without colour codes.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender {
  private final Server server;
  private final String name;
  private final UUID uniqueId;
  private final Location location;
  private final PlayerInventory inventory = new PlayerInventory();
  private final Set<String> permissions = new HashSet<String>();
  private final List<String> messages = new ArrayList<String>();
  private boolean op;
  private boolean sneaking;

  public Player(Server server, String name, UUID uniqueId, Location location){
    this.server = server;
    this.name = name;
    this.uniqueId = uniqueId;
    this.location = location;
  }

  public String getName(){
    return name;
  }

  public UUID getUniqueId(){
    return uniqueId;
  }

  public Location getLocation(){
    // Unlike Bukkit, this gives the location of the player's block, not the player's exact
    // position.
    return location.getBlock().getLocation();
  }

  public PlayerInventory getInventory(){
    return inventory;
  }

  public ItemStack getItemInHand(){
    return inventory.getItemInHand();
  }

  // an operator holds the plug-in's permissions, whose default is op while plugin.yml names none
  @Override
  public boolean hasPermission(String node){
    return op || server.grants(permissions, node);
  }

  public void addPermission(String node){
    permissions.add(node);
  }

  public boolean isOp(){
    return op;
  }

  public void setOp(boolean op){
    this.op = op;
  }

  public boolean isSneaking(){
    return sneaking;
  }

  public void setSneaking(boolean sneaking){
    this.sneaking = sneaking;
  }

  @Override
  public void sendMessage(String message){
    messages.add(message);
    System.out.println("[" + name + "] " + ChatColor.stripColor(message));
  }

  public List<String> getMessages(){
    return messages;
  }

  public void kickPlayer(String reason){
    System.out.println("[" + name + "] kicked: " + reason);
    server.quit(this);
  }

  public void setBanned(boolean banned){
    server.setBanned(name, banned);
  }
}
