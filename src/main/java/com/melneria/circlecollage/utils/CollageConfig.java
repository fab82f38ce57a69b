package com.melneria.circlecollage.utils;

import com.melneria.circlecollage.R;

/**
 * Shared collage settings: the grid chosen in the pager and the art lists the editor offers.
 */
public class CollageConfig {

	/** Grid number 0..50 chosen in the pager; MasterActivity picks its layout from it. */
	public static int selectedGrid;

	/** Shapes that clip slot 2. */
	public static int[] masks = { R.drawable.mask_1, R.drawable.mask_2, R.drawable.mask_3,
			R.drawable.mask_4, R.drawable.mask_5, R.drawable.mask_6, R.drawable.mask_7,
			R.drawable.mask_8, R.drawable.mask_9, R.drawable.mask_10 };

	/** Canvas backgrounds; index 5 is the default. */
	public static int[] patterns = { R.drawable.pattern_1, R.drawable.pattern_2,
			R.drawable.pattern_3, R.drawable.pattern_4, R.drawable.pattern_5, R.drawable.pattern_6 };

	/** Canvas colours, in a form Color.parseColor accepts. */
	public static String[] colors = { "#FFFFFF", "#000000", "#F44336", "#E91E63", "#9C27B0",
			"#3F51B5", "#2196F3", "#00BCD4", "#4CAF50", "#CDDC39", "#FFEB3B", "#FF9800",
			"#795548", "#9E9E9E" };

	/** One thumbnail per entry of MasterActivity's FilterFactory.filters, in the same order. */
	public static int[] filterThumbs = { R.drawable.filter_1, R.drawable.filter_2,
			R.drawable.filter_3, R.drawable.filter_4, R.drawable.filter_5, R.drawable.filter_6,
			R.drawable.filter_7, R.drawable.filter_8, R.drawable.filter_9, R.drawable.filter_10,
			R.drawable.filter_11, R.drawable.filter_12, R.drawable.filter_13, R.drawable.filter_14,
			R.drawable.filter_15, R.drawable.filter_16, R.drawable.filter_17, R.drawable.filter_18,
			R.drawable.filter_19, R.drawable.filter_20, R.drawable.filter_21 };

	/** Stickers offered by StrickerActivity. */
	public static int[] stickers = { R.drawable.sticker_1, R.drawable.sticker_2,
			R.drawable.sticker_3, R.drawable.sticker_4, R.drawable.sticker_5, R.drawable.sticker_6 };
}
