// Stand-in for the Vault plugin.
package net.milkbowl.vault;

public class Vault {}
