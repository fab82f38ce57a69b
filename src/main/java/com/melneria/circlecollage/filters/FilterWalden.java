package com.melneria.circlecollage.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.ap;
import jp.co.cyberagent.android.gpuimage.f;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;

/**
 * Filter group: yellow, washed out.
 */
public class FilterWalden extends w {

	public FilterWalden(Context context) {
		super(Arrays.<v>asList(new f(0.1f), new ap(1.05f, 1.05f, 0.85f)));
	}
}
