package com.melneria.circlecollage.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.ai;
import jp.co.cyberagent.android.gpuimage.bc;
import jp.co.cyberagent.android.gpuimage.u;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Filter group: dark, purple-brown.
 */
public class FilterSutro extends w {

	public FilterSutro(Context context) {
		super(Arrays.<v>asList(new u(-0.3f), new ai(0.4f, new float[]{0.5f, 0.35f, 0.45f, 1.0f}), new bc(new PointF(0.5f, 0.5f),
				new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
	}
}
