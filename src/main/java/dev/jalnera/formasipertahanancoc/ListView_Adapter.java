/*
 * Takes the List_Item list and a folder name that is fixed per adapter, so every cell of one grid
 * reads from the same asset folder. Recycled cells get a new load rather than a new inflation.
 */
package dev.jalnera.formasipertahanancoc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid cells of List_Activity: each inflates the given layout, an ImageView, and has Picasso load
 * the item's file from the asset folder into it.
 */
public class ListView_Adapter extends ArrayAdapter<List_Item> {

	private final int resource;
	private final String Foldername;

	public ListView_Adapter(Context context, int resource, ArrayList<List_Item> items, String Foldername) {
		super(context, resource, items);
		this.resource = resource;
		this.Foldername = Foldername;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes the layout's root view is an ImageView; any other root throws
		// ClassCastException.
		ImageView image = (ImageView) (convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(resource, parent, false));
		Picasso.with(getContext())
				.load("file:///android_asset/" + Foldername + "/" + getItem(position).getimg())
				.into(image);
		return image;
	}
}
