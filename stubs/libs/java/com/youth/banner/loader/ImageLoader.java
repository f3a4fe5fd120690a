// Stand-in for youth5201314's banner ImageLoader (com.youth.banner.loader): the app's loader
// puts the image at path into the banner's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
