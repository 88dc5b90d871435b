/*
 * Describes one linked module, such as a home menu cell, built from JSON with Gson as AppTest's
 * open does; its values are read only through getters.
 */
package net.dravator.temp.bean;

public class ShowLinkedModel {
	private String id;
	private String title;
	private String showModuleType;
	private String action;
	private String linkUrl;
	private int hasComParam;
	private String imgUrl;

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getShowModuleType() {
		return showModuleType;
	}

	public String getAction() {
		return action;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public int getHasComParam() {
		return hasComParam;
	}
}
