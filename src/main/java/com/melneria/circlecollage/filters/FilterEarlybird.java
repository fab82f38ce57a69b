/*
 * Builds a GPU filter chain that tones the picture sepia, adjusts its gamma and darkens the edges.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSepiaFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Filter group: sepia with a vignette.
 */
public class FilterEarlybird extends GPUImageFilterGroup {

	public FilterEarlybird(Context context) {
		// Sepia runs first, so gamma works on the toned image. The vignette uses the same centre,
		// black colour and 0.3 to 0.75 range as the other vignetted filters.
		super(Arrays.<GPUImageFilter>asList(new GPUImageSepiaFilter(), new GPUImageGammaFilter(1.2f), new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
				new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
	}
}
