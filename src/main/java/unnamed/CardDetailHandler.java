/*
 * Handles messages for the card detail screen: what 0 opens the give screen with the share URL and
 * card info, then dismisses the dialog, and what 1 toasts the share title text.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.activity.CardDetailActivity;
import com.example.activity.GiveActivity;

public class CardDetailHandler extends Handler {
    final CardDetailActivity activity;

    public CardDetailHandler(CardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Without a share URL nothing happens and the dialog stays open.
                if (CardDetailActivity.getShareUrl(this.activity) != null) {
                    Intent tempIntent = new Intent(this.activity, GiveActivity.class);
                    // The key spelling crertNo must match the key the give screen reads.
                    tempIntent.putExtra("crertNo", CardDetailActivity.getShareUrl(this.activity));
                    tempIntent.putExtra("myCardInfo", CardDetailActivity.getCardInfo(this.activity));
                    this.activity.startActivity(tempIntent);
                    CardDetailActivity.getDialog(this.activity).dismiss();
                    return;
                }
                return;
            case 1:
                ToastUtil.showToast(this.activity, CardDetailActivity.getShareTitle(this.activity));
                return;
            default:
                return;
        }
    }
}
