package net.dravator.main.common;

import net.dravator.temp.data.TempHttpParams;

/**
 * 关于请求接口的参数<br/>
 * 对于每一个项目的参数变量，其中包括：<br/>
 * 项目id，皮肤索引，项目行为索引,接口地址等固定变量<br/>
 */
public class HttpParams implements TempHttpParams{
	/**
	 * 通用接口行为编码，本地应用渠道映射编码<br/>
	 * 当前返回response中AppInfo的内容，只有对于本地应用才从服务器获取参数<br/>
	 * 否则需要从配置参数中获取对应的值。
	 */

	public static String ACTION_LOCAL_APP = "general/GetLocalAppShift";
    /**
     * 客服端引用唯一唯一参数项目id(用发项目标识)<br/>
     * 不同客服端应用，此参数各异；
     */
    public static final int PROJECT_ID = 48;
	/**
	 * 此参数为后台设置的客户端皮肤<br/>
     * 各个客服端应用此参数可能相同可能相同;
	 */
	public static final int SKIN_INDEX = 1;
	

	/**
	 * 参数初始化的地址<br/>
	 */	
	public static String ACTION_CONFIG_INIT = "http://config.example";
	/**
	 * 字符串属于服务端后台redis的某个集合标识可以为<br/>
	 * newsAtlas，newsAdv,newsListItem<br/>
	 * （若没对应的集合标识取完数据会出现闪退异常）
	 */
	public static String APPSING = "w0005";
}
