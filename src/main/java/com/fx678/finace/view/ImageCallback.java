/*
 * Invoked by ImageResultHandler; ImageViewCallback matches the URL against view tags.
 */
package com.fx678.finace.view;

import android.graphics.drawable.Drawable;

/**
 * 图片加载完成后的回调，参数为加载到的图片和对应的地址。
 */
public interface ImageCallback
{
    public abstract void onImageLoaded(Drawable drawable, String url);
}
