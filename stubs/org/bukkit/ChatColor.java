// Stand-in for the Bukkit API, written from what DelzTools calls: chat colours, as text their colour code.
package org.bukkit;

public enum ChatColor {
  AQUA('b'), DARK_AQUA('3'), DARK_GREEN('2'), GOLD('6'), GRAY('7'), GREEN('a'), LIGHT_PURPLE('d'), RED('c'), RESET('r'), YELLOW('e');

  private final char code;

  ChatColor(char code){
    this.code = code;
  }

  @Override
  public String toString(){
    return "\u00A7" + code;
  }

  /**
   * Null input throws here; Bukkit's stripColor returns null.
   */
  public static String stripColor(String text){
    return text.replaceAll("\u00A7.", "");
  }
}
