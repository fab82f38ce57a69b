/*
 * Builds a GPU filter chain with strong contrast, reduced saturation and a cast with more red and
 * less blue.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

/**
 * Filter group: high contrast, metallic.
 */
public class FilterBrannan extends GPUImageFilterGroup {

	public FilterBrannan(Context context) {
		// Filters apply in list order. Saturation below 1.0 moves colours toward grey, and green
		// at 1.0 is unchanged.
		super(Arrays.<GPUImageFilter>asList(new GPUImageContrastFilter(1.4f), new GPUImageSaturationFilter(0.7f), new GPUImageRGBFilter(1.05f, 1.0f, 0.9f)));
	}
}
