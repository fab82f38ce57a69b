/*
 * Builds a GPU filter chain from a small exposure raise, slightly lower saturation and a tone
 * curve loaded from a raw resource.
 */
package com.melneria.circlecollage.filters;

import android.content.Context;

import com.melneria.circlecollage.R;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;

/**
 * Filter group: soft glow.
 */
public class FilterRise extends GPUImageFilterGroup {

	public FilterRise(Context context) {
		// toneCurve is called inside the super call, before the object exists, so it has to be
		// static and take the context as an argument.
		super(Arrays.<GPUImageFilter>asList(new GPUImageExposureFilter(0.2f), new GPUImageSaturationFilter(0.9f), toneCurve(context)));
	}

	/** The tone curve from the app's curve file. */
	static GPUImageToneCurveFilter toneCurve(Context context) {
		GPUImageToneCurveFilter curve = new GPUImageToneCurveFilter();
		// FilterValencia also calls this method, so changing the curve resource or how it is
		// loaded changes both filters.
		curve.setFromCurveFileInputStream(context.getResources().openRawResource(R.raw.tone_cuver_sample));
		return curve;
	}
}
