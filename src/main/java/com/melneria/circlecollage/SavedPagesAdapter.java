/*
 * Backs a grid of saved collages, where each cell's list entry is a file path that is decoded into
 * a small thumbnail.
 */
package com.melneria.circlecollage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * One cell per saved collage, showing the picture decoded small. Tapping a cell opens the share
 * and delete options for its file.
 */
public class SavedPagesAdapter extends BaseAdapter
{
	private Context context;
	/**
	 * The caller's list is stored as given, so changes to it show after the adapter is notified.
	 */
	private List<String> savedPages;

	SavedPagesAdapter(Context context, List<String> savedPages)
	{
		this.context = context;
		this.savedPages = savedPages;
	}

	@Override
	public int getCount()
	{
		return savedPages.size();
	}

	@Override
	public Object getItem(int position)
	{
		return savedPages.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position doubles as the id, so ids are only stable while the list keeps its order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ImageView imageView = (ImageView) convertView;
		// Only a new view gets its layout and crop settings, and a recycled view keeps them.
		if (imageView == null) {
			imageView = new ImageView(context);
			int height = context.getResources().getDimensionPixelSize(android.R.dimen.thumbnail_height);
			imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		}
		final String path = savedPages.get(position);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 4 decodes a quarter of the width and height, so a 4000 x 3000 file
		// becomes 1000 x 750.
		options.inSampleSize = 4;
		imageView.setImageBitmap(BitmapFactory.decodeFile(path, options));
		// The listener is set again on every bind, so a recycled cell opens the options for its
		// current path.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				ViewSavedPageActivity.getInstance().showOptionsDialog(path);
			}
		});
		return imageView;
	}
}
