// Stands in for the image loading helper of the chinainternetthings library.
package com.chinainternetthings.utils;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public class ImageLoaderUtil {

	public static void display(ImageView img, String url) {
		ImageLoader.getInstance().displayImage(url, img);
	}

	public static void displayImage(ImageView img, String url, int mode) {
		display(img, url);
	}
}
