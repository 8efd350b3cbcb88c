/*
 * Starts WebView downloads for MainActivity. Media or storage permission is checked first; if it
 * is missing, the permission is requested under code 510 and this download returns without
 * starting. URLs starting with blob: are shown a progress dialog and passed to a DispatchTask
 * posted on the WebView. Every other URL is queued with the system DownloadManager, carrying the
 * page's cookies, user agent and referer. The file is saved under a name taken from the
 * Content-Disposition header.
 */
package app.bridge2;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.campaign.PackageFlags;
import app.campaign.DispatchTask;

import kr.co.wellevel.commerce.core.MainActivity;

public final class DownloadHandler implements DownloadListener {

    public final MainActivity activity;

    public DownloadHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(
            String url, String userAgent, String contentDisposition,
            String mimeType, long contentLength) {
        // 다운로드 권한 체크
        if (Build.VERSION.SDK_INT >= 33) {//TIRAMISU = API 33
            // Only the image permission is checked, but all three media permissions are requested
            // together; the user has to start the download again after granting them.
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO,
                        Manifest.permission.READ_MEDIA_AUDIO
                }, 510);
                return;
            }
        } else {
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 510);
                return;
            }
        }
        try {
            // blob downloader: DownloadManager cannot fetch blob: URLs
            if (url.startsWith("blob:")) {
                // 커스텀 다이얼로그 프로그레스바 표시
                this.activity.runOnUiThread(new ProgressDialogTask(this.activity, 1));

                // This is set before the post so the value is already in place when the posted
                // DispatchTask (mode 4) runs.
                MainActivity.SCRIPT_TAG = mimeType;

                this.activity.webView.post(new DispatchTask(this, url, mimeType, 4));
                return;
            }
            DownloadManager downloadManager = (DownloadManager) this.activity.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            DownloadManager.Query query = new DownloadManager.Query();
            request.setMimeType(mimeType);
            // The WebView's cookies for this URL are sent, so the download request carries the
            // same session as the page.
            String cookies = CookieManager.getInstance().getCookie(url);
            request.addRequestHeader("cookie", cookies);
            request.addRequestHeader("User-Agent", userAgent);
            request.addRequestHeader("Referer", this.activity.webView.getUrl());
            request.addRequestHeader("Content-Disposition", contentDisposition);
            request.setDescription("Downloading file...");
            // A null contentDisposition throws a NullPointerException by this point, so the catch
            // below only logs it and nothing is enqueued.
            contentDisposition.split(contentDisposition);
            // Example: `attachment; filename="report.pdf"; size=10` becomes `"report.pdf";
            // size=10`, is cut at the first ';' to `"report.pdf"`, and then loses its quotes to
            // give report.pdf.
            String fileName = contentDisposition.replace("attachment; filename=", "");
            int parameterEnd = fileName.indexOf(';');
            if (parameterEnd >= 0) {
                fileName = fileName.substring(0, parameterEnd);
            }
            fileName = fileName.replace("\"", "").trim();
            if (Build.VERSION.SDK_INT >= 33) {
                fileName = PackageFlags.urlDecode(fileName);
            }
            // Only the last path segment is kept. A name that ends up empty, ".", or ".." is
            // replaced by URLUtil.guessFileName, which works from the URL and the MIME type.
            fileName = baseName(fileName);
            if (fileName.isEmpty() || fileName.equals(".") || fileName.equals("..")) {
                fileName = URLUtil.guessFileName(url, null, mimeType);
            }
            request.setTitle(fileName);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The file goes to the app-specific Downloads folder under external storage, not to
            // the shared public Downloads folder.
            request.setDestinationInExternalFilesDir(this.activity.getApplicationContext(), Environment.DIRECTORY_DOWNLOADS, fileName);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
            downloadManager.enqueue(request);
            Toast.makeText(this.activity.getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cuts the name after whichever separator, '/' or '\', comes last. For example, in
     * `dir\sub/file.txt` the '/' is at index 7, which gives file.txt. With no separator the index
     * is -1, so the whole name is kept, trimmed.
     */
    private static String baseName(String name) {
        int separator = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(separator + 1).trim();
    }

}
