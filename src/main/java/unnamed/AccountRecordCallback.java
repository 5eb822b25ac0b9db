/*
 * Delivers an account record query outcome: an error text, or the parsed records with two counts.
 */
package unnamed;

import com.example.model.MoveRecordInfo;

import java.util.ArrayList;

/**
 * 账户记录
 *
 */
public interface AccountRecordCallback {
	public void onError(String errors);

	public void onSuccess(ArrayList<MoveRecordInfo> models, int errorTotal, int iTotal);
}
