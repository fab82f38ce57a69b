/*
 * Builds a GPU filter chain that lifts contrast and saturation slightly, then tints by scaling red
 * and blue up and green down.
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
 * Filter group: warm, faded pinks.
 */
public class Filter1977 extends GPUImageFilterGroup {

	public Filter1977(Context context) {
		// The group runs its filters in list order, and 1.0 leaves contrast or a channel
		// unchanged.
		super(Arrays.<GPUImageFilter>asList(new GPUImageContrastFilter(1.1f), new GPUImageSaturationFilter(1.3f), new GPUImageRGBFilter(1.1f, 0.95f, 1.05f)));
	}
}
