package com.fx678.finace.view;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * Passes each posted image, with its url, to the callback on the thread whose looper was current
 * when this handler was created.
 */
class ImageResultHandler extends Handler
{
   
	final ImageLoader loader;
	private final ImageCallback callback;
	private final String url;

	ImageResultHandler(ImageLoader paramLoader,
			ImageCallback paramImageCallback, String paramString) {
		super();
		this.loader = paramLoader;
		this.callback = paramImageCallback;
		this.url = paramString;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		this.callback.onImageLoaded((Drawable) paramMessage.obj, this.url);

	}

}
