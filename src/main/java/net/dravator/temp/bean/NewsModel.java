/*
 * Holds one news item's fields behind getters only, with no setters or constructor, so its values
 * come from field-level mapping such as Gson's; BigImageAdapter uses the image URL for each page.
 */
package net.dravator.temp.bean;

public class NewsModel {
	private int newsId;
	private String title;
	private String description;
	private String imgUrl;
	private int newsType;
	private int isLink;
	private String linkUrl;
	private String userName;
	private String publisDate;
	private int commentCount;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getNewsType() {
		return newsType;
	}

	public int getIsLink() {
		return isLink;
	}

	public String getLinkUrl() {
		return linkUrl;
	}
}
