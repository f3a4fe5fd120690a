/*
 * Uploads one bitmap as a JPEG together with text form fields in a single multipart POST on a new
 * background thread. uploadFile captures the listener at call time and compresses the image, then
 * reports the image size through initUpload. It then streams the fields, the image part and the
 * closing boundary, reads the reply, and reports a result code and message through onUploadDone.
 * All three callbacks run on that background thread, so UI work in them must be posted to the main
 * thread.
 */
package com.app.bywindow.util;

import android.graphics.Bitmap;

import com.app.library.application.BaseApplication;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 图片上传：在工作线程以 multipart/form-data POST，结果在该线程回调 onUploadDone
 */
public class UploadUtil {
    /**
     * These are the result codes given to onUploadDone: 1 only for an HTTP 200 reply, and 3 for
     * any other status or an exception.
     */
    public static final int UPLOAD_SUCCESS_CODE = 1;
    public static final int UPLOAD_SERVER_ERROR_CODE = 3;
    private static UploadUtil uploadUtil;
    private OnUploadProcessListener onUploadProcessListener;

    public static synchronized UploadUtil getInstance() {
        if (uploadUtil == null) {
            uploadUtil = new UploadUtil();
        }
        return uploadUtil;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener onUploadProcessListener) {
        this.onUploadProcessListener = onUploadProcessListener;
    }

    /**
     * @param bitmap  图片（JPEG 上传）
     * @param fileKey 文件字段名
     * @param url     地址（经 api.base 改写）
     * @param params  其他表单字段
     */
    public void uploadFile(final Bitmap bitmap, final String fileKey, final String url, final Map<String, String> params) {
        // The listener is read once before the thread starts, so a listener set later does not
        // affect an upload already in progress.
        final OnUploadProcessListener listener = onUploadProcessListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String message;
                try {
                    ByteArrayOutputStream image = new ByteArrayOutputStream();
                    // The whole JPEG at quality 90 is built in memory first, so its size is known
                    // before anything is sent.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, image);
                    listener.initUpload(image.size());
                    // A fresh random UUID serves as the multipart boundary for each upload.
                    String boundary = UUID.randomUUID().toString();
                    HttpURLConnection conn = (HttpURLConnection) new URL(BaseApplication.rewriteUrl(url)).openConnection();
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(60000);
                    // Enabling output makes HttpURLConnection send the request as a POST.
                    conn.setDoOutput(true);
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = conn.getOutputStream();
                    // Each text field becomes its own part, written in the map's iteration order
                    // before the file part.
                    for (Map.Entry<String, String> e : params.entrySet()) {
                        out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
                                + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
                    }
                    // The file part uses fileKey both as the field name and, with .jpg appended,
                    // as the file name, so fileKey avatar gives filename avatar.jpg.
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKey + "\"; filename=\""
                            + fileKey + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
                    out.write(image.toByteArray());
                    // Called once with the full size after all image bytes are written, not in
                    // increments.
                    listener.onUploadProcess(image.size());
                    out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
                    out.close();
                    int status = conn.getResponseCode();
                    // Statuses of 400 and above are read from the error stream so the server's
                    // text is still available. A null stream yields an empty body.
                    InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while (in != null && (n = in.read(buf)) != -1) {
                        body.write(buf, 0, n);
                    }
                    conn.disconnect();
                    message = body.toString("UTF-8");
                    try {
                        // If the body is JSON, its msg field replaces the raw text. A body that is
                        // not JSON, or that has no msg, is passed on unchanged.
                        message = new JSONObject(message).optString("msg", message);
                    } catch (Exception ignored) {
                    }
                    // Only exactly 200 counts as success, so a 201 reply is reported with code 3
                    // and the server text.
                    code = status == HttpURLConnection.HTTP_OK ? UPLOAD_SUCCESS_CODE : UPLOAD_SERVER_ERROR_CODE;
                } catch (Exception e) {
                    e.printStackTrace();
                    code = UPLOAD_SERVER_ERROR_CODE;
                    // Any exception, from compression through reading the reply, becomes code 3
                    // with the exception message appended to the prefix.
                    message = "上传失败：" + e.getMessage();
                }
                listener.onUploadDone(code, message);
            }
        }).start();
    }

    /**
     * In a run without exceptions, the calls come in the order initUpload, onUploadProcess,
     * onUploadDone, all on the upload thread.
     */
    public interface OnUploadProcessListener {
        /**
         * 上传完成（在上传线程回调）
         */
        void onUploadDone(int responseCode, String message);

        /**
         * 已上传的字节数
         */
        void onUploadProcess(int uploadSize);

        /**
         * 待上传的字节数
         */
        void initUpload(int fileSize);
    }
}
