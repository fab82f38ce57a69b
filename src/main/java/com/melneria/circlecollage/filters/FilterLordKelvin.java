/*
 * Builds a GPU filter chain that shifts the white balance and then raises saturation a little.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Filter group: warm, washed out.
 */
public class FilterLordKelvin extends GPUImageFilterGroup {

	public FilterLordKelvin(Context context) {
		// The temperature 7000 is above the filter's neutral 5000, and a tint of 0 adds no shift.
		// Saturation 1.2 is just over neutral.
		super(Arrays.<GPUImageFilter>asList(new GPUImageWhiteBalanceFilter(7000.0f, 0.0f), new GPUImageSaturationFilter(1.2f)));
	}
}
