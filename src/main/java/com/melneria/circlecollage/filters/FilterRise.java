package com.melneria.circlecollage.filters;

import android.content.Context;

import com.melneria.circlecollage.R;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.as;
import jp.co.cyberagent.android.gpuimage.ba;
import jp.co.cyberagent.android.gpuimage.u;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Filter group: soft glow.
 */
public class FilterRise extends w {

	public FilterRise(Context context) {
		super(Arrays.<v>asList(new u(0.2f), new as(0.9f), toneCurve(context)));
	}

	/** The tone curve from the app's curve file. */
	static ba toneCurve(Context context) {
		ba curve = new ba();
		curve.a(context.getResources().openRawResource(R.raw.tone_cuver_sample));
		return curve;
	}
}
