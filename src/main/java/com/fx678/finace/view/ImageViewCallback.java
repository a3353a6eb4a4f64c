package com.fx678.finace.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageViewCallback implements ImageCallback
{
  final ImageListAdapter adapter;

  ImageViewCallback(ImageListAdapter paramTextImageAdapter)
  {
    this.adapter = paramTextImageAdapter;
  }

  @Override
  public void onImageLoaded(Drawable paramDrawable, String paramString)
  {
    // The view is looked up by its url tag. It is null once the row shows another url or is off
    // screen, and then the image is dropped.
    ImageView localImageView = (ImageView)this.adapter.listView.findViewWithTag(paramString);
    if (localImageView != null)
      localImageView.setImageDrawable(paramDrawable);
  }
}
