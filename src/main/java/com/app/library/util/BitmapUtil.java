/*
 * Decodes a downscaled image file in two passes: a bounds-only read to learn the size, then a real
 * decode with a power-of-two sample size.
 */
package com.app.library.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片工具
 */
public class BitmapUtil {

    /**
     * 按目标宽高采样读取图片，避免加载原图；无法解码时返回null
     */
    public static Bitmap getSmallBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles sampleSize while another halving still leaves both sides at least the requested
        // size; e.g. 4000x3000 for 1000x700: 2000x1500 and 1000x750 pass, 500 fails, so sampleSize
        // is 4.
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
