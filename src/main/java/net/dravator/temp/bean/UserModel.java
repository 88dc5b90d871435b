/*
 * Holds the logged-in user's id and name; only the id has a getter.
 */
package net.dravator.temp.bean;

public class UserModel {
	private String userId;
	private String userName;

	public UserModel(String userId, String userName) {
		this.userId = userId;
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}
}
