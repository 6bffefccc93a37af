/*
 * A plain mutable record that AdData.fetch fills from one JSON object. imageDrawable is not read
 * from the JSON, so it stays null until something sets it.
 */
package com.solsalio.model;

import android.graphics.drawable.Drawable;

/**
 * One ad of the ad server's list. type 1 is an image ad, which the lists leave out; actionType
 * says what a click does (1: download, 2/4: landing page, 3: download and open the url).
 */
public final class AdItem {
	public int id;
	public int type;
	public int actionType;
	public String name;
	public String title;
	public String summary;
	public String desc;
	public String description;
	public String developer;
	public float price;
	/** In bytes. */
	public int size;
	public boolean installed;
	public String buttonText;
	/** The app file. */
	public String url;
	public String iconUrl;
	public String imageUrl;
	public Drawable imageDrawable;
}
