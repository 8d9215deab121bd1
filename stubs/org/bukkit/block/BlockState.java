// Stand-in for the Bukkit API, written from what DelzTools calls: what a block was when it was looked at.
package org.bukkit.block;

import org.bukkit.Material;

public class BlockState {
  final Material type;

  BlockState(Material type){
    // Unlike Bukkit, this has no getter for the type.
    this.type = type;
  }
}
