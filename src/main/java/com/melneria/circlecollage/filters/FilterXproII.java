/*
 * Builds a GPU filter chain that raises contrast, rotates hue and then darkens the edges toward
 * black.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Filter group: cross processed.
 */
public class FilterXproII extends GPUImageFilterGroup {

	public FilterXproII(Context context) {
		// The hue filter takes an angle in degrees, so 20 turns every hue a short way round the
		// colour wheel before the vignette is applied.
		super(Arrays.<GPUImageFilter>asList(new GPUImageContrastFilter(1.3f), new GPUImageHueFilter(20.0f), new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
				new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
	}
}
