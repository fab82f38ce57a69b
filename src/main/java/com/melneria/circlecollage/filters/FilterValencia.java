package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.ap;
import jp.co.cyberagent.android.gpuimage.u;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Filter group: warm, faded.
 */
public class FilterValencia extends w {

	public FilterValencia(Context context) {
		super(Arrays.<v>asList(new u(0.1f), new ap(1.08f, 1.0f, 0.92f), FilterRise.toneCurve(context)));
	}
}
