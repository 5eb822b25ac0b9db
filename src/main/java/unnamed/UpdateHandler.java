/*
 * Turns DownloadTask's messages into UI actions on the manager: 1 refreshes the bar, 2 triggers
 * the install and 3 calls onFinish.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.example.Tools.UpdataManager;

public class UpdateHandler extends Handler
{
  final UpdataManager manager;

  public UpdateHandler(UpdataManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what) {
    default:
      return;
    case 1:
      UpdataManager.getProgressBar(this.manager).setProgress(UpdataManager.getProgress(this.manager));
      return;
    case 3:
      this.manager.onFinish();
      return;
    // Case 2 falls out of the switch into the install call below, and the default case returns
    // before reaching it.
    case 2:
    }
    UpdataManager.triggerInstall(this.manager);
  }
}
