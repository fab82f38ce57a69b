package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.aa;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Filter group: faded, soft.
 */
public class FilterSierra extends w {

	public FilterSierra(Context context) {
		super(Arrays.<v>asList(new m(0.8f), new aa(0.4f, 0.9f)));
	}
}
