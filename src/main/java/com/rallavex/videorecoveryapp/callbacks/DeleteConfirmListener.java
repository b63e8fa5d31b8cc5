/*
 * Callback that a confirmation dialog invokes when the user approves deletion.
 */
package com.rallavex.videorecoveryapp.callbacks;

public interface DeleteConfirmListener
{
    public void onConfirm();
}
