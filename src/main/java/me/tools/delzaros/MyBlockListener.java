/*
 * Gives lore-tagged tools area effects and gives one lore-tagged weapon a kick-and-ban effect, all
 * through Bukkit event handlers. The join and quit handlers create and remove per-player integer
 * entries, keyed by player name, in six maps; the other handlers read those entries and send an
 * error message when they are missing. An interact handler records the axis of the last clicked
 * block face, and the break handlers later use it to choose the plane of a 3x3 area. Extra blocks
 * are removed only after a synthetic BlockBreakEvent for each one goes through uncancelled, with
 * the stop map keeping those nested events from starting new areas.
 */
package me.tools.delzaros;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

public class MyBlockListener implements Listener {
  /**
   * Holds the plugin instance that supplies the configuration for unbreaking and durability.
   * Handlers read those values on every event rather than storing them here.
   */
  @SuppressWarnings("unused")
  DelzTools plugin;

  /**
   * Stores the plugin so that later handlers can call getConfig on it.
   */
  public MyBlockListener(DelzTools instance) {
    plugin = instance;
  }
  
  // 1 while an area effect runs, so the break events it fires are not handled again
  private HashMap<String, Integer> stop= new HashMap<String, Integer>();
  // 1 = UP/DOWN, 2 = NORTH/SOUTH, 3 = WEST/EAST
  private HashMap<String, Integer> blockFace= new HashMap<String, Integer>();
  /**
   * Heavy pickaxe mode per player name: 0 means the 3x3 area break and 1 means precision, which
   * adds no area effect. Only switchToolMode changes it after the join handler sets it.
   */
  private HashMap<String, Integer> toolModeHM= new HashMap<String, Integer>();
  /**
   * Heavy axe mode per player name: 0 is tree felling, 1 is precision and 2 is the 3x3 area break.
   * Sneak right-clicks move it through the cycle 0, 1, 2 and back to 0.
   */
  private HashMap<String, Integer> toolModeTF= new HashMap<String, Integer>();
  /**
   * Heavy shovel mode per player name: 0 is the 3x3 area break and 1 is precision.
   */
  private HashMap<String, Integer> toolModePE= new HashMap<String, Integer>();
  /**
   * Heavy hoe mode per player name: 0 tills a 3x3 area on right-click and 1 is precision, which
   * adds no area effect.
   */
  private HashMap<String, Integer> toolModeHF= new HashMap<String, Integer>();
  /**
   * Prefix for every debug line. Those lines go only to players whose name is a key in
   * DelzTools.debugMode.
   */
  private String debug = ChatColor.DARK_GREEN + "DEBUG: " + ChatColor.RESET;
  /**
   * Sent when recipePermissionCheck blocks a craft.
   */
  private String recipePermError = DelzTools.DT + ChatColor.RED + "Error: " + ChatColor.GRAY + "You do not have permission to craft that!";
  /**
   * Sent when a handler finds no map entry for the player. Entries are created only by the join
   * handler, so a player who joined before this listener received join events has none.
   */
  private String hashMapError = DelzTools.DT + ChatColor.RED + "Error: " + ChatColor.GRAY + "Player specific settings could not be found, please rejoin the server!";
  /**
   * Label for the 3x3 mode. It is appended to mode-change messages, which always name the mode
   * that has just been switched to.
   */
  private String threexthree = ChatColor.YELLOW + "3x3";
  /**
   * Label for precision mode, used the same way in the mode-change messages.
   */
  private String precision = ChatColor.YELLOW + "Precision";
  
  /**
   * Sets all six entries to 0 for the joining player. This puts every tool in its first mode and
   * clears the stop flag. It also leaves the face value at 0, which matches none of the three
   * plane branches. Because a rejoin overwrites any old values, modes return to their defaults on
   * every join.
   */
  @EventHandler
  public void setToolModeHashMaps(PlayerJoinEvent event){
    Player player = event.getPlayer();
    stop.put(player.getName(), 0);
    blockFace.put(player.getName(), 0);
    toolModeHM.put(player.getName(), 0);
    toolModeTF.put(player.getName(), 0);
    toolModePE.put(player.getName(), 0);
    toolModeHF.put(player.getName(), 0);
    // The put above guarantees this test passes, so it only controls the console log line.
    if(stop.containsKey(player.getName())){
      System.out.println("DelzTools has successfully set settings for "+player.getName());
    }
  }
  /**
   * Removes the player's six entries so the maps do not keep players who have left. Until the
   * player joins again, handlers that check for an entry send hashMapError.
   */
  @EventHandler
  public void removeToolModeHashMaps(PlayerQuitEvent event){
    Player player = event.getPlayer();
    // The log line depends on an entry existing, so this test must run before the removals below.
    if(stop.containsKey(player.getName())){
      System.out.println("DelzTools has removed settings for "+player.getName());
    }
    stop.remove(player.getName());
    blockFace.remove(player.getName());
    toolModeHM.remove(player.getName());
    toolModeTF.remove(player.getName());
    toolModePE.remove(player.getName());
    toolModeHF.remove(player.getName());
  }
  
  @SuppressWarnings("deprecation")
  @EventHandler
  public void recipePermissionCheck(CraftItemEvent event){
    // getWhoClicked returns a HumanEntity, and it is cast to Player to reach hasPermission and
    // sendMessage.
    Player player = (Player) event.getWhoClicked();
    if(event.getRecipe().getResult().hasItemMeta()){
      if(event.getRecipe().getResult().getItemMeta().getLore() != null){
        // Heavy pickaxe lore: requires dt.* or dt.pickaxe.
        if(event.getRecipe().getResult().getItemMeta().getLore().equals(DelzTools.loreHM)){
          if(!player.hasPermission("dt.*") && !player.hasPermission("dt.pickaxe")){
            // The event is both cancelled and given a DENY result so that no item comes out. The
            // message then tells the player why.
            event.setCancelled(true);
            event.setResult(Event.Result.DENY);
            player.sendMessage(recipePermError);
          }
          else{
            // Explicitly clears cancellation, so a permitted craft goes ahead even if a listener
            // that ran earlier had cancelled it.
            event.setCancelled(false);
          }
        }
        else if(event.getRecipe().getResult().getItemMeta().getLore().equals(DelzTools.loreTF)){
          if(!player.hasPermission("dt.*") && !player.hasPermission("dt.axe")){
            event.setCancelled(true);
            event.setResult(Event.Result.DENY);
            player.sendMessage(recipePermError);
          }
          else{
            event.setCancelled(false);
          }
        }
        else if(event.getRecipe().getResult().getItemMeta().getLore().equals(DelzTools.lorePE)){
          if(!player.hasPermission("dt.*") && !player.hasPermission("dt.shovel")){
            event.setCancelled(true);
            event.setResult(Event.Result.DENY);
            player.sendMessage(recipePermError);
          }
          else{
            event.setCancelled(false);
          }
        }
        else if(event.getRecipe().getResult().getItemMeta().getLore().equals(DelzTools.loreHF)){
          if(!player.hasPermission("dt.*") && !player.hasPermission("dt.hoe")){
            event.setCancelled(true);
            event.setResult(Event.Result.DENY);
            player.sendMessage(recipePermError);
          }
          else{
            event.setCancelled(false);
          }
        }
      }
    }
  }
  
  @EventHandler
  public void getBlockFace(PlayerInteractEvent event){
    Player player = event.getPlayer();
    ItemStack itemInHand = player.getItemInHand();
    BlockFace bFace = event.getBlockFace();
    if(itemInHand.hasItemMeta()){
      if(!(itemInHand.getItemMeta().getLore() == null)){
        if(itemInHand.getItemMeta().getLore().equals(DelzTools.loreHM) || itemInHand.getItemMeta().getLore().equals(DelzTools.loreTF)
          || itemInHand.getItemMeta().getLore().equals(DelzTools.lorePE) || itemInHand.getItemMeta().getLore().equals(DelzTools.loreHF)){
          // Any one tool permission is enough here, whichever tool is held. The break handlers
          // check the specific permission again before acting.
          if(player.hasPermission("dt.*") || player.hasPermission("dt.pickaxe") || player.hasPermission("dt.axe") || 
            player.hasPermission("dt.shovel") || player.hasPermission("dt.hoe")){
            // Top or bottom faces are stored as 1. The break handlers then use the flat ring of
            // blocks around the broken block at the same height.
            if(bFace == BlockFace.UP || bFace == BlockFace.DOWN){
              blockFace.put(player.getName(), 1);
            }
            else if(bFace == BlockFace.NORTH || bFace == BlockFace.SOUTH){
              blockFace.put(player.getName(), 2);
            }
            else if(bFace == BlockFace.WEST || bFace == BlockFace.EAST){
              blockFace.put(player.getName(), 3);
            }
          }
        }
      }
    }
  }
  
  @EventHandler
  public void switchToolMode(PlayerInteractEvent event){
    Player player = event.getPlayer();
    ItemStack itemInHand = player.getItemInHand();
    if(itemInHand.hasItemMeta()){
      if(!(itemInHand.getItemMeta().getLore() == null)){
        if(itemInHand.getItemMeta().getLore().equals(DelzTools.loreHM) || itemInHand.getItemMeta().getLore().equals(DelzTools.loreTF) || 
          itemInHand.getItemMeta().getLore().equals(DelzTools.lorePE) || itemInHand.getItemMeta().getLore().equals(DelzTools.loreHF)){
          if(player.isSneaking()){
            if((event.getAction() == Action.RIGHT_CLICK_BLOCK) || (event.getAction() == Action.RIGHT_CLICK_AIR)){
              if(toolModeHM.containsKey(player.getName())){
                // The mode changes only for a holder of this tool's own permission node; the other
                // branches follow the same rule with their own nodes.
                if(itemInHand.getItemMeta().getLore().equals(DelzTools.loreHM) && (player.hasPermission("dt.pickaxe"))){
                  // Two-state toggle: 0 (3x3) becomes 1 (precision), and any value other than 0
                  // goes back to 0.
                  if(toolModeHM.get(player.getName()) == 0){
                    toolModeHM.put(player.getName(), 1);
                    player.sendMessage(DelzTools.DT + ChatColor.DARK_AQUA + "Heavy Pickaxe: " + precision);
                  }
                  else if(!(toolModeHM.get(player.getName()) == 0)){
                    toolModeHM.put(player.getName(), 0);
                    player.sendMessage(DelzTools.DT + ChatColor.DARK_AQUA + "Heavy Pickaxe: " + threexthree);
                  }
                }
                else if(itemInHand.getItemMeta().getLore().equals(DelzTools.loreTF) &&(player.hasPermission("dt.axe"))){
                  // Three-state cycle: tree felling (0) goes to precision (1), then to 3x3 (2),
                  // then back to tree felling. A value outside 0 to 2 matches no branch and stays
                  // as it is.
                  if(toolModeTF.get(player.getName()) == 0){
                    toolModeTF.put(player.getName(), 1);
                    player.sendMessage(DelzTools.DT + ChatColor.DARK_AQUA + "Heavy Axe: " + precision);
                  }
                  else if(toolModeTF.get(player.getName()) == 1){
                    toolModeTF.put(player.getName(), 2);
                    player.sendMessage(DelzTools.DT + ChatColor.DARK_AQUA + "Heavy Axe: " + threexthree);
                  }
                  else if(toolModeTF.get(player.getName()) == 2){
                    toolModeTF.put(player.getName(), 0);
                    player.sendMessage(DelzTools.DT + ChatColor.DARK_AQUA + "Heavy Axe: " + ChatColor.YELLOW + "Tree felling");
                  }
                }
                else if(itemInHand.getItemMeta().getLore().equals(DelzTools.lorePE) && (player.hasPermission("dt.shovel"))){
                  // The shovel uses the same two-state toggle as the pickaxe: 0 (3x3) and 1
                  // (precision).
                  if(toolModePE.get(player.getName()) == 0){
                    toolModePE.put(player.getName(), 1);
                    player.sendMessage(DelzTools.DT + ChatColor.DARK_AQUA + "Heavy Shovel: " + precision);
                  }
                  else if(!(toolModePE.get(player.getName()) == 0)){
                    toolModePE.put(player.getName(), 0);
                    player.sendMessage(DelzTools.DT + ChatColor.DARK_AQUA + "Heavy Shovel: " + threexthree);
                  }
                }
                else if(itemInHand.getItemMeta().getLore().equals(DelzTools.loreHF) && (player.hasPermission("dt.hoe"))){
                  // The hoe uses the same two-state toggle: 0 (area tilling) and 1 (precision).
                  if(toolModeHF.get(player.getName()) == 0){
                    toolModeHF.put(player.getName(), 1);
                    player.sendMessage(DelzTools.DT + ChatColor.DARK_AQUA + "Heavy Hoe: " + precision);
                  }
                  else if(!(toolModeHF.get(player.getName()) == 0)){
                    toolModeHF.put(player.getName(), 0);
                    player.sendMessage(DelzTools.DT + ChatColor.DARK_AQUA + "Heavy Hoe: " + threexthree);
                  }
                }
              }
              else{
                player.sendMessage(hashMapError);
              }
              // Cancelling the interaction stops the sneak right-click from also doing the item's
              // normal use. This happens whenever a tool lore matches while sneaking, even when no
              // permission branch above ran.
              event.setCancelled(true);
            }
          }
        }
      }
    }
  }
  
  @SuppressWarnings("deprecation")
  @EventHandler
  public void heavyPickAxeEffect(BlockBreakEvent event){
    Player player = event.getPlayer();
    ItemStack itemInHand = player.getItemInHand();
    if(itemInHand.hasItemMeta()){
      if(!(itemInHand.getItemMeta().getLore() == null)){
        if(itemInHand.getItemMeta().getLore().equals(DelzTools.loreHM) && ((player.hasPermission("dt.*")) || (player.hasPermission("dt.pickaxe")))){
          // If the player has no entry, the else branch sends hashMapError. If the entry is 1,
          // this player's own area effect is already running further up the call stack.
          if(stop.containsKey(player.getName())){
            // callEvent below delivers each synthetic BlockBreakEvent to this same handler. The
            // value 1 makes those nested calls do nothing, instead of starting a new 3x3 around
            // every neighbour.
            if(stop.get(player.getName()) == 0){
              if(toolModeHM.containsKey(player.getName())){
                if((toolModeHM.get(player.getName()) == 0)){ //3x3 mode
                  final Block mainBlock = event.getBlock();
                  final Material mainMaterial = mainBlock.getType();
                  // The centre material must be in listHM. If it is not, the break goes ahead
                  // normally with no area effect and no extra wear from this handler.
                  if(DelzTools.listHM.contains(mainMaterial)){
                    // Set before any synthetic event is fired, so every nested call sees it. The
                    // value is set back to 0 once the method finishes its work.
                    stop.put(player.getName(), 1);
                    // total counts neighbours actually broken and drives the wear, unbreaking is a
                    // configured reduction of that wear, and enchant is 1 when silk touch is
                    // present.
                    int total = 0;
                    int duraloss = 0;
                    int enchant = 0;
                    int unbreaking = 0;
                    // The debug output shows a header, then the face plane recorded for this
                    // player.
                    if(DelzTools.debugMode.containsKey(player.getName())){
                      player.sendMessage(debug + "=============");
                      player.sendMessage(debug + ChatColor.AQUA + "HM 3x3 " + ChatColor.RESET + "event called");
                      player.sendMessage(debug + "=============");
                      if(blockFace.containsKey(player.getName())){
                        // This local String has the same name as the field, so the map is reached
                        // through this.blockFace. The text stays "Not set!" while the stored value
                        // is 0.
                        String blockFace = "Not set!";
                        if(this.blockFace.get(player.getName()) == 1){
                          blockFace = "UP/DOWN";
                        }
                        else if(this.blockFace.get(player.getName()) == 2){
                          blockFace = "NORTH/SOUTH";
                        }
                        else if(this.blockFace.get(player.getName()) == 3){
                          blockFace = "WEST/EAST";
                        }
                        player.sendMessage(debug + "Blockface: " + ChatColor.AQUA + blockFace);
                      }
                    }
                    // If a listener that ran earlier cancelled the break, there is no area effect.
                    // The stop flag is still reset after this block.
                    if(!event.isCancelled()){
                      // Each one is assigned in the plane branch that matches the stored face
                      // value.
                      Block extraBlock1 = null;
                      Block extraBlock2 = null;
                      Block extraBlock3 = null;
                      Block extraBlock4 = null;
                      Block extraBlock5 = null;
                      Block extraBlock6 = null;
                      Block extraBlock7 = null;
                      Block extraBlock8 = null;
                      // Each Unbreaking level from 1 to 3 reads its own config key. The result is
                      // clamped to 0..8, and 8 equals the largest number of neighbours one effect
                      // can break. For example, unbreaking2 set to 12 gives 8, and set to -1 gives
                      // 0. Any other level leaves the reduction at 0.
                      if(itemInHand.containsEnchantment(Enchantment.DURABILITY)){
                        if(itemInHand.getEnchantmentLevel(Enchantment.DURABILITY) == 1){
                          unbreaking = plugin.getConfig().getInt("unbreaking1");
                          if(unbreaking <= 0){
                            unbreaking = 0;
                          }
                          else if(unbreaking >= 8){
                            unbreaking = 8;
                          }
                        }
                        else if(itemInHand.getEnchantmentLevel(Enchantment.DURABILITY) == 2){
                          unbreaking = plugin.getConfig().getInt("unbreaking2");
                          if(unbreaking <= 0){
                            unbreaking = 0;
                          }
                          else if(unbreaking >= 8){
                            unbreaking = 8;
                          }
                        }
                        else if(itemInHand.getEnchantmentLevel(Enchantment.DURABILITY) == 3){
                          unbreaking = plugin.getConfig().getInt("unbreaking3");
                          if(unbreaking <= 0){
                            unbreaking = 0;
                          }
                          else if(unbreaking >= 8){
                            unbreaking = 8;
                          }
                        }
                      }
                      // With silk touch, each neighbour is removed and one item of its own
                      // material is dropped, instead of its normal drops.
                      if (itemInHand.containsEnchantment(Enchantment.SILK_TOUCH)){
                        enchant = 1;
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Silk Touch: " + ChatColor.AQUA + "TRUE");
                        }
                      }
                      else{
                        enchant = 0;
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Silk Touch: " + ChatColor.AQUA + "FALSE");
                        }
                      }
                      // Face value 1: the eight horizontal neighbours at the same height, which
                      // form a flat 3x3 with the centre.
                      if(this.blockFace.get(player.getName()) == 1){
                        extraBlock1 = mainBlock.getRelative(BlockFace.NORTH_WEST);
                        extraBlock2 = mainBlock.getRelative(BlockFace.NORTH);
                        extraBlock3 = mainBlock.getRelative(BlockFace.NORTH_EAST);
                        extraBlock4 = mainBlock.getRelative(BlockFace.WEST);
                        extraBlock5 = mainBlock.getRelative(BlockFace.EAST);
                        extraBlock6 = mainBlock.getRelative(BlockFace.SOUTH_WEST);
                        extraBlock7 = mainBlock.getRelative(BlockFace.SOUTH);
                        extraBlock8 = mainBlock.getRelative(BlockFace.SOUTH_EAST);
                      }
                      else if(this.blockFace.get(player.getName()) == 2){
                        extraBlock1 = mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.WEST);
                        extraBlock2 = mainBlock.getRelative(BlockFace.UP);
                        extraBlock3 = mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.EAST);
                        extraBlock4 = mainBlock.getRelative(BlockFace.WEST);
                        extraBlock5 = mainBlock.getRelative(BlockFace.EAST);
                        extraBlock6 = mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.WEST);
                        extraBlock7 = mainBlock.getRelative(BlockFace.DOWN);
                        extraBlock8 = mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.EAST);
                      }
                      else if(this.blockFace.get(player.getName()) == 3){
                        extraBlock1 = mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.NORTH);
                        extraBlock2 = mainBlock.getRelative(BlockFace.UP);
                        extraBlock3 = mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.SOUTH);
                        extraBlock4 = mainBlock.getRelative(BlockFace.NORTH);
                        extraBlock5 = mainBlock.getRelative(BlockFace.SOUTH);
                        extraBlock6 = mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.NORTH);
                        extraBlock7 = mainBlock.getRelative(BlockFace.DOWN);
                        extraBlock8 = mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.SOUTH);
                      }
                      // Every neighbour goes through the same steps. It is skipped unless its
                      // material is in listHM. A synthetic BlockBreakEvent for this player is then
                      // sent to all listeners, and the block is broken only if none of them
                      // cancelled it. Any listener can therefore refuse single blocks of the area.
                      if(DelzTools.listHM.contains(extraBlock1.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock1, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        // The material is read after callEvent but before the break, so the debug
                        // line names what the block was.
                        final Material debugMat = extraBlock1.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            // A step-sound effect with the block's material plays the break
                            // particles and sound that a normal break would make.
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            // breakNaturally removes the block and drops its usual yield at the
                            // block's own position.
                            b.getBlock().breakNaturally();
                            // Only neighbours that were actually broken are counted. The count
                            // feeds the durability calculation below.
                            total ++;
                          }
                          else if(enchant == 1){
                            // The material is captured before the block turns to air, because the
                            // single-item drop is built from it.
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            // The block is set to air, so it drops nothing of its own. The
                            // one-item drop on the next line is placed at the centre block's
                            // location, so every silk-touch drop from the area collects in one
                            // spot.
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          // The debug line numbers the neighbour 1 to 8 in the order they are
                          // processed.
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.AQUA + "1 " + ChatColor.RESET + "broken, " + ChatColor.AQUA + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 2 is north for face 1 and the block directly above for faces 2
                      // and 3.
                      if(DelzTools.listHM.contains(extraBlock2.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock2, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock2.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.AQUA + "2 " + ChatColor.RESET + "broken, " + ChatColor.AQUA + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 3 is north-east for face 1, up-east for face 2 and up-south for
                      // face 3.
                      if(DelzTools.listHM.contains(extraBlock3.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock3, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock3.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.AQUA + "3 " + ChatColor.RESET + "broken, " + ChatColor.AQUA + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 4 is west for faces 1 and 2, and north for face 3.
                      if(DelzTools.listHM.contains(extraBlock4.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock4, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock4.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.AQUA + "4 " + ChatColor.RESET + "broken, " + ChatColor.AQUA + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 5 is east for faces 1 and 2, and south for face 3.
                      if(DelzTools.listHM.contains(extraBlock5.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock5, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock5.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.AQUA + "5 " + ChatColor.RESET + "broken, " + ChatColor.AQUA + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 6 is south-west for face 1, down-west for face 2 and down-north
                      // for face 3.
                      if(DelzTools.listHM.contains(extraBlock6.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock6, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock6.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.AQUA + "6 " + ChatColor.RESET + "broken, " + ChatColor.AQUA + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 7 is south for face 1 and the block directly below for faces 2
                      // and 3.
                      if(DelzTools.listHM.contains(extraBlock7.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock7, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock7.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.AQUA + "7 " + ChatColor.RESET + "broken, " + ChatColor.AQUA + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 8 is south-east for face 1, down-east for face 2 and down-south
                      // for face 3.
                      if(DelzTools.listHM.contains(extraBlock8.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock8, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock8.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.AQUA + "8 " + ChatColor.RESET + "broken, " + ChatColor.AQUA + debugMat.toString());
                          }
                        }
                      }
                      // durabilityHM selects how wear is worked out. With "true", wear is one
                      // point per neighbour broken minus the unbreaking reduction, never below 0:
                      // eight neighbours with unbreaking 3 gives 5, and two neighbours with
                      // unbreaking 3 gives 0. With "false", there is no wear. Any other value is
                      // read as an integer and charged as a flat amount, however many blocks
                      // broke.
                      if((plugin.getConfig().getString("durabilityHM").equalsIgnoreCase("true"))){
                        duraloss = total - unbreaking;
                        if(duraloss <= 0){
                          duraloss = 0;
                        }
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Total: " + total + " - " + "unbreaking: " + unbreaking + " = " + "duraloss: " + ChatColor.AQUA + duraloss);
                        }
                      }
                      else if((plugin.getConfig().getString("durabilityHM").equalsIgnoreCase("false"))){
                        duraloss = 0;
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Duraloss: " + duraloss);
                        }
                      }
                      else if(plugin.getConfig().getInt("durabilityHM") >= 0){
                        duraloss = plugin.getConfig().getInt("durabilityHM");
                        if(duraloss <= 0){
                          duraloss = 0;
                        }
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Duraloss: " + duraloss);
                        }
                      }
                      // Durability on an ItemStack counts damage taken, so adding to it increases
                      // wear. The sum is cast to short. This wear is added on top of whatever the
                      // normal break of the centre block costs.
                      player.getItemInHand().setDurability((short) (player.getItemInHand().getDurability() + duraloss));
                    }
                    // Clearing the flag lets the player's next manual break start a new area
                    // effect.
                    stop.put(player.getName(), 0);
                  }
                }
                else if(DelzTools.debugMode.containsKey(player.getName()) && toolModeHM.containsKey(player.getName())){
                  if(toolModeHM.get(player.getName())==1){
                    player.sendMessage(debug + "You are in precision mode!");
                  }
                }
              }
            }
          }
          else{
            // The player has no stop entry, so none of this player's settings exist yet.
            player.sendMessage(hashMapError);
          }
        }
      }
    }
  }
  
  @EventHandler
  public void heavyAxeEffect(BlockBreakEvent event){
    Player player = event.getPlayer();
    ItemStack itemInHand = player.getItemInHand();
    if(itemInHand.hasItemMeta()){
      if(!(itemInHand.getItemMeta().getLore() == null)){
        if(itemInHand.getItemMeta().getLore().equals(DelzTools.loreTF) && ((player.hasPermission("dt.*")) || (player.hasPermission("dt.axe")))){
          if(stop.containsKey(player.getName())){
            if(stop.get(player.getName()) == 0){
              if(toolModeTF.containsKey(player.getName())){
                if((toolModeTF.get(player.getName()) == 0)){ //Tree felling
                  final Block mainBlock = event.getBlock();
                  final Material mainMaterial = mainBlock.getType();
                  // Felling starts only when the broken block's material is in listTF.
                  if(DelzTools.listTF.contains(mainMaterial)){
                    // Setting the flag makes every synthetic break in the climbs below skip this
                    // handler, so the columns do not start new fellings.
                    stop.put(player.getName(), 1);
                    int total = 0;
                    if(DelzTools.debugMode.containsKey(player.getName())){
                      player.sendMessage(debug + "=============");
                      player.sendMessage(debug + ChatColor.GREEN + "TF " + ChatColor.RESET + "event called");
                      player.sendMessage(debug + "=============");
                    }
                    // If an earlier listener cancelled the break, nothing is felled.
                    if(!(event.isCancelled())){
                      // The search ring is always horizontal, whatever face was clicked, because
                      // felling looks for columns beside the broken block at its own height.
                      final Block searchBlock1 = mainBlock.getRelative(BlockFace.NORTH_WEST);
                      final Block searchBlock2 = mainBlock.getRelative(BlockFace.NORTH);
                      final Block searchBlock3 = mainBlock.getRelative(BlockFace.NORTH_EAST);
                      final Block searchBlock4 = mainBlock.getRelative(BlockFace.WEST);
                      final Block searchBlock5 = mainBlock.getRelative(BlockFace.EAST);
                      final Block searchBlock6 = mainBlock.getRelative(BlockFace.SOUTH_WEST);
                      final Block searchBlock7 = mainBlock.getRelative(BlockFace.SOUTH);
                      final Block searchBlock8 = mainBlock.getRelative(BlockFace.SOUTH_EAST);
                      // The cursor's Y is raised by one block after each successful break.
                      Location loc = mainBlock.getLocation();
                      // The centre column starts at the broken block itself. Its material is still
                      // in place while this handler runs, so the loop breaks and counts it too.
                      // Climbing continues through blocks of the same material or either leaves
                      // type. For example, four logs topped by two leaves give six breaks, and the
                      // climb stops at the first other block above.
                      while(((loc.getBlock().getType().equals(mainMaterial))) || (loc.getBlock().getType().equals(Material.LEAVES)) || loc.getBlock().getType().equals(Material.LEAVES_2)){
                        final BlockBreakEvent b = new BlockBreakEvent(loc.getBlock(), player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        if(!b.isCancelled()){
                          // Columns are broken with breakNaturally, so logs and leaves give their
                          // normal drops, and no break effect is played.
                          b.getBlock().breakNaturally();
                          loc.setY(loc.getY() + 1);
                          total ++;
                        }
                        else{
                          // A cancelled break ends this column, and the blocks above it stay in
                          // place.
                          break;
                        }
                      }
                      // A neighbour is searched only if its type is in listTF. The climb still
                      // matches only the centre's material or leaves, so a listed neighbour of
                      // another material stops at its first step.
                      if(DelzTools.listTF.contains(searchBlock1.getType())){
                        loc = searchBlock1.getLocation();
                        while(((loc.getBlock().getType().equals(mainMaterial))) || (loc.getBlock().getType().equals(Material.LEAVES)) || (loc.getBlock().getType().equals(Material.LEAVES_2))){
                          final BlockBreakEvent b = new BlockBreakEvent(loc.getBlock(), player);
                          Bukkit.getServer().getPluginManager().callEvent(b);
                          if(!b.isCancelled()){
                            b.getBlock().breakNaturally();
                            loc.setY(loc.getY() + 1);
                            total ++;
                          }
                          else{
                            break;
                          }
                        }
                      }
                      // Same climb, starting from the north neighbour.
                      if(DelzTools.listTF.contains(searchBlock2.getType())){
                        loc = searchBlock2.getLocation();
                        while(((loc.getBlock().getType().equals(mainMaterial))) || (loc.getBlock().getType().equals(Material.LEAVES)) || (loc.getBlock().getType().equals(Material.LEAVES_2))){
                          final BlockBreakEvent b = new BlockBreakEvent(loc.getBlock(), player);
                          Bukkit.getServer().getPluginManager().callEvent(b);
                          if(!b.isCancelled()){
                            b.getBlock().breakNaturally();
                            loc.setY(loc.getY() + 1);
                            total ++;
                          }
                          else{
                            break;
                          }
                        }
                      }
                      // Same climb from the north-east neighbour. Columns are handled one after
                      // another, so a column can cross leaves that an earlier column has already
                      // removed, and those leaves now read as air.
                      if(DelzTools.listTF.contains(searchBlock3.getType())){
                        loc = searchBlock3.getLocation();
                        while(((loc.getBlock().getType().equals(mainMaterial))) || (loc.getBlock().getType().equals(Material.LEAVES)) || (loc.getBlock().getType().equals(Material.LEAVES_2))){
                          final BlockBreakEvent b = new BlockBreakEvent(loc.getBlock(), player);
                          Bukkit.getServer().getPluginManager().callEvent(b);
                          if(!b.isCancelled()){
                            b.getBlock().breakNaturally();
                            loc.setY(loc.getY() + 1);
                            total ++;
                          }
                          else{
                            break;
                          }
                        }
                      }
                      // Same climb from the west neighbour.
                      if(DelzTools.listTF.contains(searchBlock4.getType())){
                        loc = searchBlock4.getLocation();
                        while(((loc.getBlock().getType().equals(mainMaterial))) || (loc.getBlock().getType().equals(Material.LEAVES)) || (loc.getBlock().getType().equals(Material.LEAVES_2))){
                          final BlockBreakEvent b = new BlockBreakEvent(loc.getBlock(), player);
                          Bukkit.getServer().getPluginManager().callEvent(b);
                          if(!b.isCancelled()){
                            b.getBlock().breakNaturally();
                            loc.setY(loc.getY() + 1);
                            total ++;
                          }
                          else{
                            break;
                          }
                        }
                      }
                      // Same climb from the east neighbour.
                      if(DelzTools.listTF.contains(searchBlock5.getType())){
                        loc = searchBlock5.getLocation();
                        while(((loc.getBlock().getType().equals(mainMaterial))) || (loc.getBlock().getType().equals(Material.LEAVES)) || (loc.getBlock().getType().equals(Material.LEAVES_2))){
                          final BlockBreakEvent b = new BlockBreakEvent(loc.getBlock(), player);
                          Bukkit.getServer().getPluginManager().callEvent(b);
                          if(!b.isCancelled()){
                            b.getBlock().breakNaturally();
                            loc.setY(loc.getY() + 1);
                            total ++;
                          }
                          else{
                            break;
                          }
                        }
                      }
                      // Same climb from the south-west neighbour.
                      if(DelzTools.listTF.contains(searchBlock6.getType())){
                        loc = searchBlock6.getLocation();
                        while(((loc.getBlock().getType().equals(mainMaterial))) || (loc.getBlock().getType().equals(Material.LEAVES)) || (loc.getBlock().getType().equals(Material.LEAVES_2))){
                          final BlockBreakEvent b = new BlockBreakEvent(loc.getBlock(), player);
                          Bukkit.getServer().getPluginManager().callEvent(b);
                          if(!b.isCancelled()){
                            b.getBlock().breakNaturally();
                            loc.setY(loc.getY() + 1);
                            total ++;
                          }
                          else{
                            break;
                          }
                        }
                      }
                      // Same climb from the south neighbour.
                      if(DelzTools.listTF.contains(searchBlock7.getType())){
                        loc = searchBlock7.getLocation();
                        while(((loc.getBlock().getType().equals(mainMaterial))) || (loc.getBlock().getType().equals(Material.LEAVES)) || (loc.getBlock().getType().equals(Material.LEAVES_2))){
                          final BlockBreakEvent b = new BlockBreakEvent(loc.getBlock(), player);
                          Bukkit.getServer().getPluginManager().callEvent(b);
                          if(!b.isCancelled()){
                            b.getBlock().breakNaturally();
                            loc.setY(loc.getY() + 1);
                            total ++;
                          }
                          else{
                            break;
                          }
                        }
                      }
                      // Same climb from the south-east neighbour, the last of the nine columns.
                      if(DelzTools.listTF.contains(searchBlock8.getType())){
                        loc = searchBlock8.getLocation();
                        while(((loc.getBlock().getType().equals(mainMaterial))) || (loc.getBlock().getType().equals(Material.LEAVES)) || (loc.getBlock().getType().equals(Material.LEAVES_2))){
                          final BlockBreakEvent b = new BlockBreakEvent(loc.getBlock(), player);
                          Bukkit.getServer().getPluginManager().callEvent(b);
                          if(!b.isCancelled()){
                            b.getBlock().breakNaturally();
                            loc.setY(loc.getY() + 1);
                            total ++;
                          }
                          else{
                            break;
                          }
                        }
                      }
                      // In felling mode the count appears only in debug output, and no extra
                      // durability is applied. The tree-type line always prints the same fixed
                      // text.
                      if(DelzTools.debugMode.containsKey(player.getName())){
                        player.sendMessage(debug + "Tree type: " + ChatColor.GREEN + "NOT SET");
                        player.sendMessage(debug + "Total blocks broken: " + ChatColor.GREEN + total);
                      }
                    }
                    // The flag is cleared once felling is done, including when the triggering
                    // break had been cancelled.
                    stop.put(player.getName(), 0);
                  }
                }
                else if(toolModeTF.get(player.getName()) == 2){ //3x3 mode
                  final Block mainBlock = event.getBlock();
                  final Material mainMaterial = mainBlock.getType();
                  // The centre must be in listTF2, a list separate from the felling list.
                  if(DelzTools.listTF2.contains(mainMaterial)){
                    // The flag is set so the synthetic events below skip this handler and do not
                    // start more areas.
                    stop.put(player.getName(), 1);
                    int total = 0;
                    int duraloss = 0;
                    int enchant = 0;
                    int unbreaking = 0;
                    if(DelzTools.debugMode.containsKey(player.getName())){
                      player.sendMessage(debug + "=============");
                      player.sendMessage(debug + ChatColor.GREEN + "TF 3x3 " + ChatColor.RESET + "event called");
                      player.sendMessage(debug + "=============");
                      if(blockFace.containsKey(player.getName())){
                        // The local String hides the field of the same name. Its default text is
                        // kept only when the stored face is 0.
                        String blockFace = "The blockface was not set!";
                        if(this.blockFace.get(player.getName()) == 1){
                          blockFace = "UP/DOWN";
                        }
                        else if(this.blockFace.get(player.getName()) == 2){
                          blockFace = "NORTH/SOUTH";
                        }
                        else if(this.blockFace.get(player.getName()) == 3){
                          blockFace = "WEST/EAST";
                        }
                        player.sendMessage(debug + "Blockface: " + ChatColor.GREEN + blockFace);
                      }
                    }
                    // A break cancelled earlier gets no area effect.
                    if(!event.isCancelled()){
                      Block extraBlock1 = null;
                      Block extraBlock2 = null;
                      Block extraBlock3 = null;
                      Block extraBlock4 = null;
                      Block extraBlock5 = null;
                      Block extraBlock6 = null;
                      Block extraBlock7 = null;
                      Block extraBlock8 = null;
                      // Same Unbreaking lookup as the pickaxe. Levels 1 to 3 read their config
                      // keys, clamped to 0..8, and other levels give 0.
                      if(itemInHand.containsEnchantment(Enchantment.DURABILITY)){
                        if(itemInHand.getEnchantmentLevel(Enchantment.DURABILITY) == 1){
                          unbreaking = plugin.getConfig().getInt("unbreaking1");
                          if(unbreaking <= 0){
                            unbreaking = 0;
                          }
                          else if(unbreaking >= 8){
                            unbreaking = 8;
                          }
                        }
                        else if(itemInHand.getEnchantmentLevel(Enchantment.DURABILITY) == 2){
                          unbreaking = plugin.getConfig().getInt("unbreaking2");
                          if(unbreaking <= 0){
                            unbreaking = 0;
                          }
                          else if(unbreaking >= 8){
                            unbreaking = 8;
                          }
                        }
                        else if(itemInHand.getEnchantmentLevel(Enchantment.DURABILITY) == 3){
                          unbreaking = plugin.getConfig().getInt("unbreaking3");
                          if(unbreaking <= 0){
                            unbreaking = 0;
                          }
                          else if(unbreaking >= 8){
                            unbreaking = 8;
                          }
                        }
                      }
                      // Silk touch changes each neighbour's yield to one item of its own material,
                      // dropped at the centre.
                      if (itemInHand.containsEnchantment(Enchantment.SILK_TOUCH)){
                        enchant = 1;
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Silk Touch: " + ChatColor.GREEN + "TRUE");
                        }
                      }
                      else{
                        enchant = 0;
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Silk Touch: " + ChatColor.GREEN + "FALSE");
                        }
                      }
                      // Face value 1: the flat ring at the centre block's height.
                      if(this.blockFace.get(player.getName()) == 1){
                        extraBlock1 = mainBlock.getRelative(BlockFace.NORTH_WEST);
                        extraBlock2 = mainBlock.getRelative(BlockFace.NORTH);
                        extraBlock3 = mainBlock.getRelative(BlockFace.NORTH_EAST);
                        extraBlock4 = mainBlock.getRelative(BlockFace.WEST);
                        extraBlock5 = mainBlock.getRelative(BlockFace.EAST);
                        extraBlock6 = mainBlock.getRelative(BlockFace.SOUTH_WEST);
                        extraBlock7 = mainBlock.getRelative(BlockFace.SOUTH);
                        extraBlock8 = mainBlock.getRelative(BlockFace.SOUTH_EAST);
                      }
                      else if(this.blockFace.get(player.getName()) == 2){
                        extraBlock1 = mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.WEST);
                        extraBlock2 = mainBlock.getRelative(BlockFace.UP);
                        extraBlock3 = mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.EAST);
                        extraBlock4 = mainBlock.getRelative(BlockFace.WEST);
                        extraBlock5 = mainBlock.getRelative(BlockFace.EAST);
                        extraBlock6 = mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.WEST);
                        extraBlock7 = mainBlock.getRelative(BlockFace.DOWN);
                        extraBlock8 = mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.EAST);
                      }
                      else if(this.blockFace.get(player.getName()) == 3){
                        extraBlock1 = mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.NORTH);
                        extraBlock2 = mainBlock.getRelative(BlockFace.UP);
                        extraBlock3 = mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.SOUTH);
                        extraBlock4 = mainBlock.getRelative(BlockFace.NORTH);
                        extraBlock5 = mainBlock.getRelative(BlockFace.SOUTH);
                        extraBlock6 = mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.NORTH);
                        extraBlock7 = mainBlock.getRelative(BlockFace.DOWN);
                        extraBlock8 = mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.SOUTH);
                      }
                      // Each neighbour must be a listTF2 material and must get through its own
                      // synthetic BlockBreakEvent before it is broken.
                      if(DelzTools.listTF2.contains(extraBlock1.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock1, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        // The material name is saved for the debug line before the block is
                        // broken.
                        final Material debugMat = extraBlock1.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            // The block is cleared to air, and one item of its former material is
                            // then dropped at the centre's location.
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.GREEN + "1 " + ChatColor.RESET + "broken, " + ChatColor.GREEN + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 2: north, or directly above, depending on the plane.
                      if(DelzTools.listTF2.contains(extraBlock2.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock2, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock2.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.GREEN + "2 " + ChatColor.RESET + "broken, " + ChatColor.GREEN + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 3: a corner of the top row, or the north-east corner of the flat
                      // ring.
                      if(DelzTools.listTF2.contains(extraBlock3.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock3, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock3.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.GREEN + "3 " + ChatColor.RESET + "broken, " + ChatColor.GREEN + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 4: the sideways neighbour on the west or north side of the
                      // plane.
                      if(DelzTools.listTF2.contains(extraBlock4.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock4, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock4.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.GREEN + "4 " + ChatColor.RESET + "broken, " + ChatColor.GREEN + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 5: the opposite sideways neighbour, on the east or south side.
                      if(DelzTools.listTF2.contains(extraBlock5.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock5, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock5.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.GREEN + "5 " + ChatColor.RESET + "broken, " + ChatColor.GREEN + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 6: a corner of the bottom row, or the south-west corner of the
                      // flat ring.
                      if(DelzTools.listTF2.contains(extraBlock6.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock6, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock6.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.GREEN + "6 " + ChatColor.RESET + "broken, " + ChatColor.GREEN + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 7: south, or directly below.
                      if(DelzTools.listTF2.contains(extraBlock7.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock7, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock7.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.GREEN + "7 " + ChatColor.RESET + "broken, " + ChatColor.GREEN + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 8: the last corner, south-east, down-east or down-south
                      // depending on the plane.
                      if(DelzTools.listTF2.contains(extraBlock8.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock8, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock8.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.GREEN + "8 " + ChatColor.RESET + "broken, " + ChatColor.GREEN + debugMat.toString());
                          }
                        }
                      }
                      // durabilityTF works like the pickaxe setting. With "true", wear is blocks
                      // broken minus unbreaking, never below 0; for example, 6 broken with
                      // unbreaking 2 gives 4. With "false", there is no wear. Any other value is a
                      // flat integer charge, and a negative number results in 0.
                      if((plugin.getConfig().getString("durabilityTF").equalsIgnoreCase("true"))){
                        duraloss = total - unbreaking;
                        if(duraloss <= 0){
                          duraloss = 0;
                        }
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Total: " + total + " - " + "unbreaking: " + unbreaking + " = " + "duraloss: " + ChatColor.GREEN + duraloss);
                        }
                      }
                      else if((plugin.getConfig().getString("durabilityTF").equalsIgnoreCase("false"))){
                        duraloss = 0;
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Duraloss: " + duraloss);
                        }
                      }
                      else if(plugin.getConfig().getInt("durabilityTF") >= 0){
                        duraloss = plugin.getConfig().getInt("durabilityTF");
                        if(duraloss <= 0){
                          duraloss = 0;
                        }
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Duraloss: " + duraloss);
                        }
                      }
                      // The computed wear is added to the held item's damage value, on top of the
                      // normal wear from breaking the centre block.
                      player.getItemInHand().setDurability((short) (player.getItemInHand().getDurability() + duraloss));
                    }
                    // Clearing the flag lets later breaks trigger this handler again.
                    stop.put(player.getName(), 0);
                  }
                }
                else if(DelzTools.debugMode.containsKey(player.getName()) && toolModeTF.containsKey(player.getName())){
                  if(toolModeTF.get(player.getName())==1){
                    player.sendMessage(debug + "You are in precision mode!");
                  }
                }
              }
            }
          }
          else{
            // No settings exist for this player, so they are told to rejoin.
            player.sendMessage(hashMapError);
          }
        }
      }
    }
  }
  
  @EventHandler
  public void heavySpadeEffect(BlockBreakEvent event){
    Player player = event.getPlayer();
    ItemStack itemInHand = player.getItemInHand();
    if(itemInHand.hasItemMeta()){
      if(!(itemInHand.getItemMeta().getLore() == null)){
        if(itemInHand.getItemMeta().getLore().equals(DelzTools.lorePE) && ((player.hasPermission("dt.*")) || (player.hasPermission("dt.shovel")))){
          if(stop.containsKey(player.getName())){
            // A value of 1 means this player's own synthetic break events are being delivered, so
            // nothing is done for them.
            if(stop.get(player.getName()) == 0){
              if(toolModePE.containsKey(player.getName())){
                if((toolModePE.get(player.getName()) == 0)){ //3x3 mode
                  final Block mainBlock = event.getBlock();
                  final Material mainMaterial = mainBlock.getType();
                  // The centre material must be in listPE. Other materials break normally with no
                  // area effect.
                  if(DelzTools.listPE.contains(mainMaterial)){
                    // The flag stays set until the last neighbour has been handled, and is then
                    // cleared below.
                    stop.put(player.getName(), 1);
                    int total = 0;
                    int duraloss = 0;
                    int enchant = 0;
                    int unbreaking = 0;
                    if(DelzTools.debugMode.containsKey(player.getName())){
                      player.sendMessage(debug + "=============");
                      player.sendMessage(debug + ChatColor.YELLOW + "PE 3x3 " + ChatColor.RESET + "event called");
                      player.sendMessage(debug + "=============");
                      if(blockFace.containsKey(player.getName())){
                        // The local String hides the face map, so the map is read through
                        // this.blockFace. The message stays at its default text while the face is
                        // 0.
                        String blockFace = "The blockface was not set!";
                        if(this.blockFace.get(player.getName()) == 1){
                          blockFace = "UP/DOWN";
                        }
                        else if(this.blockFace.get(player.getName()) == 2){
                          blockFace = "NORTH/SOUTH";
                        }
                        else if(this.blockFace.get(player.getName()) == 3){
                          blockFace = "WEST/EAST";
                        }
                        player.sendMessage(debug + "Blockface: " + ChatColor.YELLOW + blockFace);
                      }
                    }
                    // If an earlier listener cancelled the break, there is no area effect.
                    if(!event.isCancelled()){
                      Block extraBlock1 = null;
                      Block extraBlock2 = null;
                      Block extraBlock3 = null;
                      Block extraBlock4 = null;
                      Block extraBlock5 = null;
                      Block extraBlock6 = null;
                      Block extraBlock7 = null;
                      Block extraBlock8 = null;
                      // Unbreaking levels 1 to 3 set the wear reduction from config, clamped to
                      // 0..8. Higher enchantment levels give no reduction.
                      if(itemInHand.containsEnchantment(Enchantment.DURABILITY)){
                        if(itemInHand.getEnchantmentLevel(Enchantment.DURABILITY) == 1){
                          unbreaking = plugin.getConfig().getInt("unbreaking1");
                          if(unbreaking <= 0){
                            unbreaking = 0;
                          }
                          else if(unbreaking >= 8){
                            unbreaking = 8;
                          }
                        }
                        else if(itemInHand.getEnchantmentLevel(Enchantment.DURABILITY) == 2){
                          unbreaking = plugin.getConfig().getInt("unbreaking2");
                          if(unbreaking <= 0){
                            unbreaking = 0;
                          }
                          else if(unbreaking >= 8){
                            unbreaking = 8;
                          }
                        }
                        else if(itemInHand.getEnchantmentLevel(Enchantment.DURABILITY) == 3){
                          unbreaking = plugin.getConfig().getInt("unbreaking3");
                          if(unbreaking <= 0){
                            unbreaking = 0;
                          }
                          else if(unbreaking >= 8){
                            unbreaking = 8;
                          }
                        }
                      }
                      // Silk touch selects the path that removes the block and drops one item of
                      // its material at the centre.
                      if (itemInHand.containsEnchantment(Enchantment.SILK_TOUCH)){
                        enchant = 1;
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Silk Touch: " + ChatColor.YELLOW + "TRUE");
                        }
                      }
                      else{
                        enchant = 0;
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Silk Touch: " + ChatColor.YELLOW + "FALSE");
                        }
                      }
                      // Face value 1: the flat horizontal ring.
                      if(this.blockFace.get(player.getName()) == 1){
                        extraBlock1 = mainBlock.getRelative(BlockFace.NORTH_WEST);
                        extraBlock2 = mainBlock.getRelative(BlockFace.NORTH);
                        extraBlock3 = mainBlock.getRelative(BlockFace.NORTH_EAST);
                        extraBlock4 = mainBlock.getRelative(BlockFace.WEST);
                        extraBlock5 = mainBlock.getRelative(BlockFace.EAST);
                        extraBlock6 = mainBlock.getRelative(BlockFace.SOUTH_WEST);
                        extraBlock7 = mainBlock.getRelative(BlockFace.SOUTH);
                        extraBlock8 = mainBlock.getRelative(BlockFace.SOUTH_EAST);
                      }
                      else if(this.blockFace.get(player.getName()) == 2){
                        extraBlock1 = mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.WEST);
                        extraBlock2 = mainBlock.getRelative(BlockFace.UP);
                        extraBlock3 = mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.EAST);
                        extraBlock4 = mainBlock.getRelative(BlockFace.WEST);
                        extraBlock5 = mainBlock.getRelative(BlockFace.EAST);
                        extraBlock6 = mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.WEST);
                        extraBlock7 = mainBlock.getRelative(BlockFace.DOWN);
                        extraBlock8 = mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.EAST);
                      }
                      else if(this.blockFace.get(player.getName()) == 3){
                        extraBlock1 = mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.NORTH);
                        extraBlock2 = mainBlock.getRelative(BlockFace.UP);
                        extraBlock3 = mainBlock.getRelative(BlockFace.UP).getRelative(BlockFace.SOUTH);
                        extraBlock4 = mainBlock.getRelative(BlockFace.NORTH);
                        extraBlock5 = mainBlock.getRelative(BlockFace.SOUTH);
                        extraBlock6 = mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.NORTH);
                        extraBlock7 = mainBlock.getRelative(BlockFace.DOWN);
                        extraBlock8 = mainBlock.getRelative(BlockFace.DOWN).getRelative(BlockFace.SOUTH);
                      }
                      // Only listPE materials qualify. A neighbour of any other material, such as
                      // stone beside dirt, is left alone and not counted.
                      if(DelzTools.listPE.contains(extraBlock1.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock1, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        // The material is read before the break so the debug line can name it.
                        final Material debugMat = extraBlock1.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            // The block is cleared, and one item of its old material is dropped at
                            // the centre block.
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.YELLOW + "1 " + ChatColor.RESET + "broken, " + ChatColor.YELLOW + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 2: north, or directly above.
                      if(DelzTools.listPE.contains(extraBlock2.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock2, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock2.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.YELLOW + "2 " + ChatColor.RESET + "broken, " + ChatColor.YELLOW + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 3: a corner of the top row, or north-east on the flat ring.
                      if(DelzTools.listPE.contains(extraBlock3.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock3, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock3.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.YELLOW + "3 " + ChatColor.RESET + "broken, " +  ChatColor.YELLOW + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 4: the west or north side of the plane.
                      if(DelzTools.listPE.contains(extraBlock4.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock4, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock4.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.YELLOW + "4 " + ChatColor.RESET + "broken, " + ChatColor.YELLOW + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 5: the east or south side of the plane.
                      if(DelzTools.listPE.contains(extraBlock5.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock5, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock5.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.YELLOW + "5 " + ChatColor.RESET + "broken, " + ChatColor.YELLOW + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 6: a corner of the bottom row, or south-west on the flat ring.
                      if(DelzTools.listPE.contains(extraBlock6.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock6, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock6.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.YELLOW + "6 " + ChatColor.RESET + "broken, " + ChatColor.YELLOW + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 7: south, or directly below.
                      if(DelzTools.listPE.contains(extraBlock7.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock7, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock7.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.YELLOW + "7 " + ChatColor.RESET + "broken, " + ChatColor.YELLOW + debugMat.toString());
                          }
                        }
                      }
                      // Neighbour 8: the remaining corner of the ring or slab.
                      if(DelzTools.listPE.contains(extraBlock8.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock8, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        final Material debugMat = extraBlock8.getType();
                        if(!b.isCancelled()){
                          if(enchant == 0){
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().breakNaturally();
                            total ++;
                          }
                          else if(enchant == 1){
                            Material drop = b.getBlock().getType();
                            b.getBlock().getLocation().getWorld().playEffect(b.getBlock().getLocation(), Effect.STEP_SOUND, b.getBlock().getType());
                            b.getBlock().setType(Material.AIR);
                            (mainBlock.getLocation()).getWorld().dropItemNaturally(mainBlock.getLocation(), new ItemStack(drop, 1));
                            total ++;
                          }
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Block" + ChatColor.YELLOW + "8 " + ChatColor.RESET + "broken, " + ChatColor.YELLOW + debugMat.toString());
                          }
                        }
                      }
                      // durabilityPE uses the same three cases: per-block wear reduced by
                      // unbreaking, no wear, or a flat integer charge. For example, 5 blocks
                      // broken with unbreaking 0 gives a wear of 5.
                      if((plugin.getConfig().getString("durabilityPE").equalsIgnoreCase("true"))){
                        duraloss = total - unbreaking;
                        if(duraloss <= 0){
                          duraloss = 0;
                        }
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Total: " + total + " - " + "unbreaking: " + unbreaking + " = " + "duraloss: " + ChatColor.YELLOW + duraloss);
                        }
                      }
                      else if((plugin.getConfig().getString("durabilityPE").equalsIgnoreCase("false"))){
                        duraloss = 0;
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Duraloss: " + duraloss);
                        }
                      }
                      else if(plugin.getConfig().getInt("durabilityPE") >= 0){
                        duraloss = plugin.getConfig().getInt("durabilityPE");
                        if(duraloss <= 0){
                          duraloss = 0;
                        }
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Duraloss: " + duraloss);
                        }
                      }
                      // The wear is added to the damage value of the item in hand and cast to
                      // short.
                      player.getItemInHand().setDurability((short) (player.getItemInHand().getDurability() + duraloss));
                    }
                    // Clearing the flag allows the next break to start another area.
                    stop.put(player.getName(), 0);
                  }
                }
                else if(DelzTools.debugMode.containsKey(player.getName()) && toolModePE.containsKey(player.getName())){
                  if(toolModePE.get(player.getName())==1){
                    player.sendMessage(debug + "You are in precision mode!");
                  }
                }
              }
            }
          }
          else{
            // Shovel settings are missing for this player.
            player.sendMessage(hashMapError);
          }
        }
      }
    }
  }
  
  @EventHandler
  public void heavyHoeEffect(PlayerInteractEvent event){
    Player player = event.getPlayer();
    ItemStack itemInHand = player.getItemInHand();
    if(itemInHand.hasItemMeta()){
      if(!(itemInHand.getItemMeta().getLore() == null)){
        if(itemInHand.getItemMeta().getLore().equals(DelzTools.loreHF) && ((player.hasPermission("dt.*")) || (player.hasPermission("dt.hoe")))){
          // Sneaking right-clicks belong to switchToolMode, so tilling runs only on right-clicks
          // made without sneaking.
          if(!player.isSneaking()){
            if(event.getAction() == Action.RIGHT_CLICK_BLOCK){
              if(toolModeHF.containsKey(player.getName())){
                // The clicked block is checked for null so that getClickedBlock can be used safely
                // below.
                if((toolModeHF.get(player.getName()) == 0) && (!(event.getClickedBlock() == null))){ //3x3 mode
                  Block mainBlock = event.getClickedBlock();
                  final Material mainMaterial = mainBlock.getType();
                  // The clicked block's material must be in listHF. If it is not, nothing in the
                  // area changes.
                  if(DelzTools.listHF.contains(mainMaterial)){
                    int total = 0;
                    int duraloss = 0;
                    int unbreaking = 0;
                    // If a listener that ran earlier cancelled the click, no neighbours are
                    // changed.
                    if(!(event.isCancelled())){
                      // The ring is always horizontal: the four sides first, then the four
                      // corners.
                      Block extraBlock1 = mainBlock.getRelative(BlockFace.NORTH);
                      Block extraBlock2 = mainBlock.getRelative(BlockFace.SOUTH);
                      Block extraBlock3 = mainBlock.getRelative(BlockFace.WEST);
                      Block extraBlock4 = mainBlock.getRelative(BlockFace.EAST);
                      Block extraBlock5 = mainBlock.getRelative(BlockFace.NORTH_WEST);
                      Block extraBlock6 = mainBlock.getRelative(BlockFace.NORTH_EAST);
                      Block extraBlock7 = mainBlock.getRelative(BlockFace.SOUTH_WEST);
                      Block extraBlock8 = mainBlock.getRelative(BlockFace.SOUTH_EAST);
                      // Same Unbreaking lookup: levels 1 to 3 read config values clamped to 0..8,
                      // and other levels give 0.
                      if(itemInHand.containsEnchantment(Enchantment.DURABILITY)){
                        if(itemInHand.getEnchantmentLevel(Enchantment.DURABILITY) == 1){
                          unbreaking = plugin.getConfig().getInt("unbreaking1");
                          if(unbreaking <= 0){
                            unbreaking = 0;
                          }
                          else if(unbreaking >= 8){
                            unbreaking = 8;
                          }
                        }
                        else if(itemInHand.getEnchantmentLevel(Enchantment.DURABILITY) == 2){
                          unbreaking = plugin.getConfig().getInt("unbreaking2");
                          if(unbreaking <= 0){
                            unbreaking = 0;
                          }
                          else if(unbreaking >= 8){
                            unbreaking = 8;
                          }
                        }
                        else if(itemInHand.getEnchantmentLevel(Enchantment.DURABILITY) == 3){
                          unbreaking = plugin.getConfig().getInt("unbreaking3");
                          if(unbreaking <= 0){
                            unbreaking = 0;
                          }
                          else if(unbreaking >= 8){
                            unbreaking = 8;
                          }
                        }
                      }
                      // Each neighbour must pass two checks. First a BlockBreakEvent for removing
                      // it, then a BlockPlaceEvent for the farmland. The block is set to SOIL
                      // before the place event so listeners see farmland as the placed block. It
                      // is set back to its old material while the result is read, and made SOIL
                      // for good only if the place event was not cancelled.
                      if(DelzTools.listHF.contains(extraBlock1.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock1, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        if(!b.isCancelled()){
                          final Material oldMaterial = extraBlock1.getType();
                          extraBlock1.setType(Material.SOIL);
                          // The place event gets the neighbour as the placed block and the
                          // centre's state as the replaced state. The centre is the block placed
                          // against, the hoe is the item in hand, and canBuild is true.
                          final BlockPlaceEvent p = new BlockPlaceEvent(extraBlock1, mainBlock.getState(), mainBlock, itemInHand, player, true);
                          Bukkit.getServer().getPluginManager().callEvent(p);
                          extraBlock1.setType(oldMaterial);
                          // This debug report is sent only for the first neighbour.
                          if(DelzTools.debugMode.containsKey(player.getName())){
                            player.sendMessage(debug + "Break event: " + ChatColor.LIGHT_PURPLE + "1 " + ChatColor.RESET + "called");
                          }
                          if(!p.isCancelled()){
                            extraBlock1.setType(Material.SOIL);
                            // Only neighbours that passed both events are counted, so the wear
                            // reflects the farmland actually made.
                            total++;
                            if(DelzTools.debugMode.containsKey(player.getName())){
                              player.sendMessage(debug + "Place event: " + ChatColor.LIGHT_PURPLE + "1 " + ChatColor.RESET + "called");
                            }
                          }
                        }
                      }
                      // Neighbour 2 is south of the centre.
                      if(DelzTools.listHF.contains(extraBlock2.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock2, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        if(!b.isCancelled()){
                          final Material oldMaterial = extraBlock2.getType();
                          extraBlock2.setType(Material.SOIL);
                          final BlockPlaceEvent p = new BlockPlaceEvent(extraBlock2, mainBlock.getState(), mainBlock, itemInHand, player, true);
                          Bukkit.getServer().getPluginManager().callEvent(p);
                          extraBlock2.setType(oldMaterial);
                          if(!p.isCancelled()){
                            extraBlock2.setType(Material.SOIL);
                            total++;
                          }
                        }
                      }
                      // Neighbour 3 is west of the centre.
                      if(DelzTools.listHF.contains(extraBlock3.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock3, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        if(!b.isCancelled()){
                          final Material oldMaterial = extraBlock3.getType();
                          extraBlock3.setType(Material.SOIL);
                          final BlockPlaceEvent p = new BlockPlaceEvent(extraBlock3, mainBlock.getState(), mainBlock, itemInHand, player, true);
                          Bukkit.getServer().getPluginManager().callEvent(p);
                          extraBlock3.setType(oldMaterial);
                          if(!p.isCancelled()){
                            extraBlock3.setType(Material.SOIL);
                            total++;
                          }
                        }
                      }
                      // Neighbour 4 is east of the centre.
                      if(DelzTools.listHF.contains(extraBlock4.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock4, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        if(!b.isCancelled()){
                          final Material oldMaterial = extraBlock4.getType();
                          extraBlock4.setType(Material.SOIL);
                          final BlockPlaceEvent p = new BlockPlaceEvent(extraBlock4, mainBlock.getState(), mainBlock, itemInHand, player, true);
                          Bukkit.getServer().getPluginManager().callEvent(p);
                          extraBlock4.setType(oldMaterial);
                          if(!p.isCancelled()){
                            extraBlock4.setType(Material.SOIL);
                            total++;
                          }
                        }
                      }
                      // Neighbour 5 is the north-west corner.
                      if(DelzTools.listHF.contains(extraBlock5.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock5, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        if(!b.isCancelled()){
                          final Material oldMaterial = extraBlock5.getType();
                          extraBlock5.setType(Material.SOIL);
                          final BlockPlaceEvent p = new BlockPlaceEvent(extraBlock5, mainBlock.getState(), mainBlock, itemInHand, player, true);
                          Bukkit.getServer().getPluginManager().callEvent(p);
                          extraBlock5.setType(oldMaterial);
                          if(!p.isCancelled()){
                            extraBlock5.setType(Material.SOIL);
                            total++;
                          }
                        }
                      }
                      // Neighbour 6 is the north-east corner.
                      if(DelzTools.listHF.contains(extraBlock6.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock6, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        if(!b.isCancelled()){
                          final Material oldMaterial = extraBlock6.getType();
                          extraBlock6.setType(Material.SOIL);
                          final BlockPlaceEvent p = new BlockPlaceEvent(extraBlock6, mainBlock.getState(), mainBlock, itemInHand, player, true);
                          Bukkit.getServer().getPluginManager().callEvent(p);
                          extraBlock6.setType(oldMaterial);
                          if(!p.isCancelled()){
                            extraBlock6.setType(Material.SOIL);
                            total++;
                          }
                        }
                      }
                      // Neighbour 7 is the south-west corner.
                      if(DelzTools.listHF.contains(extraBlock7.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock7, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        if(!b.isCancelled()){
                          final Material oldMaterial = extraBlock7.getType();
                          extraBlock7.setType(Material.SOIL);
                          final BlockPlaceEvent p = new BlockPlaceEvent(extraBlock7, mainBlock.getState(), mainBlock, itemInHand, player, true);
                          Bukkit.getServer().getPluginManager().callEvent(p);
                          extraBlock7.setType(oldMaterial);
                          if(!p.isCancelled()){
                            extraBlock7.setType(Material.SOIL);
                            total++;
                          }
                        }
                      }
                      // Neighbour 8 is the south-east corner.
                      if(DelzTools.listHF.contains(extraBlock8.getType())){
                        final BlockBreakEvent b = new BlockBreakEvent(extraBlock8, player);
                        Bukkit.getServer().getPluginManager().callEvent(b);
                        if(!b.isCancelled()){
                          final Material oldMaterial = extraBlock8.getType();
                          extraBlock8.setType(Material.SOIL);
                          final BlockPlaceEvent p = new BlockPlaceEvent(extraBlock8, mainBlock.getState(), mainBlock, itemInHand, player, true);
                          Bukkit.getServer().getPluginManager().callEvent(p);
                          extraBlock8.setType(oldMaterial);
                          if(!p.isCancelled()){
                            extraBlock8.setType(Material.SOIL);
                            total++;
                          }
                        }
                      }
                      // durabilityHF uses the same three cases as the other tools. For example, 8
                      // tilled with unbreaking 8 gives a wear of 0.
                      if((plugin.getConfig().getString("durabilityHF").equalsIgnoreCase("true"))){
                        duraloss = total - unbreaking;
                        if(duraloss <= 0){
                          duraloss = 0;
                        }
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Total: " + total + " - " + "unbreaking: " + unbreaking + " = " + "duraloss: " + ChatColor.YELLOW + duraloss);
                        }
                      }
                      else if((plugin.getConfig().getString("durabilityHF").equalsIgnoreCase("false"))){
                        duraloss = 0;
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Duraloss: " + duraloss);
                        }
                      }
                      else if(plugin.getConfig().getInt("durabilityHF") >= 0){
                        duraloss = plugin.getConfig().getInt("durabilityHF");
                        if(duraloss <= 0){
                          duraloss = 0;
                        }
                        if(DelzTools.debugMode.containsKey(player.getName())){
                          player.sendMessage(debug + "Duraloss: " + duraloss);
                        }
                      }
                      // The wear is added to the hoe's damage value.
                      player.getItemInHand().setDurability((short) (player.getItemInHand().getDurability() + duraloss));
                    }
                    // Puts 0 into stop for the player, the same value the break handlers restore
                    // when they finish.
                    stop.put(player.getName(), 0);
                  }
                }
              }
              else{
                // Hoe settings are missing for this player.
                player.sendMessage(hashMapError);
              }
            }
          }
        }
      }
    }
  }
  
  @EventHandler
  public void banHammer(EntityDamageByEntityEvent event){
    if(event.getEntity() instanceof Player){
      if(event.getDamager() instanceof Player){
        Player player = (Player) event.getDamager();
        Player target = (Player) event.getEntity();
        // The effects play at the target's feet and at the block above, covering the height of a
        // standing player.
        Location loc1 = target.getLocation();
        Location loc2 = loc1.getBlock().getRelative(BlockFace.UP).getLocation();
        // The UUID is turned into a string so it can be compared with the fixed identifier below.
        String targetUUID = target.getUniqueId().toString();
        ItemStack itemInHand = player.getItemInHand();
        if(itemInHand.hasItemMeta()){
          if(!(itemInHand.getItemMeta().getLore() == null)){
            if(itemInHand.getItemMeta().getLore().equals(DelzTools.loreBH)){
              // Operators are checked first, so an operator is spared even if their UUID would
              // match.
              if(!target.isOp()){
                if(targetUUID.equals("12345678-1234-4123-8123-123456789abc")){
                  event.setCancelled(true);
                  player.sendMessage(ChatColor.GOLD + "You strike " + ChatColor.YELLOW + target.getName() + ChatColor.GOLD + " with the mighty Banhammer but it refuses to harm its creator!");
                } else {
                  // The damage is cancelled, and the hit is replaced by break effects with quartz
                  // block visuals, two chat lines to the attacker, a kick and a ban.
                  event.setCancelled(true);
                  loc1.getWorld().playEffect(loc1, Effect.STEP_SOUND, Material.QUARTZ_BLOCK);
                  loc2.getWorld().playEffect(loc2, Effect.STEP_SOUND, Material.QUARTZ_BLOCK);
                  player.sendMessage(ChatColor.GOLD + "With a mighty sweep of your Banhammer you banned ");
                  player.sendMessage(ChatColor.YELLOW + target.getName() + ChatColor.GOLD + " from the server!");
                  // The kick message is what the target sees when disconnected. setBanned then
                  // marks the player banned, so later joins are refused.
                  target.kickPlayer("You got struck by the almighty Banhammer!");
                  target.setBanned(true);
                }
              }
              else{
                // Cancelled here as well, so the hammer never deals damage to an operator either.
                event.setCancelled(true);
                player.sendMessage(ChatColor.GOLD + "The banhammer does not affect OP's, for safety purposes.");
              }
            }
          }
        }
      }
    }
  }
}
