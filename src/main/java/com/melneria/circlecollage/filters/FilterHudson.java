/*
 * Builds a GPU filter chain that brightens slightly and then shifts the white balance.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Filter group: cool, bright.
 */
public class FilterHudson extends GPUImageFilterGroup {

	public FilterHudson(Context context) {
		// White balance takes a temperature and a tint. The temperature 4500 is below the filter's
		// neutral 5000, and a tint of 0 adds no green or magenta shift.
		super(Arrays.<GPUImageFilter>asList(new GPUImageBrightnessFilter(0.1f), new GPUImageWhiteBalanceFilter(4500.0f, 0.0f)));
	}
}
