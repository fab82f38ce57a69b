/*
 * Builds a GPU filter chain that shifts the white balance with a tint, raises contrast and then
 * darkens the edges.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageWhiteBalanceFilter;

/**
 * Filter group: burnt, aged.
 */
public class FilterToaster extends GPUImageFilterGroup {

	public FilterToaster(Context context) {
		// The temperature 6500 is above the neutral 5000, and a tint of 0.1 is a small shift. The
		// vignette settings match the other vignetted filters.
		super(Arrays.<GPUImageFilter>asList(new GPUImageWhiteBalanceFilter(6500.0f, 0.1f), new GPUImageContrastFilter(1.2f), new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
				new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
	}
}
