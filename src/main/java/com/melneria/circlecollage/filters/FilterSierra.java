/*
 * Builds a GPU filter chain that lowers contrast, then lifts shadows and dims highlights slightly.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageHighlightShadowFilter;

/**
 * Filter group: faded, soft.
 */
public class FilterSierra extends GPUImageFilterGroup {

	public FilterSierra(Context context) {
		// Contrast 0.8 is under the neutral 1.0. Highlights at 0.9 are just under the neutral 1.0,
		// which softens bright areas a little.
		super(Arrays.<GPUImageFilter>asList(new GPUImageContrastFilter(0.8f), new GPUImageHighlightShadowFilter(0.4f, 0.9f)));
	}
}
