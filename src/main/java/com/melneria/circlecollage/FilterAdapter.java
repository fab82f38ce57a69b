/*
 * Adds nothing to BackgroundAdapter; it only passes the filter thumbnail ids to its constructor.
 */
package com.melneria.circlecollage;

import android.content.Context;

/**
 * Shows one thumbnail per filter, in the order of MasterActivity's FilterFactory.filters.
 */
public class FilterAdapter extends BackgroundAdapter
{
	FilterAdapter(Context context, int[] filterThumbs)
	{
		super(context, filterThumbs);
	}
}
