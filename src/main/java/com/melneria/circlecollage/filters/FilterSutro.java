/*
 * Builds a GPU filter chain that darkens by exposure, blends in a single-colour tone and then
 * darkens the edges.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;

/**
 * Filter group: dark, purple-brown.
 */
public class FilterSutro extends GPUImageFilterGroup {

	public FilterSutro(Context context) {
		// Exposure below 0 darkens. The monochrome step mixes in its RGBA colour at intensity 0.4,
		// so the original colours still partly show.
		super(Arrays.<GPUImageFilter>asList(new GPUImageExposureFilter(-0.3f), new GPUImageMonochromeFilter(0.4f, new float[]{0.5f, 0.35f, 0.45f, 1.0f}), new GPUImageVignetteFilter(new PointF(0.5f, 0.5f),
				new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
	}
}
