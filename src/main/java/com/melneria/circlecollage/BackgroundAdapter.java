/*
 * Feeds a RecyclerView one image tile per drawable resource id in the given array.
 * onCreateViewHolder delegates to createHolder, which inflates list_bg_item, and onBindViewHolder
 * casts to BackgroundHolder and paints the id at that position as the tile's background.
 */
package com.melneria.circlecollage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BackgroundAdapter extends RecyclerView.Adapter
{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Drawable resource ids, one per row; its length is the item count and each bound position
	 * indexes it, so the array must not shrink while the list shows it.
	 */
	private int[] backgrounds;

	class BackgroundHolder extends RecyclerView.ViewHolder
	{
		ImageView imageView;

		public BackgroundHolder(View itemView)
		{
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.bgImageView);
		}
	}

	BackgroundAdapter(Context context, int[] backgrounds)
	{
		this.context = context;		
		this.backgrounds = backgrounds;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount()
	{
		return backgrounds.length;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The cast holds because createHolder builds every holder this adapter hands out.
		bindView((BackgroundHolder) holder, position);
	}

	public void bindView(BackgroundHolder holder, final int position)
	{	
		holder.imageView.setBackgroundResource(backgrounds[position]);

		// Click listener without action
		holder.imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{

			}
		});
	}

	public BackgroundHolder createHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.list_bg_item, parent, false);
		BackgroundHolder holder = new BackgroundHolder(view);
		return holder;
	}
}
