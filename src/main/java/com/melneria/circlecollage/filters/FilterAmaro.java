/*
 * Builds a GPU filter chain that brightens, adds a little contrast and then darkens the edges
 * toward black.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Filter group: bright, with a soft vignette.
 */
public class FilterAmaro extends GPUImageFilterGroup {

	public FilterAmaro(Context context) {
		// Brightness is neutral at 0. The vignette is black and centred at half width and height,
		// begins at 0.3 and is full by 0.75.
		super(Arrays.<GPUImageFilter>asList(new GPUImageBrightnessFilter(0.1f), new GPUImageContrastFilter(1.1f), new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
				new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
	}
}
