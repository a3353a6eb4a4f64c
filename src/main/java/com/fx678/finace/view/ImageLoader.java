/*
 * Looks images up by URL in a map of soft references. On a miss, loadDrawable starts an
 * ImageFetchThread and returns null, and the image later reaches the callback through an
 * ImageResultHandler built with the same URL.
 */
package com.fx678.finace.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片异步加载，加载过的图片以软引用缓存
 */
public class ImageLoader
{
    // ImageFetchThread 在后台线程写入，getView 在主线程读取
    Map<String, SoftReference<Drawable>> imageCache = new ConcurrentHashMap<String, SoftReference<Drawable>>();

    /**
     * 缓存中有就直接返回；否则在后台线程加载，返回 null，图片加载完成后交给 callback
     */
    public Drawable loadDrawable(String imageUrl, ImageCallback callback)
    {
        SoftReference<Drawable> softReference = this.imageCache.get(imageUrl);
        // The garbage collector may clear a soft reference under memory pressure; get() then
        // returns null, and the image is fetched again.
        Drawable cached = softReference == null ? null : softReference.get();
        if (cached != null)
            return cached;
        Handler handler = new ImageResultHandler(this, callback, imageUrl);
        // Every miss starts a new thread, so repeated calls for one URL before it is cached each
        // fetch it separately.
        new ImageFetchThread(this, imageUrl, handler).start();
        return null;
    }

    /**
     * 阻塞的网络读取，加载失败返回 null
     */
    public static Drawable loadImageFromUrl(String url)
    {
        try
        {
            // This call blocks on the network, so it must not run on the main thread.
            InputStream inputStream = new URL(url).openStream();
            Drawable drawable = Drawable.createFromStream(inputStream, "src");
            inputStream.close();
            return drawable;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
