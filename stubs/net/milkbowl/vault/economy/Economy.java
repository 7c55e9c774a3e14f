// Stand-in for Vault's Economy: an in-memory economy.
package net.milkbowl.vault.economy;

import java.util.HashMap;

public class Economy {
	private final HashMap<String, Double> balances = new HashMap<>();

	public EconomyResponse withdrawPlayer(String playerName, double amount) {
		double balance = balances.getOrDefault(playerName, 0.0);
		if (balance < amount) return new EconomyResponse(amount, balance, "Insufficient funds");
		return new EconomyResponse(amount, balances.merge(playerName, -amount, Double::sum), null);
	}

	public EconomyResponse depositPlayer(String playerName, double amount) {
		return new EconomyResponse(amount, balances.merge(playerName, amount, Double::sum), null);
	}

	/**
	 * Fixed two decimals; in Vault, formatting is up to the economy provider.
	 */
	public String format(double amount) { return String.format("%.2f", amount); }
}
