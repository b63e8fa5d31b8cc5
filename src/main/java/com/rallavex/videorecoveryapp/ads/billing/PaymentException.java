/*
 * Checked exception that carries a BillingResult; every constructor funnels into the two-argument
 * result constructor, which takes the exception message from the result.
 */
package com.rallavex.videorecoveryapp.ads.billing;

public class PaymentException extends Exception {
    BillingResult result;

    public PaymentException(int responseCode, String message) {
        this(new BillingResult(responseCode, message));
    }

    public PaymentException(int responseCode, String message, Exception cause) {
        this(new BillingResult(responseCode, message), cause);
    }

    public PaymentException(BillingResult result) {
        this(result, null);
    }

    /**
     * The cause may be null, which is what the one-argument result constructor passes.
     */
    public PaymentException(BillingResult result, Exception cause) {
        super(result.getMessage(), cause);
        this.result = result;
    }

    /**
     * Returns the {@code result} object owned by this exception.
     */
    public BillingResult getResult() {
        return result;
    }
}
