package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.ap;
import jp.co.cyberagent.android.gpuimage.as;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Filter group: high contrast, metallic.
 */
public class FilterBrannan extends w {

	public FilterBrannan(Context context) {
		super(Arrays.<v>asList(new m(1.4f), new as(0.7f), new ap(1.05f, 1.0f, 0.9f)));
	}
}
