/*
 * Callback that receives the "yes" or "no" mode after an order confirmation succeeds.
 */
package unnamed;

 public abstract interface ConfirmListener
  {
    public abstract void onConfirmed(String acceptMode);
  }
