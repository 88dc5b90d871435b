/*
 * Wraps a JSON object whose data array lists linked modules.
 */
package net.dravator.temp.bean;

import java.util.List;

public class ShowLinkedModelList {
	private List<ShowLinkedModel> data;

	public List<ShowLinkedModel> getData() {
		return data;
	}
}
