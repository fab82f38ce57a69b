/*
 * Shows the drawables in CollageConfig.stickers in a grid. A tap decodes the chosen drawable at
 * full size and hands it to the editor through MasterActivity.getInstance, then closes this screen
 * so the user is back in the editor.
 */
package com.melneria.circlecollage;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.melneria.circlecollage.utils.CollageConfig;

/**
 * Sticker picker. A tapped sticker is added to the editor's canvas and the picker closes.
 */
public class StrickerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stricker);

		GridView gridView = (GridView) findViewById(R.id.stickerGridView);
		gridView.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				// The grid always has exactly one cell per entry in CollageConfig.stickers, and
				// each position is used as an index into it.
				return CollageConfig.stickers.length;
			}

			@Override
			public Object getItem(int position) {
				return CollageConfig.stickers[position];
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled view is reused as it is, with only its image replaced.
				ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(StrickerActivity.this);
				imageView.setImageResource(CollageConfig.stickers[position]);
				return imageView;
			}
		});
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The resource is decoded on each tap, so every sticker added is its own bitmap.
				MasterActivity.getInstance().addSticker(BitmapFactory.decodeResource(getResources(), CollageConfig.stickers[position]));
				// Closing right after the add returns the user to the previous screen.
				finish();
			}
		});
	}
}
