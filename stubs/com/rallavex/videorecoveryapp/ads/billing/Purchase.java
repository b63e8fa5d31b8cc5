// Stand-in for the billing client's purchase record: the SKU that was bought.
package com.rallavex.videorecoveryapp.ads.billing;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
