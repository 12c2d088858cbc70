/*
 * Immutable holder for the three strings a placeholder-based currency needs: the placeholder that
 * reads a balance and the commands for withdrawing and depositing.
 */
package com.solmeto.shop;

public class PlaceholderCurrencySettings {
    private final String balancePlaceholder;
    private final String withdrawCommand;
    private final String depositCommand;

    public PlaceholderCurrencySettings(String balancePlaceholder, String withdrawCommand, String depositCommand) {
        this.balancePlaceholder = balancePlaceholder;
        this.withdrawCommand = withdrawCommand;
        this.depositCommand = depositCommand;
    }

    public String getBalancePlaceholder() { return balancePlaceholder; }
    public String getWithdrawCommand() { return withdrawCommand; }
    public String getDepositCommand() { return depositCommand; }
}
