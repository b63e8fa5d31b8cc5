// Stand-in for the billing client as the screens create it, new AdController(context, publicKey):
// the BillingHelper stand-in. With no store there is no signed purchase to check the key against.
package com.rallavex.videorecoveryapp.ads.billing;

import android.content.Context;

public class AdController extends BillingHelper {
    public AdController(Context context, String publicKey) {
    }

    /** Unchecked: the screens catch it around purchase calls that declare none. */
    public static class AdException extends RuntimeException {
    }
}
