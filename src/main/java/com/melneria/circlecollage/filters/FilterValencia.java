/*
 * Builds a GPU filter chain from a slight exposure raise, a channel scale with red up and blue
 * down, and a shared tone curve.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;

/**
 * Filter group: warm, faded.
 */
public class FilterValencia extends GPUImageFilterGroup {

	public FilterValencia(Context context) {
		// The tone curve comes from FilterRise, so both filters read the same curve resource.
		super(Arrays.<GPUImageFilter>asList(new GPUImageExposureFilter(0.1f), new GPUImageRGBFilter(1.08f, 1.0f, 0.92f), FilterRise.toneCurve(context)));
	}
}
