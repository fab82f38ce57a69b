/*
 * Builds a GPU filter chain that turns the picture grey and then raises its contrast.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGrayscaleFilter;

/**
 * Filter group: black and white.
 */
public class FilterInkwell extends GPUImageFilterGroup {

	public FilterInkwell(Context context) {
		// Grayscale must run first so that the contrast boost spreads grey tones, not colours.
		super(Arrays.<GPUImageFilter>asList(new GPUImageGrayscaleFilter(), new GPUImageContrastFilter(1.2f)));
	}
}
