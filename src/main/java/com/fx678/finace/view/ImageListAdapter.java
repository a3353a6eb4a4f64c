/*
 * Fills list rows with a title and an image. When ImageLoader.loadDrawable returns a drawable it
 * is shown at once; otherwise ImageViewCallback sets it after the download. Each row's ImageView
 * is tagged with its URL so the callback can find, through the list view, whichever row still
 * shows that URL; a recycled row carries its new item's tag, so a late image only lands on a row
 * showing that URL.
 */
package com.fx678.finace.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.byhqhdw.finance.R;

import java.util.List;

/**
 * 
 * 带图片和文字的列表Adapter，图片异步加载
 * 
 */
public class ImageListAdapter extends ArrayAdapter
{

	private ImageLoader imageLoader;
	ListView listView;

	public ImageListAdapter(Activity context, List list,ListView listView)
	{
		// Resource id 0 is passed because getView inflates its own row layout.
		super(context, 0, list);

		this.listView = listView;
		this.imageLoader = new ImageLoader();
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent)
	{
		Activity context = (Activity) getContext();
        ViewHolder viewHolder = null;

		// A new row gets a ViewHolder stored as its tag; a recycled row reuses it, so its child
		// lookups happen once per row view.
		if (convertView == null)
		{
			LayoutInflater inflater = context.getLayoutInflater();
			convertView = inflater.inflate(R.layout.textimageitem, null);

            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

		TextImageItem item = (TextImageItem) getItem(pos);
		String url = item.getImageUrl();
		ImageView imageView = viewHolder.getIconView();
		// This tag is what ImageViewCallback searches for; setting it replaces the tag left by the
		// row's previous item.
		imageView.setTag(url);
		Drawable cachedImage = this.imageLoader.loadDrawable(url,
				new ImageViewCallback(this));
		// When nothing comes back here, a recycled row drops its old image and setting the new one
		// is left to the callback.
		if (cachedImage != null)
			imageView.setImageDrawable(cachedImage);
		else
			imageView.setImageDrawable(null);

		viewHolder.getTitleView().setText(item.getText());

		return convertView;
	}

}
