/*
 * Pairs a currency kind with an optional placeholder id.
 */
package com.solmeto.economy;

public class CurrencySpec {

    public enum Kind { MONEY, PLACEHOLDER }

    private final Kind kind;
    private final String placeholderId;

    /**
     * Leaves placeholderId null.
     */
    public CurrencySpec(Kind kind) {
        this.kind = kind;
        this.placeholderId = null;
    }

    public CurrencySpec(Kind kind, String placeholderId) {
        this.kind = kind;
        this.placeholderId = placeholderId;
    }

    public Kind getKind() { return kind; }
    public String getPlaceholderId() { return placeholderId; }
}
