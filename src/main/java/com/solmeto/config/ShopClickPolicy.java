/*
 * Holds the click cooldown and fast-buy settings built by ConfigManager; all fields are final and
 * set once, so a reload produces a new instance rather than changing this one.
 */
package com.solmeto.config;

import java.util.List;

public class ShopClickPolicy {

    private final long cooldownMs;
    private final FastBuyMode fastBuyMode;
    private final int fastBuyQuantity;
    private final List<String> fastBuyWhitelist;

    public ShopClickPolicy(long cooldownMs, FastBuyMode fastBuyMode, int fastBuyQuantity, List<String> fastBuyWhitelist) {
        this.cooldownMs = cooldownMs;
        this.fastBuyMode = fastBuyMode;
        this.fastBuyQuantity = fastBuyQuantity;
        this.fastBuyWhitelist = fastBuyWhitelist;
    }

    public long getCooldownMs() { return cooldownMs; }
    public FastBuyMode getFastBuyMode() { return fastBuyMode; }
    public int getFastBuyQuantity() { return fastBuyQuantity; }
    public List<String> getFastBuyWhitelist() { return fastBuyWhitelist; }

    /**
     * ConfigManager uses CONFIRM both as the default and for any unrecognized mode text.
     */
    public enum FastBuyMode {
        CONFIRM, ALL, WHITELIST
    }
}
