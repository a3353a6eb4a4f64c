/*
 * Hands a fetched image to its ImageCallback together with the URL fixed at construction. The
 * no-argument Handler constructor binds it to the creating thread's looper, so the callback runs
 * there.
 */
package com.fx678.finace.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageResultHandler extends Handler
{
   
	final ImageLoader loader;
	private final ImageCallback callback;
	private final String url;

	ImageResultHandler(ImageLoader loader,
			ImageCallback callback, String url) {
		super();
		this.loader = loader;
		this.callback = callback;
		this.url = url;
	}

	@Override
	public void handleMessage(Message msg) {
		this.callback.onImageLoaded((Drawable) msg.obj, this.url);

	}

}
