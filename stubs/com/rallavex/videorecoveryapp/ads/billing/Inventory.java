// Stand-in for the billing client's inventory: the SKUs the store counts as bought.
package com.rallavex.videorecoveryapp.ads.billing;

import java.util.Set;

public class Inventory {
    private final Set<String> purchasedSkus;

    Inventory(Set<String> purchasedSkus) {
        this.purchasedSkus = purchasedSkus;
    }

    public boolean hasPurchase(String sku) {
        return purchasedSkus.contains(sku);
    }
}
