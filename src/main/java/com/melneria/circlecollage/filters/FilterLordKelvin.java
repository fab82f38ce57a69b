package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.as;
import jp.co.cyberagent.android.gpuimage.bd;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Filter group: warm, washed out.
 */
public class FilterLordKelvin extends w {

	public FilterLordKelvin(Context context) {
		super(Arrays.<v>asList(new bd(7000.0f, 0.0f), new as(1.2f)));
	}
}
