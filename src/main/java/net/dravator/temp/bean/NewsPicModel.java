/*
 * Holds one atlas entry, with its title, up count and image URLs, filled by Gson as AtlasTest
 * shows; imgList may be empty.
 */
package net.dravator.temp.bean;

import java.util.List;

public class NewsPicModel {
	private int newsId;
	private String title;
	private int upNum;
	private List<String> imgList;

	public int getNewsId() {
		return newsId;
	}

	public String getTitle() {
		return title;
	}

	public int getUpNum() {
		return upNum;
	}

	public List<String> getImgList() {
		return imgList;
	}
}
