/*
 * Builds a GPU filter chain that boosts saturation, then contrast, and then darkens the corners.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Filter group: saturated with dark corners.
 */
public class FilterLomo extends GPUImageFilterGroup {

	public FilterLomo(Context context) {
		// Saturation runs before contrast here, the reverse of FilterHefe. The vignette is black
		// and centred, and it darkens from 0.3 to 0.75.
		super(Arrays.<GPUImageFilter>asList(new GPUImageSaturationFilter(1.5f), new GPUImageContrastFilter(1.3f), new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
				new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
	}
}
