/*
 * Progress lifecycle hooks; onProgress receives the bar and related views to update.
 */
package unnamed;

import android.view.View;

import com.example.view.MyProgressBar;

public interface ProgressCallback {
  void onStart();

  void onProgress(MyProgressBar progressBar, View progressContainer,
      View completeView, View progressView);

  void onFinish();
}
