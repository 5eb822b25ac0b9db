/*
 * Receives the pay sequence string from the reply, or an error message.
 */
package unnamed;

/**
 * 支付流水号
 * 
 */
public interface PaySeqCallback {
	
	public void onSuccess(String paySeq);
	public void onError(String errors);

}
