/*
 * Wraps the Android DownloadManager to fetch one URL into the public Downloads folder and react
 * when it finishes. The constructor registers a completion receiver and builds a single Request
 * whose file name depends on shortName: "apk" gets a fixed name and "xls" keeps the URL's last
 * segment. enqueue sets the title and description, submits the request and keeps the returned id.
 * The inner receiver compares each completion broadcast's id with that stored id. For "apk" it
 * looks up the finished file's local URI and launches an installer intent, and for "xls" it shows
 * a toast.
 */
package com.app.library.util;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;

/**
 * 实现文件下载
 */
public class FileDownLoad {

    /**
     * Id of the current download; 0 means nothing has been enqueued. enqueue uses it to cancel an
     * earlier download, and the receiver matches broadcasts against it.
     */
    private long id;
    /**
     * Created with the object so the constructor can register it; the apk branch sets it to null
     * after unregistering it.
     */
    private RequestCompleteReceiver completeReceiver = new RequestCompleteReceiver();
    private DownloadManager manager;
    private DownloadManager.Request request;
    /**
     * Holds shortName; it picks both the destination naming and which completion branch runs. Any
     * other value gets no explicit destination and no completion handling.
     */
    private String type;

    public FileDownLoad(Context context, String downLoadURL, String shortName) {
        context.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        type = shortName;
        manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        request = new DownloadManager.Request(Uri.parse(downLoadURL));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);//只允许在wifi和数据流量下下载
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//下载时及完成后在通知栏显示
        }
        request.setVisibleInDownloadsUi(true);
        // A destination is set only when external storage is mounted; otherwise the request keeps
        // the DownloadManager default location.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!file.exists()) {
                file.mkdirs();
            }
            Log.e("TAG", file.getAbsolutePath());
            if ("apk".equals(shortName)) {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "ybs.apk");
            } else if ("xls".equals(shortName)) {
                //通知栏上下载文件名称：根据下载地址得到文件名称
                String fileName = downLoadURL.substring(downLoadURL.lastIndexOf("/"));
                Log.e("xls下载地址", Environment.DIRECTORY_DOWNLOADS + fileName);
                // fileName keeps the leading slash, so "…/files/a.xls" gives "/a.xls", which is
                // used as the subpath under Downloads.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            }
        }
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        // The extension is taken from the URL, e.g. "…/a.xls" gives "xls"; for an unknown
        // extension getMimeTypeFromExtension returns null.
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(downLoadURL));
        request.setMimeType(mimeString);
    }

    /**
     * 在下载之前，设置文件名等属性
     * @param context
     */
    public void enqueue(Context context, String fileTitle, String fileDescription) {
        // Calling enqueue again removes the previous download before submitting the same request,
        // so only one download per instance is tracked.
        if (id != 0) {
            manager.remove(id);
            id = 0;
        }
        request.setTitle(fileTitle);
        request.setDescription(fileDescription);
        id = manager.enqueue(request);
    }

    /**
     * 通过广播进行下载完成后的操作，比如可以打开安装文件
     */
    class RequestCompleteReceiver extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action) && "apk".equals(type)) {
                long reference = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                if (reference == id) {
                    // Unregistering first means this receiver handles at most one matching apk
                    // completion.
                    context.unregisterReceiver(completeReceiver);//注销广播接收器
                    completeReceiver = null;
                    DownloadManager.Query query = new DownloadManager.Query();
                    // The query filters by this download's id and a successful status.
                    query.setFilterById(id);
                    query.setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL);
                    Cursor cursor = manager.query(query);
                    // Stays empty when no row has a successful status, for example after a failed
                    // download; then no installer is launched.
                    String uri = "";
                    if (cursor.moveToFirst()) {//得到下载文件存储的具体路径
                        uri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        Log.e("下载路径uri", uri);
                    }
                    cursor.close();
                    Toast.makeText(context, "新版本下载完成", Toast.LENGTH_SHORT).show();
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    // Needed because the receiver's context is not an Activity.
                    installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // When storage is mounted the DownloadManager URI is used as is; otherwise it
                    // is turned into a file path and a file URI.
                    if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                        if (!TextUtils.isEmpty(uri)) {
                            installIntent.setDataAndType(Uri.parse(uri), "application/vnd.android.package-archive");
                        }
                    } else {
                        String path = getFilePathFromUri(context, Uri.parse(uri));
                        File file = path == null ? null : new File(path);
                        if (file != null) {
                            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                        }
                    }
                    // Starts the installer only if one of the branches above attached data.
                    if (installIntent.getData() != null) {
                        context.startActivity(installIntent);//打开安装文件
                    }
                }
            } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action) && "xls".equals(type)
                    && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0) == id) {
                // The xls branch only unregisters and notifies; it opens nothing.
                context.unregisterReceiver(completeReceiver);
                Toast.makeText(context, "数据报表下载完成", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 根据Uri获取文件路径
     *
     * @param context
     * @param uri
     * @return
     */
    public String getFilePathFromUri(Context context, Uri uri) {
        // The content scheme reads the DATA column of the first row, the file scheme uses the URI
        // path, and any other scheme returns null.
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            ContentResolver cr = context.getContentResolver();
            Cursor cursor = cr.query(uri, projection, null, null, null);
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(projection[0]);
            path = cursor.getString(column_index);
            cursor.close();
        } else if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            File f = new File(uri.getPath());
            path = f.getAbsolutePath();
        }
        return path;
    }
}
