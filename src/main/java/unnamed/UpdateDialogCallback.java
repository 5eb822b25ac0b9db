/*
 * Outcomes of the update dialog; a confirm passes the dialog itself.
 */
package unnamed;

import com.example.Tools.UpdataDialog;

public interface UpdateDialogCallback
{
  void onCancel();

  void onConfirm(UpdataDialog dialog);
}
