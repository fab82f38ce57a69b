/*
 * Builds a GPU filter chain that brightens slightly, then scales red and green up and blue down.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageRGBFilter;

/**
 * Filter group: yellow, washed out.
 */
public class FilterWalden extends GPUImageFilterGroup {

	public FilterWalden(Context context) {
		// Brightness is neutral at 0 and the channel factors are neutral at 1.0, so these are
		// small shifts.
		super(Arrays.<GPUImageFilter>asList(new GPUImageBrightnessFilter(0.1f), new GPUImageRGBFilter(1.05f, 1.05f, 0.85f)));
	}
}
