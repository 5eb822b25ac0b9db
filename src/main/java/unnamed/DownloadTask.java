/*
 * Downloads the update package from the URL string that UpdataManager.getVersionCode returns and
 * writes it to UpdataManager.getApkPath. The UI hears about progress and outcome only through the
 * manager's Handler: message 1 after each chunk, 2 when the stream ends and 3 after an I/O
 * failure. The loop also stops without any message once UpdataManager.isDismissed is true for the
 * manager. The output stream, the input stream and the connection are closed in nested finally
 * blocks, in the reverse order of opening.
 */
package unnamed;

import com.example.Tools.UpdataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class DownloadTask implements Runnable
{
  final UpdataManager manager;

  public DownloadTask(UpdataManager manager)
  {
    this.manager = manager;
  }

  @Override
  public void run()
  {
    try
    {
      URL url = new URL(UpdataManager.getVersionCode(this.manager));
      HttpURLConnection connection = (HttpURLConnection)url.openConnection();
      try
      {
        connection.connect();
        // The length from the response header is the divisor for the percentage.
        int total = connection.getContentLength();
        InputStream inputStream = connection.getInputStream();
        try
        {
          File updateDir = new File(UpdataManager.getUpdateDir());
          // mkdir creates only the last directory level, so its parent must already exist.
          if (!updateDir.exists())
            updateDir.mkdir();
          String apkPath = UpdataManager.getApkPath();
          File apkFile = new File(apkPath);
          FileOutputStream outputStream = new FileOutputStream(apkFile);
          try
          {
            int length = 0;
            byte[] buffer = new byte[1024];
            int amount = 0;
            do
            {
              length = inputStream.read(buffer);
              // read returns -1 at end of stream, and message 2 then makes UpdateHandler trigger
              // the install.
              if (length <= 0)
              {
                UpdataManager.getHandler(this.manager).sendEmptyMessage(2);
                break;
              }
              amount += length;
              // For example, 512 of 2048 bytes gives 25. The value is stored before message 1 is
              // sent, so the handler reads the new value.
              int i = (int)((float) amount / total * 100.0F);
              UpdataManager.setProgress(this.manager, i);
              UpdataManager.getHandler(this.manager).sendEmptyMessage(1);
              outputStream.write(buffer, 0, length);
            }
            while (!UpdataManager.isDismissed(this.manager));
          }
          finally
          {
            outputStream.close();
          }
        }
        finally
        {
          inputStream.close();
        }
      }
      finally
      {
        connection.disconnect();
      }
      return;
    }
    catch (MalformedURLException malformedURLException)
    {
      // No message is sent here, so the handler is never told the download did not start.
      malformedURLException.printStackTrace();
      return;
    }
    catch (IOException ioException)
    {
      ioException.printStackTrace();
      // A failed download leaves no partial package and ends as a cancel does.
      new File(UpdataManager.getApkPath()).delete();
      UpdataManager.getHandler(this.manager).sendEmptyMessage(3);
    }
  }
}
