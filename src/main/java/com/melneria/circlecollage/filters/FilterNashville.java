package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.aa;
import jp.co.cyberagent.android.gpuimage.ap;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Filter group: pink, lifted shadows.
 */
public class FilterNashville extends w {

	public FilterNashville(Context context) {
		super(Arrays.<v>asList(new aa(0.3f, 1.0f), new ap(1.1f, 1.0f, 1.1f)));
	}
}
