// Stand-in for a Bukkit server's console: starts the stand-in server, loads the plug-in through its plugin.yml
// (data folder plugins/<name>/), then reads standard input to its end, one player action a line, and turns each
// into what the game would do. A line it can't read prints one usage line, and it goes on.
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Splits each line on whitespace, skips blank lines and lines starting with #, and acts on the
 * first word. Any RuntimeException ends that line with the usage text, for example a name with no
 * player, a missing word, a bad number, or a material, enchantment or face that valueOf rejects.
 * Unlike a Bukkit console, which runs server commands, it acts as players. join reports a ban when
 * the server returns null, fill sets every block of the inclusive box in either corner order, and
 * rclick air passes a null block and face.
 */
public class Console {
  static final String USAGE = "usage: join NAME [UUID] | quit NAME | op NAME | perm NAME NODE | give NAME MATERIAL"
    + " | enchant NAME ENCHANTMENT LEVEL | hold NAME SLOT | sneak NAME on|off | craft NAME MATERIAL..."
    + " | rclick NAME X Y Z FACE | rclick NAME air | break NAME X Y Z FACE | hit NAME TARGET | cmd NAME WORDS..."
    + " | fill X1 Y1 Z1 X2 Y2 Z2 MATERIAL | block X Y Z | inv NAME | drops";

  public static void main(String[] args) throws Exception{
    Server server = new Server(new File("plugins"));
    server.loadPlugin();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    String line;
    while((line = in.readLine()) != null){
      String[] words = line.trim().split("\\s+");
      if(words[0].isEmpty() || words[0].startsWith("#")){
        continue;
      }
      try{
        run(server, words);
      }
      catch(RuntimeException e){
        System.out.println(USAGE);
      }
    }
  }

  static void run(Server server, String[] w){
    World world = server.getWorld();
    switch(w[0]){
      case "join":
        if(server.join(w[1], w.length > 2 ? UUID.fromString(w[2]) : null) == null){
          System.out.println(w[1] + " is banned from this server");
        }
        break;
      case "quit":
        server.quit(player(server, w[1]));
        break;
      case "op":
        player(server, w[1]).setOp(true);
        break;
      case "perm":
        player(server, w[1]).addPermission(w[2]);
        break;
      case "give":
        player(server, w[1]).getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()), 1));
        break;
      case "enchant":
        player(server, w[1]).getItemInHand().addEnchantment(Enchantment.valueOf(w[2].toUpperCase()), Integer.parseInt(w[3]));
        break;
      case "hold":
        player(server, w[1]).getInventory().setHeldItemSlot(Integer.parseInt(w[2]));
        break;
      case "sneak":
        if(!w[2].equals("on") && !w[2].equals("off")){
          throw new IllegalArgumentException(w[2]);
        }
        player(server, w[1]).setSneaking(w[2].equals("on"));
        break;
      case "craft":
        List<Material> ingredients = new ArrayList<Material>();
        for(String material : Arrays.copyOfRange(w, 2, w.length)){
          ingredients.add(Material.valueOf(material.toUpperCase()));
        }
        System.out.println(server.craft(player(server, w[1]), ingredients) ? "crafted" : "not crafted");
        break;
      case "rclick":
        if(w.length == 3 && w[2].equals("air")){
          server.rightClick(player(server, w[1]), null, null);
        }
        else{
          server.rightClick(player(server, w[1]), block(world, w, 2), BlockFace.valueOf(w[5].toUpperCase()));
        }
        break;
      case "break":
        server.breakBlock(player(server, w[1]), block(world, w, 2), BlockFace.valueOf(w[5].toUpperCase()));
        break;
      case "hit":
        server.strike(player(server, w[1]), player(server, w[2]));
        break;
      case "cmd":
        server.dispatchCommand(player(server, w[1]), String.join(" ", Arrays.copyOfRange(w, 2, w.length)));
        break;
      case "fill":
        int[] c = new int[6];
        for(int i = 0; i < 6; i++){
          c[i] = Integer.parseInt(w[i + 1]);
        }
        Material type = Material.valueOf(w[7].toUpperCase());
        for(int x = Math.min(c[0], c[3]); x <= Math.max(c[0], c[3]); x++){
          for(int y = Math.min(c[1], c[4]); y <= Math.max(c[1], c[4]); y++){
            for(int z = Math.min(c[2], c[5]); z <= Math.max(c[2], c[5]); z++){
              world.setTypeAt(x, y, z, type);
            }
          }
        }
        break;
      case "block":
        System.out.println(block(world, w, 1).getType());
        break;
      case "inv":
        Player player = player(server, w[1]);
        ItemStack[] contents = player.getInventory().getContents();
        for(int slot = 0; slot < contents.length; slot++){
          if(contents[slot] != null){
            System.out.println("slot " + slot + ": " + contents[slot] + (slot == player.getInventory().getHeldItemSlot() ? " (held)" : ""));
          }
        }
        break;
      case "drops":
        for(String drop : world.getDrops()){
          System.out.println(drop);
        }
        break;
      default:
        throw new IllegalArgumentException(w[0]);
    }
  }

  static Player player(Server server, String name){
    Player player = server.getPlayer(name);
    if(player == null){
      throw new IllegalArgumentException("no player " + name);
    }
    return player;
  }

  // the block at the coordinates that start at word i
  static Block block(World world, String[] w, int i){
    return world.getBlockAt(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
  }
}
