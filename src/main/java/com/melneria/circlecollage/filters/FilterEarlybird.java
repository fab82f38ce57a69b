package com.melneria.circlecollage.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.au;
import jp.co.cyberagent.android.gpuimage.bc;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;
import jp.co.cyberagent.android.gpuimage.x;

/**
 * Filter group: sepia with a vignette.
 */
public class FilterEarlybird extends w {

	public FilterEarlybird(Context context) {
		super(Arrays.<v>asList(new au(), new x(1.2f), new bc(new PointF(0.5f, 0.5f),
				new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
	}
}
