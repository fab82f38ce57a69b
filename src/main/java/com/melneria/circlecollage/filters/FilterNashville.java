/*
 * Builds a GPU filter chain that lifts the shadows and then tints toward red and blue.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;

/**
 * Filter group: pink, lifted shadows.
 */
public class FilterNashville extends GPUImageFilterGroup {

	public FilterNashville(Context context) {
		// Shadows at 0.3 brighten dark areas, while highlights at 1.0 leave bright areas as they
		// are. Red and blue are scaled by 1.1.
		super(Arrays.<GPUImageFilter>asList(new GPUImageHighlightShadowFilter(0.3f, 1.0f), new GPUImageRGBFilter(1.1f, 1.0f, 1.1f)));
	}
}
