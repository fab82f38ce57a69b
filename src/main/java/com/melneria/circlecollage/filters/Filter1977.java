package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.ap;
import jp.co.cyberagent.android.gpuimage.as;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Filter group: warm, faded pinks.
 */
public class Filter1977 extends w {

	public Filter1977(Context context) {
		super(Arrays.<v>asList(new m(1.1f), new as(1.3f), new ap(1.1f, 0.95f, 1.05f)));
	}
}
