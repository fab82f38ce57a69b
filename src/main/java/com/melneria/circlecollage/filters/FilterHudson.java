package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.bd;
import jp.co.cyberagent.android.gpuimage.f;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Filter group: cool, bright.
 */
public class FilterHudson extends w {

	public FilterHudson(Context context) {
		super(Arrays.<v>asList(new f(0.1f), new bd(4500.0f, 0.0f)));
	}
}
