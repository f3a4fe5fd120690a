/*
 * Sets up process-wide networking and image loading when the app starts: onCreate initialises the
 * shared image loader and then creates the single Volley queue that every static helper in the
 * volley package adds to and cancels from. The queue runs on a HurlStack whose rewriter sends each
 * URL through rewriteUrl, so setting the api.base system property redirects all requests to
 * another host while keeping their paths. options builds per-call image display settings, and
 * subclasses supply the uncaught-exception handler.
 */
package com.app.library.application;

import android.app.Application;
import android.graphics.Bitmap;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.app.library.exception.BaseExceptionHandler;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public abstract class BaseApplication extends Application
{
    /**
     * Null until onCreate runs, so getHttpQueues, requestCancell and every Volley helper must only
     * be used after that.
     */
    private static RequestQueue queues;
    private final boolean DEBUG = false ;

    @Override
    public void onCreate()
    {
        super.onCreate();
        initImageLoader();
        // Each request URL passes through rewriteUrl before HurlStack opens its connection.
        queues = Volley.newRequestQueue(getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String url) {
                return BaseApplication.rewriteUrl(url);
            }
        }));
    }

    protected void initImageLoader() {

        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(getApplicationContext());
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.discCacheFileNameGenerator(new Md5FileNameGenerator());
        // Disc cache is capped at 50 MB with file names taken from an MD5 hash of the image URI;
        // the memory cache below is limited to 2 MB.
        config.discCacheSize(50 * 1024 * 1024);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.threadPoolSize(3);
        config.writeDebugLogs();

        config.memoryCache( new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
              .memoryCacheSize(2 * 1024 * 1024);

        ImageLoader.getInstance().init(config.build());
    }

    /**
     * 返回一个DisplayImageOptions对象，用于ImageLoader
     */
    public static DisplayImageOptions options(int loadingResid, int emptyUriResid,
                                              int failResid) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // A resource id of 0 or less leaves that placeholder unset.
        if (loadingResid > 0) { builder.showImageOnLoading(loadingResid);  }
        if (emptyUriResid > 0) { builder.showImageForEmptyUri(emptyUriResid);  }
        if (failResid > 0) {  builder.showImageOnFail(failResid); }


        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.EXACTLY);
        // RGB_565 uses two bytes per pixel instead of four, halving bitmap memory but dropping
        // alpha.
        builder.bitmapConfig(Bitmap.Config.RGB_565).considerExifParams(true);
        return builder.build();
    }


    /**
     * 设置了系统属性api.base（如http://127.0.0.1:8080）时，用它替换url的协议和主机(含端口)，否则原样返回
     */
    public static String rewriteUrl(String url) {
        String base = System.getProperty("api.base");
        int start = url == null ? -1 : url.indexOf("://");
        if (base == null || base.isEmpty() || start < 0) {
            return url;
        }
        int path = url.indexOf('/', start + 3);
        return base.replaceAll("/+$", "") + (path < 0 ? "" : url.substring(path));
    }

    public abstract BaseExceptionHandler getDefaultUncaughtExceptionHandler();

    public static RequestQueue getHttpQueues() {
        return queues;
    }

    public static void requestCancell(String tag) {
        getHttpQueues().cancelAll(tag);
    }
}
