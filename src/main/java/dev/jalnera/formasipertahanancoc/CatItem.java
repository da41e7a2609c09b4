/*
 * A mutable holder whose public fields the constructor fills in order; Home_Activity uses Id as
 * the row id and for lookup, and Folder as the List_Activity extra.
 */
package dev.jalnera.formasipertahanancoc;

/**
 * One level of the catalogue: its picture asset, its title and its asset folder.
 */
public class CatItem
{
	public int Id;
	public String Image;
	public String Title;
	public String Folder;

	public CatItem(int id, String image, String title, String folder)
	{
		Id = id;
		Image = image;
		Title = title;
		Folder = folder;
	}
}
