// Stand-in for the Bukkit API, written from what DelzTools calls: a player is about to place a block. No listener
// here reads more of it than whether it was cancelled, so what it is made from is not kept.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends Event {
  public BlockPlaceEvent(Block placed, BlockState replaced, Block against, ItemStack item, Player player, boolean canBuild){
  }
}
