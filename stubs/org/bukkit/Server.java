// Stand-in for a Bukkit server, written from what DelzTools calls: it loads the plug-in through its plugin.yml,
// keeps one world, the players, the ban list and the recipes, and turns a player's actions into the events the
// game fires. No game rules beyond that: no health, no drop tables, no tool wear.
package org.bukkit;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.CraftItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.command.Command;
import org.bukkit.inventory.Recipe;
import org.bukkit.inventory.ShapelessRecipe;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
  private final File pluginsFolder;
  private final PluginManager pluginManager = new PluginManager();
  private final World world = new World();
  private final Map<String, Player> players = new HashMap<String, Player>();
  private final Set<String> banned = new HashSet<String>();
  private final List<ShapelessRecipe> recipes = new ArrayList<ShapelessRecipe>();
  private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
  private Map<String, Map<String, Object>> permissions = new HashMap<String, Map<String, Object>>();

  public Server(File pluginsFolder){
    this.pluginsFolder = pluginsFolder;
    Bukkit.server = this;
  }

  // creates the class that plugin.yml on the classpath names and enables it, its data folder plugins/<name>/
  @SuppressWarnings("unchecked")
  public JavaPlugin loadPlugin() throws ReflectiveOperationException{
    Map<String, Object> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
    JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
    permissions = (Map<String, Map<String, Object>>) description.get("permissions");
    for(String command : ((Map<String, Object>) description.get("commands")).keySet()){
      commands.put(command, plugin);
    }
    System.out.println("Enabling " + description.get("name") + " v" + description.get("version"));
    plugin.enable(this, new File(pluginsFolder, (String) description.get("name")));
    return plugin;
  }

  public PluginManager getPluginManager(){
    return pluginManager;
  }

  public World getWorld(){
    return world;
  }

  public boolean addRecipe(Recipe recipe){
    // Any other kind of recipe throws ClassCastException here; Bukkit accepts every Recipe.
    return recipes.add((ShapelessRecipe) recipe);
  }

  public Player getPlayer(String name){
    return players.get(name);
  }

  // the player who joined, or null when the name is banned; without a UUID, one is made from the name
  public Player join(String name, UUID uniqueId){
    if(banned.contains(name)){
      return null;
    }
    UUID id = uniqueId != null ? uniqueId : UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    Player player = new Player(this, name, id, new Location(world, 0, 64, 0));
    players.put(name, player);
    pluginManager.callEvent(new PlayerJoinEvent(player));
    return player;
  }

  public void quit(Player player){
    pluginManager.callEvent(new PlayerQuitEvent(player));
    players.remove(player.getName());
  }

  public void setBanned(String name, boolean ban){
    if(ban){
      banned.add(name);
    }
    else{
      banned.remove(name);
    }
  }

  // whether one of the granted permissions is the node, or has it among its children as plugin.yml declares them
  @SuppressWarnings("unchecked")
  public boolean grants(Collection<String> granted, String node){
    for(String permission : granted){
      Map<String, Object> declared = permissions.get(permission);
      // Any child counts as granted, unlike Bukkit, where a child set to false takes the node
      // away.
      if(permission.equals(node) || (declared != null && declared.get("children") != null
        && grants(((Map<String, Object>) declared.get("children")).keySet(), node))){
        return true;
      }
    }
    return false;
  }

  // the recipe whose ingredients these are, taken from the inventory: a CraftItemEvent, then, unless it was
  // cancelled, the ingredients are used up and the result goes into the inventory
  public boolean craft(Player player, List<Material> ingredients){
    List<Material> given = new ArrayList<Material>(ingredients);
    Collections.sort(given);
    for(ShapelessRecipe recipe : recipes){
      List<Material> needed = recipe.getIngredientList();
      Collections.sort(needed);
      if(needed.equals(given)){
        List<Integer> slots = player.getInventory().find(needed);
        if(slots == null){
          return false;
        }
        CraftItemEvent event = new CraftItemEvent(recipe, player);
        pluginManager.callEvent(event);
        if(event.isCancelled()){
          return false;
        }
        for(int slot : slots){
          player.getInventory().clear(slot);
        }
        player.getInventory().addItem(recipe.getResult());
        return true;
      }
    }
    return false;
  }

  // a left-click on the face, then the break, then, unless it was cancelled, the block breaks naturally
  public void breakBlock(Player player, Block block, BlockFace face){
    pluginManager.callEvent(new PlayerInteractEvent(player, Action.LEFT_CLICK_BLOCK, block, face));
    BlockBreakEvent event = new BlockBreakEvent(block, player);
    pluginManager.callEvent(event);
    if(!event.isCancelled()){
      block.breakNaturally();
    }
  }

  // a right-click on a block's face, or into the air when the block is null
  public void rightClick(Player player, Block block, BlockFace face){
    pluginManager.callEvent(new PlayerInteractEvent(player, block == null ? Action.RIGHT_CLICK_AIR : Action.RIGHT_CLICK_BLOCK, block, face));
  }

  public void strike(Player damager, Player target){
    pluginManager.callEvent(new EntityDamageByEntityEvent(damager, target));
  }

  // a command the player typed, without the slash, to the plug-in that declares it
  public void dispatchCommand(Player player, String commandLine){
    String[] words = commandLine.trim().split("\\s+");
    JavaPlugin plugin = commands.get(words[0].toLowerCase());
    if(plugin == null){
      player.sendMessage("Unknown command. Type \"/help\" for help.");
      return;
    }
    // The return value of onCommand is ignored; Bukkit sends the plugin.yml usage when it is
    // false.
    plugin.onCommand(player, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
  }
}
