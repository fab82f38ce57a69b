/*
 * Feeds a RecyclerView one swatch per color string. createHolder inflates list_color_item, and on
 * bind the swatch at each position is filled with that position's string parsed as a color.
 */
package com.melneria.circlecollage;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ColorAdapter extends RecyclerView.Adapter
{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Strings in a form Color.parseColor accepts, such as "#FF0000" for opaque red or "#80FF0000"
	 * for half-transparent red; an unparseable one throws IllegalArgumentException when its row is
	 * bound.
	 */
	private String[] colors;

	class ColorHolder extends RecyclerView.ViewHolder
	{
		ImageView imageView;

		public ColorHolder(View itemView)
		{
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.colorImageView);
		}
	}

	ColorAdapter(Context context, String[] colors)
	{
		this.context = context;		
		this.colors = colors;
		  
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount()
	{
		return colors.length;
	}

	

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The cast holds because every holder comes from createHolder.
		bindView((ColorHolder) holder, position);
	}

	public void bindView(ColorHolder holder, final int position)
	{	
		holder.imageView.setBackgroundColor(Color.parseColor(colors[position]));

		// Click listener without action
		holder.imageView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v)
			{			
				
			}
		});
	}

	public ColorHolder createHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.list_color_item, parent, false);
		ColorHolder holder = new ColorHolder(view);
		return holder;
	}
}
