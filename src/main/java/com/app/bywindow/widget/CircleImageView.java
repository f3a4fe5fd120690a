/*
 * Draws the image as a circle that fills the shorter side of the padded area. The image is scaled
 * so its shorter side matches the circle's diameter and is centred on it, which crops the longer
 * side. onDraw turns whatever drawable is set into a bitmap through toBitmap and paints it as a
 * shader-filled circle, in place of ImageView's own drawing.
 */
package com.app.bywindow.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片按中心裁剪后画在内切圆中
 */
public class CircleImageView extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw to hold the scale and centring transform for the shader.
     */
    private final Matrix matrix = new Matrix();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Bitmap bitmap = toBitmap(getDrawable());
        // The content size excludes padding. When the area is empty or there is no drawable,
        // nothing is drawn.
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (bitmap == null || w <= 0 || h <= 0) {
            return;
        }
        float size = Math.min(w, h);
        // For example, a padded area of 200 by 100 and a 400 by 300 bitmap give size 100 and scale
        // 100/300, so the bitmap becomes about 133 by 100.
        float scale = size / Math.min(bitmap.getWidth(), bitmap.getHeight());
        float cx = getPaddingLeft() + w / 2f, cy = getPaddingTop() + h / 2f;
        matrix.setScale(scale, scale);
        // Translating by the centre minus half the scaled size centres the image on the circle. In
        // the example without padding, x shifts by 100 - 66.7 = 33.3 and y by 50 - 50 = 0, so
        // about 33 pixels are cropped from each side.
        matrix.postTranslate(cx - bitmap.getWidth() * scale / 2f, cy - bitmap.getHeight() * scale / 2f);
        // CLAMP repeats edge pixels beyond the bitmap, but the centred circle stays within the
        // scaled image, because its diameter equals the image's shorter scaled side.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, size / 2f, paint);
    }

    /**
     * A bitmap drawable is used directly. Any other drawable is rendered on every draw into a new
     * ARGB_8888 bitmap at its intrinsic size. When the drawable reports no intrinsic size, as a
     * colour drawable does, the view size (at least 1 pixel) is used instead.
     */
    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int bw = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(getWidth(), 1);
        int bh = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(bw, bh, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        drawable.setBounds(0, 0, bw, bh);
        drawable.draw(c);
        return bitmap;
    }
}
