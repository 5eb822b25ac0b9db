/*
 * Turns messages for the store-binding screen into UI changes: what 0 shows the loaded stores,
 * what 1 shows the activity's error text, and what 2 confirms a binding and closes the screen.
 * Each handled case first cancels the activity's progress dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.example.activity.BindingStoreActivity;
import com.example.view.StoresAdapter;

public class BindingStoreHandler extends Handler {
    final BindingStoreActivity activity;

    public BindingStoreHandler(BindingStoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                BindingStoreActivity.getProgressDialog(this.activity).cancel();
                if (BindingStoreActivity.getStores(this.activity) != null) {
                    // Each successful load builds and attaches a fresh adapter rather than
                    // refilling an existing one. A null store list leaves the current adapter in
                    // place.
                    StoresAdapter tempAdapter = new StoresAdapter(this.activity);
                    tempAdapter.setItems(BindingStoreActivity.getStores(this.activity));
                    BindingStoreActivity.getListView(this.activity).setAdapter(tempAdapter);
                    tempAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                BindingStoreActivity.getProgressDialog(this.activity).cancel();
                Toast.makeText(this.activity, BindingStoreActivity.getMessage(this.activity), Toast.LENGTH_SHORT).show();
                return;
            case 2:
                BindingStoreActivity.getProgressDialog(this.activity).cancel();
                ToastUtil.showToast(this.activity.getApplicationContext(), "绑定成功！");
                // Result code 220 is what the calling activity receives in onActivityResult once
                // this screen finishes.
                this.activity.setResult(220);
                this.activity.finish();
                return;
            default:
                return;
        }
    }
}
