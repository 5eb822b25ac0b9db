/*
 * Click handler that keeps the member activity's sex toggle and sex edit field in step. When the
 * toggle is checked it gets one fixed label and the field gets the code "1"; when unchecked it
 * gets another label and "2".
 */
package unnamed;

import android.view.View;

import com.example.activity.MemberInfoActivity;

public class MemberGenderListener implements View.OnClickListener {

	final MemberInfoActivity activity;
	
	public MemberGenderListener(MemberInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		if (MemberInfoActivity.getSexToggle(activity).isChecked()) {
			MemberInfoActivity.getSexToggle(activity).setText("\u7537");
			MemberInfoActivity.getSexEdit(activity).setText("1");
		} else {
			MemberInfoActivity.getSexToggle(activity).setText("\u5973");
			MemberInfoActivity.getSexEdit(activity).setText("2");
		}
	}

}
