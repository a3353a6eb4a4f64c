/*
 * Puts a finished download into the row whose ImageView is tagged with that URL; if no view in the
 * list currently carries the tag, the image is dropped.
 */
package com.fx678.finace.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageViewCallback implements ImageCallback
{
  final ImageListAdapter adapter;

  ImageViewCallback(ImageListAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public void onImageLoaded(Drawable drawable, String url)
  {
    ImageView imageView = (ImageView)this.adapter.listView.findViewWithTag(url);
    if (imageView != null)
      imageView.setImageDrawable(drawable);
  }
}
