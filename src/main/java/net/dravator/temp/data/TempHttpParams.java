/*
 * Shares one fixed-size config array of 18 entries across the app.
 */
package net.dravator.temp.data;

public interface TempHttpParams {
	/** 0: 服务器地址；17: 市场渠道 */
	String[] appConfig = new String[18];
}
