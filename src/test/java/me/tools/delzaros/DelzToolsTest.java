/*
 * Drives DelzTools end to end through the in-test Server. Each test calls start, which writes
 * optional config lines and loads the plug-in through plugin.yml. The test then joins players with
 * chosen permission nodes, crafts and holds a heavy tool, and makes clicks and breaks. It checks
 * blocks, drops, durability and chat. The helpers fill, at, broken and plane work in one world
 * around a centre block: the AIR offsets of a 3x3x3 cube are compared against the nine offsets of
 * the expected plane. debugMode is static, so it outlives each server, and leaveDebugMode empties
 * it after every test.
 */
package me.tools.delzaros;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.BlockFace;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// DelzTools loaded through its plugin.yml by the stand-in server, players acting as the console makes them act
class DelzToolsTest {
  /**
   * JUnit hands each test a fresh, empty folder, which serves as the server's plugins folder, so
   * one test's config.yml never reaches another test.
   */
  @TempDir
  File plugins;
  Server server;
  JavaPlugin plugin;

  @AfterEach
  void leaveDebugMode(){
    // Without this, a name switched on in one test would stay in the static map and add debug
    // lines to the chat of later tests.
    DelzTools.debugMode.clear();
  }

  // the server with DelzTools enabled, these lines written into its config.yml first
  void start(String... config) throws Exception{
    // The folder is made first so config.yml can exist before the plug-in's saveDefaultConfig
    // runs; when no lines are given, nothing is written and the default file is saved.
    File folder = new File(plugins, "DelzTools");
    folder.mkdirs();
    if(config.length > 0){
      Files.write(new File(folder, "config.yml").toPath(), Arrays.asList(config));
    }
    // Each start builds a new Server, which also becomes Bukkit's server, so a loop calling start
    // gets a fresh world and fresh players every time.
    server = new Server(plugins);
    plugin = server.loadPlugin();
  }

  Player join(String name, String... permissions){
    // A null UUID makes the server derive one from the name.
    Player player = server.join(name, null);
    for(String permission : permissions){
      player.addPermission(permission);
    }
    return player;
  }

  // crafts the heavy tool from its diamond tool and a diamond block, and holds it
  ItemStack heavy(Player player, Material tool){
    // The diamond tool and the block go into the inventory first, because craft looks the
    // ingredients up there and refuses when they are missing.
    player.getInventory().addItem(new ItemStack(tool, 1));
    player.getInventory().addItem(new ItemStack(Material.DIAMOND_BLOCK, 1));
    assertTrue(server.craft(player, Arrays.asList(tool, Material.DIAMOND_BLOCK)));
    // Crafting consumed the plain diamond tool, so the first slot holding this material is the
    // crafted heavy tool.
    List<Integer> slot = player.getInventory().find(Collections.singletonList(tool));
    player.getInventory().setHeldItemSlot(slot.get(0));
    // The returned stack is the one held in the hand, so later durability checks read the wear
    // applied to it.
    return player.getItemInHand();
  }

  void switchMode(Player player){
    // A sneaking right-click into the air changes the held tool's mode; sneaking is turned off
    // afterwards so later clicks and breaks are plain ones.
    player.setSneaking(true);
    server.rightClick(player, null, null);
    player.setSneaking(false);
  }

  void fill(int x1, int y1, int z1, int x2, int y2, int z2, Material type){
    for(int x = x1; x <= x2; x++){
      for(int y = y1; y <= y2; y++){
        for(int z = z1; z <= z2; z++){
          // Both ends of each range are inclusive, so fill(0, 64, 0, 0, 64, 0, type) sets exactly
          // one block.
          server.getWorld().setTypeAt(x, y, z, type);
        }
      }
    }
  }

  Material at(int x, int y, int z){
    return server.getWorld().getTypeAt(x, y, z);
  }

  void breakAt(Player player, int x, int y, int z, BlockFace face){
    server.breakBlock(player, server.getWorld().getBlockAt(x, y, z), face);
  }

  String last(Player player){
    List<String> messages = player.getMessages();
    // Colour codes are stripped so assertions compare plain text; the player must already have at
    // least one message, or get throws.
    return ChatColor.stripColor(messages.get(messages.size() - 1));
  }

  String told(Player player){
    return ChatColor.stripColor(String.join("\n", player.getMessages()));
  }

  // the blocks of the 3x3x3 around x y z that are AIR, as "dx dy dz"
  List<String> broken(int x, int y, int z){
    List<String> air = new ArrayList<String>();
    for(int dx = -1; dx <= 1; dx++){
      for(int dy = -1; dy <= 1; dy++){
        for(int dz = -1; dz <= 1; dz++){
          // Offsets are collected in x, then y, then z order, the same order plane produces, so
          // the two lists are equal only when exactly that plane is AIR.
          if(at(x + dx, y + dy, z + dz) == Material.AIR){
            air.add(dx + " " + dy + " " + dz);
          }
        }
      }
    }
    return air;
  }

  // the 9 offsets of a plane: the axis that stays 0 is "x", "y" or "z"
  List<String> plane(String flat){
    List<String> offsets = new ArrayList<String>();
    for(int a = -1; a <= 1; a++){
      for(int b = -1; b <= 1; b++){
        // For flat "y" with a = -1 and b = 1 the entry is "-1 0 1"; any flat other than "x" or "y"
        // keeps z at 0.
        offsets.add(flat.equals("x") ? "0 " + a + " " + b : flat.equals("y") ? a + " 0 " + b : a + " " + b + " 0");
      }
    }
    return offsets;
  }

  @Test
  void startSavesTheDefaultConfigAndAddsARecipeForEachHeavyTool() throws Exception{
    start();
    // The saved file must equal the bundled resource line for line, since start wrote nothing
    // beforehand.
    assertEquals(Files.readAllLines(Paths.get(getClass().getResource("/config.yml").toURI())),
      Files.readAllLines(new File(plugins, "DelzTools/config.yml").toPath()));
    Player alex = join("Alex", "dt.*");
    assertEquals(DelzTools.loreHM, heavy(alex, Material.DIAMOND_PICKAXE).getItemMeta().getLore());
    assertEquals(DelzTools.loreTF, heavy(alex, Material.DIAMOND_AXE).getItemMeta().getLore());
    assertEquals(DelzTools.lorePE, heavy(alex, Material.DIAMOND_SPADE).getItemMeta().getLore());
    assertEquals(DelzTools.loreHF, heavy(alex, Material.DIAMOND_HOE).getItemMeta().getLore());
  }

  @Test
  void joinSetsThePlayersSettingsAndQuitRemovesThem() throws Exception{
    start();
    Player alex = join("Alex", "dt.*");
    heavy(alex, Material.DIAMOND_PICKAXE);
    switchMode(alex);
    // A single switch takes the pickaxe from its starting 3x3 mode to Precision.
    assertEquals("[DelzTools] Heavy Pickaxe: Precision", last(alex));
    // The player object is still used after quitting, so both the switch and the break find no
    // settings, and each one sends the same error.
    server.quit(alex);
    switchMode(alex);
    fill(0, 64, 0, 0, 64, 0, Material.STONE);
    breakAt(alex, 0, 64, 0, BlockFace.UP);
    String error = "[DelzTools] Error: Player specific settings could not be found, please rejoin the server!";
    // The two errors come from the switch and then the break, after the earlier Precision line.
    assertTrue(told(alex).endsWith("Precision\n" + error + "\n" + error));
  }

  // each tool's own node, and no other, lets a player craft it
  @Test
  void craftingAHeavyToolNeedsItsOwnNode() throws Exception{
    start();
    Material[] tools = {Material.DIAMOND_PICKAXE, Material.DIAMOND_AXE, Material.DIAMOND_SPADE, Material.DIAMOND_HOE};
    String[] nodes = {"dt.pickaxe", "dt.axe", "dt.shovel", "dt.hoe"};
    for(int i = 0; i < tools.length; i++){
      // Each player gets the next tool's node, (i + 1) % 4, so for i = 3 the player trying the hoe
      // holds dt.pickaxe; a wrong node must refuse the craft.
      Player other = join("Other" + i, nodes[(i + 1) % 4]);
      other.getInventory().addItem(new ItemStack(tools[i], 1));
      other.getInventory().addItem(new ItemStack(Material.DIAMOND_BLOCK, 1));
      assertFalse(server.craft(other, Arrays.asList(tools[i], Material.DIAMOND_BLOCK)), nodes[i]);
      assertEquals("[DelzTools] Error: You do not have permission to craft that!", last(other));
      // A refused craft leaves both ingredients in the inventory.
      assertNotNull(other.getInventory().find(Arrays.asList(tools[i], Material.DIAMOND_BLOCK)));
      assertFalse(heavy(join("Own" + i, nodes[i]), tools[i]).getItemMeta().getLore().isEmpty());
    }
  }

  @Test
  void sneakingRightClickCyclesEachToolsModes() throws Exception{
    start();
    Player alex = join("Alex", "dt.*");
    heavy(alex, Material.DIAMOND_PICKAXE);
    // A right-click without sneaking sends nothing.
    server.rightClick(alex, null, null);
    assertTrue(alex.getMessages().isEmpty());
    switchMode(alex);
    alex.setSneaking(true);
    // The player is still sneaking, so this right-click on a block switches mode as well and
    // supplies the pickaxe's second line, 3x3.
    server.rightClick(alex, server.getWorld().getBlockAt(0, 63, 0), BlockFace.UP);
    String[] names = {"Heavy Shovel", "Heavy Hoe"};
    Material[] tools = {Material.DIAMOND_SPADE, Material.DIAMOND_HOE};
    // The shovel and the hoe each go to Precision and then 3x3 over two switches.
    for(int i = 0; i < tools.length; i++){
      heavy(alex, tools[i]);
      switchMode(alex);
      switchMode(alex);
    }
    heavy(alex, Material.DIAMOND_AXE);
    // The axe has three modes: its starting mode, tree felling, comes back after Precision and
    // 3x3.
    switchMode(alex);
    switchMode(alex);
    switchMode(alex);
    assertEquals("[DelzTools] Heavy Pickaxe: Precision\n[DelzTools] Heavy Pickaxe: 3x3\n"
      + "[DelzTools] Heavy Shovel: Precision\n[DelzTools] Heavy Shovel: 3x3\n[DelzTools] Heavy Hoe: Precision\n[DelzTools] Heavy Hoe: 3x3\n"
      + "[DelzTools] Heavy Axe: Precision\n[DelzTools] Heavy Axe: 3x3\n[DelzTools] Heavy Axe: Tree felling", told(alex));
  }

  // each kind of clicked face gives its own plane
  @Test
  void heavyPickaxeBreaksTheNineBlocksInThePlaneOfTheClickedFace() throws Exception{
    start();
    Player alex = join("Alex", "dt.*");
    ItemStack pickaxe = heavy(alex, Material.DIAMOND_PICKAXE);
    BlockFace[] faces = {BlockFace.UP, BlockFace.DOWN, BlockFace.NORTH, BlockFace.SOUTH, BlockFace.WEST, BlockFace.EAST};
    // UP and DOWN keep y fixed, NORTH and SOUTH keep z, and WEST and EAST keep x.
    String[] flat = {"y", "y", "z", "z", "x", "x"};
    for(int i = 0; i < faces.length; i++){
      // The stone cube is refilled before each face, so every break starts from a full cube.
      fill(-1, 63, -1, 1, 65, 1, Material.STONE);
      breakAt(alex, 0, 64, 0, faces[i]);
      assertEquals(plane(flat[i]), broken(0, 64, 0), faces[i].toString());
      // Each 3x3 break costs 8 durability, one for each neighbour broken, so the total after face
      // i is 8 * (i + 1), for example 48 after all six faces.
      assertEquals(8 * (i + 1), pickaxe.getDurability());
    }
    // Drops pile up across the six faces; (1, 64, 1) lies in the y plane broken by the UP face.
    assertTrue(server.getWorld().getDrops().contains("STONE at 1 64 1"));
  }

  @Test
  void heavyAxeFellsTheTreeFromTheLogAndItsNeighbours() throws Exception{
    start();
    Player alex = join("Alex", "dt.*");
    heavy(alex, Material.DIAMOND_AXE);
    fill(0, 63, 0, 0, 63, 0, Material.DIRT);
    // Trunk logs from y 64 to 67 with leaves above, a side log pair topped by LEAVES_2, a separate
    // log at y 71 and stone beside the trunk.
    fill(0, 64, 0, 0, 67, 0, Material.LOG);
    fill(0, 68, 0, 0, 69, 0, Material.LEAVES);
    fill(1, 64, 0, 1, 65, 0, Material.LOG);
    fill(1, 66, 0, 1, 66, 0, Material.LEAVES_2);
    fill(0, 71, 0, 0, 71, 0, Material.LOG);
    fill(-1, 64, 0, -1, 64, 0, Material.STONE);
    // No switch has been made, so the axe is in tree felling; the break lands on y 65, above the
    // bottom log.
    breakAt(alex, 0, 65, 0, BlockFace.NORTH);
    // The log below the clicked one stays, everything from 65 up to the leaves at 69 goes, and the
    // log at 71, cut off by AIR at 70, stays.
    assertEquals(Arrays.asList(Material.DIRT, Material.LOG, Material.AIR, Material.AIR, Material.AIR, Material.AIR, Material.AIR, Material.AIR, Material.LOG),
      Arrays.asList(at(0, 63, 0), at(0, 64, 0), at(0, 65, 0), at(0, 66, 0), at(0, 67, 0), at(0, 68, 0), at(0, 69, 0), at(0, 70, 0), at(0, 71, 0)));
    // The side log at y 64, level with the kept trunk base, stays, while the one at 65 and the
    // leaves above it go; the stone is untouched.
    assertEquals(Arrays.asList(Material.LOG, Material.AIR, Material.AIR, Material.STONE), Arrays.asList(at(1, 64, 0), at(1, 65, 0), at(1, 66, 0), at(-1, 64, 0)));
  }

  // the axe's precision and 3x3 modes
  @Test
  void heavyAxeBreaksOneBlockInPrecisionAndNineIn3x3() throws Exception{
    start();
    Player alex = join("Alex", "dt.*");
    ItemStack axe = heavy(alex, Material.DIAMOND_AXE);
    switchMode(alex);
    fill(-1, 63, -1, 1, 65, 1, Material.LOG);
    breakAt(alex, 0, 64, 0, BlockFace.UP);
    // After one switch the axe is in Precision, so only the clicked log breaks although logs
    // surround it.
    assertEquals(Arrays.asList("0 0 0"), broken(0, 64, 0));
    switchMode(alex);
    // WOOD this time, which the 3x3 mode covers too.
    fill(-1, 63, -1, 1, 65, 1, Material.WOOD);
    breakAt(alex, 0, 64, 0, BlockFace.NORTH);
    assertEquals(plane("z"), broken(0, 64, 0));
    // Only the 3x3 break costs durability: 8 in all, and nothing for the precision break.
    assertEquals(8, axe.getDurability());
  }

  @Test
  void heavyShovelDigsTheNineBlocksInThePlane() throws Exception{
    start();
    Player alex = join("Alex", "dt.*");
    ItemStack shovel = heavy(alex, Material.DIAMOND_SPADE);
    fill(-1, 63, -1, 1, 65, 1, Material.DIRT);
    // The shovel starts in 3x3, so the EAST face gives the plane with x fixed.
    breakAt(alex, 0, 64, 0, BlockFace.EAST);
    assertEquals(plane("x"), broken(0, 64, 0));
    assertEquals(8, shovel.getDurability());
  }

  @Test
  void heavyHoeTillsTheEightBlocksAroundTheClickedOne() throws Exception{
    start();
    Player alex = join("Alex", "dt.*");
    ItemStack hoe = heavy(alex, Material.DIAMOND_HOE);
    fill(-1, 63, -1, 1, 63, 1, Material.GRASS);
    fill(1, 63, 1, 1, 63, 1, Material.STONE);
    server.rightClick(alex, server.getWorld().getBlockAt(0, 63, 0), BlockFace.UP);
    // Each GRASS neighbour becomes SOIL, while the clicked centre stays GRASS and the STONE corner
    // stays STONE.
    assertEquals(Arrays.asList(Material.SOIL, Material.SOIL, Material.SOIL, Material.SOIL, Material.GRASS, Material.SOIL, Material.SOIL, Material.SOIL, Material.STONE),
      Arrays.asList(at(-1, 63, -1), at(-1, 63, 0), at(-1, 63, 1), at(0, 63, -1), at(0, 63, 0), at(0, 63, 1), at(1, 63, -1), at(1, 63, 0), at(1, 63, 1)));
    // Seven blocks were tilled, at one durability each.
    assertEquals(7, hoe.getDurability());
  }

  // a block outside the tool's list stays, and so does one whose break another listener cancels
  @Test
  void blocksOutsideTheListAndCancelledBreaksStay() throws Exception{
    start();
    // Cancels every cobblestone break, including the neighbour breaks, which the assertions show
    // are left standing.
    server.getPluginManager().registerEvents(new Listener(){
      @EventHandler
      public void protect(BlockBreakEvent event){
        if(event.getBlock().getType() == Material.COBBLESTONE){
          event.setCancelled(true);
        }
      }
    }, plugin);
    Player alex = join("Alex", "dt.*");
    ItemStack pickaxe = heavy(alex, Material.DIAMOND_PICKAXE);
    fill(-1, 64, -1, 1, 64, 1, Material.STONE);
    fill(1, 64, 0, 1, 64, 0, Material.DIRT);
    fill(-1, 64, 0, -1, 64, 0, Material.COBBLESTONE);
    breakAt(alex, 0, 64, 0, BlockFace.UP);
    // DIRT is not in the pickaxe's list and the cobblestone break was cancelled, so both stay,
    // while the listed stone at (0, 64, 1) breaks.
    assertEquals(Arrays.asList(Material.DIRT, Material.COBBLESTONE, Material.AIR), Arrays.asList(at(1, 64, 0), at(-1, 64, 0), at(0, 64, 1)));
    // Six neighbours broke: the plane's eight, less the dirt and the cobblestone.
    assertEquals(6, pickaxe.getDurability());
  }

  // the hoe tills nothing where a listener cancels the placing of soil, and the blocks keep their material
  @Test
  void aCancelledPlaceLeavesNoSoil() throws Exception{
    start();
    server.getPluginManager().registerEvents(new Listener(){
      @EventHandler
      public void refuse(BlockPlaceEvent event){
        event.setCancelled(true);
      }
    }, plugin);
    Player alex = join("Alex", "dt.*");
    ItemStack hoe = heavy(alex, Material.DIAMOND_HOE);
    fill(-1, 63, -1, 1, 63, 1, Material.DIRT);
    server.rightClick(alex, server.getWorld().getBlockAt(0, 63, 0), BlockFace.UP);
    // No SOIL appears, and no durability is lost, when every till is cancelled.
    assertEquals(Arrays.asList(Material.DIRT, Material.DIRT), Arrays.asList(at(1, 63, 1), at(0, 63, -1)));
    assertEquals(0, hoe.getDurability());
  }

  @Test
  void silkTouchDropsTheBlocksAtTheBrokenOne() throws Exception{
    start();
    Player alex = join("Alex", "dt.*");
    heavy(alex, Material.DIAMOND_PICKAXE).addEnchantment(Enchantment.SILK_TOUCH, 1);
    fill(-1, 64, -1, 1, 64, 1, Material.STONE);
    breakAt(alex, 0, 64, 0, BlockFace.UP);
    // With silk touch, all nine drops, the centre's included, are recorded at the clicked block.
    assertEquals(Collections.nCopies(9, "STONE at 0 64 0"), server.getWorld().getDrops());
  }

  // each row: a config line, the Unbreaking level, the durability a 3x3 of 8 blocks costs
  @Test
  void durabilityLossFollowsTheConfigAndUnbreaking() throws Exception{
    // Unbreaking level n reads the key unbreaking<n>, and that many points come off the 8: 8 - 2 =
    // 6, 8 - 4 = 4, 8 - 6 = 2. A value of -3 leaves the full 8 and 12 stops at 0. durabilityHM:
    // false removes the loss, and durabilityHM: 3 sets it to 3.
    Object[][] rows = {{"unbreaking1: 2", 1, 6}, {"unbreaking2: 4", 2, 4}, {"unbreaking3: 6", 3, 2}, {"unbreaking1: -3", 1, 8},
      {"unbreaking1: 12", 1, 0}, {"durabilityHM: false", 0, 0}, {"durabilityHM: 3", 0, 3}};
    for(Object[] row : rows){
      // Each row starts a new server in the same folder, and its single line overwrites
      // config.yml, so earlier rows leave nothing behind.
      start((String) row[0]);
      Player alex = join("Alex", "dt.*");
      ItemStack pickaxe = heavy(alex, Material.DIAMOND_PICKAXE);
      // Level 0 means no enchantment is added.
      if((Integer) row[1] > 0){
        pickaxe.addEnchantment(Enchantment.DURABILITY, (Integer) row[1]);
      }
      fill(-1, 64, -1, 1, 64, 1, Material.STONE);
      breakAt(alex, 0, 64, 0, BlockFace.UP);
      // The row's config line is the failure message, so it names the failing case.
      assertEquals(((Integer) row[2]).shortValue(), pickaxe.getDurability(), (String) row[0]);
    }
  }

  @Test
  void precisionModeBreaksOnlyTheOneBlock() throws Exception{
    start();
    Player alex = join("Alex", "dt.*");
    ItemStack pickaxe = heavy(alex, Material.DIAMOND_PICKAXE);
    switchMode(alex);
    fill(-1, 63, -1, 1, 65, 1, Material.STONE);
    breakAt(alex, 0, 64, 0, BlockFace.UP);
    assertEquals(Arrays.asList("0 0 0"), broken(0, 64, 0));
    // A precision break costs no durability.
    assertEquals(0, pickaxe.getDurability());
  }

  @Test
  void theBanhammerKicksAndBansWhoItStrikes() throws Exception{
    start();
    Player alex = join("Alex", "dt.*");
    server.dispatchCommand(alex, "dt banhammer");
    Player bob = join("Bob");
    // A strike with the Banhammer removes the target from the server and bans the name, so the
    // rejoin below returns null.
    server.strike(alex, bob);
    assertNull(server.getPlayer("Bob"));
    assertNull(server.join("Bob", null));
    assertEquals("Bob from the server!", last(alex));
  }

  @Test
  void theBanhammerSparesOperatorsAndItsCreator() throws Exception{
    start();
    Player alex = join("Alex", "dt.*");
    server.dispatchCommand(alex, "dt banhammer");
    Player olly = join("Olly");
    olly.setOp(true);
    server.strike(alex, olly);
    assertEquals("The banhammer does not affect OP's, for safety purposes.", last(alex));
    // A player joining under this fixed UUID is spared as well.
    server.strike(alex, server.join("Delz", UUID.fromString("12345678-1234-4123-8123-123456789abc")));
    assertEquals("You strike Delz with the mighty Banhammer but it refuses to harm its creator!", last(alex));
    assertNotNull(server.getPlayer("Olly"));
    assertNotNull(server.getPlayer("Delz"));
  }

  @Test
  void debugModeShowsTheDebugLinesUntilItIsTurnedOff() throws Exception{
    start();
    Player alex = join("Alex", "dt.*");
    heavy(alex, Material.DIAMOND_PICKAXE);
    server.dispatchCommand(alex, "dt debug");
    assertEquals("[DelzTools] Debug mode: on", last(alex));
    fill(-1, 64, -1, 1, 64, 1, Material.STONE);
    breakAt(alex, 0, 64, 0, BlockFace.UP);
    // The debug lines for a 3x3 break name the event and then the face; UP and DOWN share one
    // label.
    assertTrue(told(alex).contains("DEBUG: HM 3x3 event called\nDEBUG: =============\nDEBUG: Blockface: UP/DOWN"));
    // The last debug line gives the loss: 8 blocks and no Unbreaking reduction.
    assertTrue(told(alex).endsWith("DEBUG: Total: 8 - unbreaking: 0 = duraloss: 8"));
    server.dispatchCommand(alex, "dt debug");
    assertEquals("[DelzTools] Debug mode: off", last(alex));
    fill(-1, 64, -1, 1, 64, 1, Material.STONE);
    breakAt(alex, 0, 64, 0, BlockFace.UP);
    // With debug off, the break adds no message, so the toggle reply is still the last one.
    assertEquals("[DelzTools] Debug mode: off", last(alex));
  }

  // the Banhammer by command, for holders of dt.* only
  @Test
  void dtBanhammerGivesABanhammer() throws Exception{
    start();
    Player alex = join("Alex", "dt.*");
    server.dispatchCommand(alex, "dt banhammer");
    assertEquals(DelzTools.loreBH, alex.getItemInHand().getItemMeta().getLore());
    // An unknown subcommand gets the usage error.
    server.dispatchCommand(alex, "dt hammer");
    Player bob = join("Bob", "dt.pickaxe");
    server.dispatchCommand(bob, "dt banhammer");
    // A player holding only dt.pickaxe gets no axe, so the hand holds nothing with item meta.
    assertFalse(bob.getItemInHand().hasItemMeta());
    // The unknown word and the missing permission produce the same error text.
    assertEquals(last(alex), last(bob));
    assertEquals("[DelzTools] Error: Use /dt debug or /dt banhammer, with permission dt.*", last(bob));
  }
}
