/*
 * Holds one asset file name for a grid cell; the no-argument constructor leaves it null until
 * setimg is called.
 */
package dev.jalnera.formasipertahanancoc;

public class List_Item {
	String img;

	   public List_Item(String img)
	   {
	      this.img = img;
	   }
	   public List_Item()
	   {
	      //--- do nothing;
	   }
	   
	   public String getimg()
	   {
	      return img;
	   }
	   public void setimg(String img)
	   {
	      this.img = img;
	   }
	}
