/*
 * Sets up a Bukkit plug-in that, when enabled, writes the default config, registers
 * MyBlockListener and adds one shapeless recipe for each heavy tool. Each recipe turns a diamond
 * tool plus a diamond block into the same tool carrying a one-line lore. The public static lore
 * lists and material lists are state shared with the rest of the plug-in: a lore list marks an
 * item as a given heavy tool, and a material list says which blocks that tool acts on. The /dt
 * command either toggles the sender's entry in debugMode or hands out an iron axe carrying the
 * Banhammer lore.
 */
package me.tools.delzaros;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class DelzTools extends JavaPlugin {
  /**
   * Prefix of every chat message the command sends; GOLD is followed by RESET, so the text after
   * the prefix starts uncoloured.
   */
  public static String DT = ChatColor.GOLD + "[DelzTools] " + ChatColor.RESET;
  // the lore that marks each tool
  public static List<String> loreHM = Arrays.asList("Heavy Pickaxe");
  /**
   * Each lore list holds exactly one line, and the recipe result gets exactly that list, so an
   * item's lore can be compared to it to tell which tool the item is.
   */
  public static List<String> loreTF = Arrays.asList("Heavy Axe");
  public static List<String> lorePE = Arrays.asList("Heavy Shovel");
  public static List<String> loreHF = Arrays.asList("Heavy Hoe");
  /**
   * Only the /dt banhammer command creates an item with this lore; no recipe is added for it.
   */
  public static List<String> loreBH = Arrays.asList("Banhammer");
  // what the pickaxe breaks 3x3
  public static List<Material> listHM = Arrays.asList(Material.STONE, Material.COBBLESTONE, Material.SANDSTONE, Material.NETHERRACK,
    Material.COAL_ORE, Material.IRON_ORE, Material.GOLD_ORE, Material.REDSTONE_ORE, Material.LAPIS_ORE, Material.DIAMOND_ORE, Material.EMERALD_ORE);
  // the logs that tree felling starts from
  public static List<Material> listTF = Arrays.asList(Material.LOG, Material.LOG_2);
  // what the axe breaks 3x3
  public static List<Material> listTF2 = Arrays.asList(Material.LOG, Material.LOG_2, Material.WOOD);
  // what the shovel breaks 3x3
  public static List<Material> listPE = Arrays.asList(Material.DIRT, Material.GRASS, Material.SAND, Material.GRAVEL, Material.CLAY, Material.SOUL_SAND);
  // what the hoe tills
  public static List<Material> listHF = Arrays.asList(Material.DIRT, Material.GRASS);
  // the players in debug mode
  public static HashMap<String, Integer> debugMode = new HashMap<String, Integer>();
  /**
   * Sent for every input the command does not handle: a sender that is not a player, a sender
   * without dt.*, an argument count other than one, or an unknown word.
   */
  private String commandError = DT + ChatColor.RED + "Error: " + ChatColor.GRAY + "Use /dt debug or /dt banhammer, with permission dt.*";

  @Override
  public void onEnable(){
    // Writes the bundled config.yml into the data folder only when no file is there yet, so config
    // lines written beforehand are kept.
    saveDefaultConfig();
    getServer().getPluginManager().registerEvents(new MyBlockListener(this), this);
    addHeavyRecipe(Material.DIAMOND_PICKAXE, loreHM);
    addHeavyRecipe(Material.DIAMOND_AXE, loreTF);
    addHeavyRecipe(Material.DIAMOND_SPADE, lorePE);
    addHeavyRecipe(Material.DIAMOND_HOE, loreHF);
  }

  // the diamond tool and a diamond block make the heavy tool: that diamond tool carrying the lore
  private void addHeavyRecipe(Material diamondTool, List<String> lore){
    // The recipe is shapeless, so the two ingredients may sit anywhere in the grid; the result
    // item is built once, here, when the recipe is registered.
    getServer().addRecipe(new ShapelessRecipe(tool(diamondTool, lore)).addIngredient(diamondTool).addIngredient(Material.DIAMOND_BLOCK));
  }

  @Override
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
    // All three conditions must hold before the cast below; a console sender fails the instanceof
    // check and gets commandError instead.
    if(sender instanceof Player && sender.hasPermission("dt.*") && args.length == 1){
      Player player = (Player) sender;
      if(args[0].equalsIgnoreCase("debug")){
        // debugMode is keyed by player name and the stored value is always 1, so the presence of
        // the key alone means on; a second /dt debug removes the entry.
        if(debugMode.containsKey(player.getName())){
          debugMode.remove(player.getName());
          player.sendMessage(DT + ChatColor.DARK_AQUA + "Debug mode: " + ChatColor.YELLOW + "off");
        }
        else{
          debugMode.put(player.getName(), 1);
          player.sendMessage(DT + ChatColor.DARK_AQUA + "Debug mode: " + ChatColor.YELLOW + "on");
        }
        return true;
      }
      else if(args[0].equalsIgnoreCase("banhammer")){
        // A new iron axe is built on every call, so running the command again gives another
        // Banhammer.
        player.getInventory().addItem(tool(Material.IRON_AXE, loreBH));
        player.sendMessage(DT + ChatColor.DARK_AQUA + "You received the " + ChatColor.YELLOW + "Banhammer");
        return true;
      }
    }
    sender.sendMessage(commandError);
    // Returns true even on error, so Bukkit does not also print the command's usage text.
    return true;
  }

  // an item carrying the lore
  private ItemStack tool(Material material, List<String> lore){
    // The item has a count of 1 and only its lore is set; it gets no name and no enchantment.
    ItemStack tool = new ItemStack(material, 1);
    ItemMeta meta = tool.getItemMeta();
    meta.setLore(lore);
    tool.setItemMeta(meta);
    return tool;
  }
}
