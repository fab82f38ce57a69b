package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;
import jp.co.cyberagent.android.gpuimage.y;

/**
 * Filter group: black and white.
 */
public class FilterInkwell extends w {

	public FilterInkwell(Context context) {
		super(Arrays.<v>asList(new y(), new m(1.2f)));
	}
}
