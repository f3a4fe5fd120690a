/*
 * Resolves an image Uri to a file path: document Uris are split into type and id and resolved by
 * their provider authority, other Uris go to imgUriToPath, which returns a file Uri's path
 * directly and asks queryData for a content Uri's _data column. Every Uri that cannot be resolved
 * yields null.
 */
package com.app.library.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 把图片的Uri转换为文件路径
 */
public class UriUtil {

    /**
     * 支持file、content以及文档(DocumentsProvider)类型的Uri，无法得到路径时返回null
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // Document ids have the form type:id, e.g. "image:42" splits into "image" and "42";
            // split[1] is the part used below.
            String[] split = docId.split(":");
            switch (uri.getAuthority()) {
                case "com.android.externalstorage.documents":
                    // External-storage document ids hold a path relative to the storage root, so
                    // it is appended to the external storage directory.
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                case "com.android.providers.media.documents":
                    // Media documents are looked up by _ID in the external images table.
                    return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
                default:
                    return null;
            }
        }
        return imgUriToPath(context, uri);
    }

    /**
     * file类型直接取路径，content类型查询其_data列
     */
    public static String imgUriToPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Any scheme other than file, content included, is queried through the resolver.
        return queryData(context, uri, null, null);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, selection, args, null);
        if (cursor == null) {
            return null;
        }
        try {
            // A null cursor or an empty result gives null; getColumnIndexOrThrow throws if the
            // provider did not return the _data column.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            // Closing in finally releases the cursor on both the return and an exception.
            cursor.close();
        }
    }
}
