/*
 * Downloads one image off the calling thread, stores it in the loader's imageCache as a soft
 * reference keyed by URL, and posts the drawable to the handler as a message with what 0, so the
 * callback runs on the handler's thread.
 */
package com.fx678.finace.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class ImageFetchThread extends Thread
{
    final ImageLoader loader;
    private final Handler handler;
    private final String url;

    ImageFetchThread(ImageLoader loader, String url, Handler handler)
    {
        this.loader = loader;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run()
    {
       Drawable drawable = ImageLoader.loadImageFromUrl(this.url);
        this.loader.imageCache.put(this.url, new SoftReference<Drawable>(drawable));
        Message message = this.handler.obtainMessage(0, drawable);
        this.handler.sendMessage(message);
    }
}
