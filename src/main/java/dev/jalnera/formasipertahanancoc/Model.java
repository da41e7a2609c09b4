/*
 * Keeps a static catalogue of eight categories, each with an id, an image name and two labels, and
 * looks one up by id.
 */
package dev.jalnera.formasipertahanancoc;

import java.util.ArrayList;

public class Model
{
	public static ArrayList<CatItem> Items;
	/**
	 * Replaces the list on each call, so it must run before GetbyId.
	 */
	public static void LoadModel()
	{
		Items = new ArrayList<CatItem>();

		Items.add(new CatItem(1, "th4.jpg" , "Formasi Base TH4","TH4"));
		Items.add(new CatItem(2, "th5.jpg", "Formasi Base TH5","TH5"));
		Items.add(new CatItem(3, "th6.jpg" , "Formasi Base TH6","TH6"));
		Items.add(new CatItem(4, "th7.jpg" , "Formasi Base TH7","TH7"));
		Items.add(new CatItem(5, "th8.jpg" , "Formasi Base TH8","TH8"));
		Items.add(new CatItem(6, "th9.jpg" , "Formasi Base TH9","TH9"));
		Items.add(new CatItem(7, "th10.jpg" , "Formasi Base TH10","TH10"));
		Items.add(new CatItem(8, "th11.jpg" , "Formasi Base TH11","TH11"));
	}
		
	/**
	 * Linear scan for the first item whose Id matches, or null if none does; GetbyId(3) yields the
	 * TH6 entry.
	 */
	public static CatItem GetbyId(int id)
	{
		CatItem cati = null;
		for(CatItem item : Items)
		{
			if(item.Id == id)
			{
				cati = item;
				break;
			}
		}
		return cati;
		
	}
	
}
