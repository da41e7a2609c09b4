/*
 * Row ids come from each item's Id rather than its position. The click handler turns that id back
 * into an item through Model.GetbyId, so the adapter and Model must agree on Id. A separate
 * control opens About_Activity.
 */
package dev.jalnera.formasipertahanancoc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Lists the levels of Model. Tapping a row opens List_Activity on that level's folder.
 */
public class Home_Activity extends Activity {

	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because a window feature cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);

		// Runs before Model.Items is handed to the adapter, so the list is filled when the rows
		// are first drawn.
		Model.LoadModel();

		listView = (ListView) findViewById(R.id.home_list);
		listView.setAdapter(new ArrayAdapter<CatItem>(this, R.layout.home_item, Model.Items) {
			@Override
			public long getItemId(int position) {
				return getItem(position).Id;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled row when the list offers one and inflates home_item only for
				// new rows.
				View row = convertView != null ? convertView
						: getLayoutInflater().inflate(R.layout.home_item, parent, false);
				CatItem item = getItem(position);
				try {
					// The picture is read from the app's assets each time a row is bound; a
					// missing asset is only logged, and the title is still set.
					InputStream ims = getAssets().open(item.Image);
					((ImageView) row.findViewById(R.id.home_image))
							.setImageDrawable(Drawable.createFromStream(ims, null));
					ims.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				((TextView) row.findViewById(R.id.home_title)).setText(item.Title);
				return row;
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The id arrives as the long that getItemId returned, so casting it back to int
				// recovers the item's Id.
				CatItem item = Model.GetbyId((int) id);
				Intent intent = new Intent(Home_Activity.this, List_Activity.class);
				intent.putExtra("Folder", item.Folder);
				startActivity(intent);
			}
		});

		findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Home_Activity.this, About_Activity.class));
			}
		});
	}
}
