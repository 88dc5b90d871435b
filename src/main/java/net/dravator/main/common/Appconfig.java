package net.dravator.main.common;

import android.content.Context;

import com.bontec.fifthmedia.R;

import net.dravator.temp.data.TempHttpParams;

/**
 * 客户端应用的个性化参数<br/>
 */
public class Appconfig {


    /**
     * Static, app-wide defaults read by other classes; changing them here changes the home layout
     * everywhere.
     */
    public static AppHomeTemplate homeTemplate = AppHomeTemplate.TEMPLATELEFTRIGHT;
    /**
     * 首页样式：DEFAULT、ADVROTATION、COMBINATION、NMATION
     */
    public static HomeStyle homeStyle = HomeStyle.COMBINATION;

    public enum HomeStyle {
        DEFAULT(16), ADVROTATION(17), COMBINATION(18), NMATION(19);
        private int mIntValue;

        HomeStyle(int modeInt) {
            this.mIntValue = modeInt;
        }

        int getIntValue() {
            return mIntValue;
        }

        static HomeStyle getDefault() {
            return DEFAULT;
        }
    }

    /**
     * Holds a resource array only while initConfig runs, and is null afterwards.
     */
    private static String[] config;


    public enum AppHomeTemplate {

        TEMPLATELEFTRIGHT(0), TEMPLATESIDE(1);
        private int mIntValue;

        AppHomeTemplate(int modeInt) {
            this.mIntValue = modeInt;
        }

        int getIntValue() {
            return mIntValue;
        }

        static AppHomeTemplate getDefault() {
            return TEMPLATELEFTRIGHT;
        }
    }


    /**
     * 在程序活动初始化时调用
     * <br/>
     * 通过读取配置文件参数初始化 TempHttpParams.appConfig
     *
     * @param context
     */
    public static void initConfig(Context context) {
        // 获取应用的配置参数
        config = context.getResources().getStringArray(R.array.appconfing);
        // 检查配置文件信息合法性
        // An empty appconfing array stops start-up with ConfigNullException.
        if (config == null || config.length == 0) {
            throw new ConfigNullException("appconfig.xml文件不能为空");
        }
        // Copied by position: entry i of the resource becomes appConfig[i], so the array order in
        // the XML is significant.
        for (int i = 0; i < config.length; i++) {
            TempHttpParams.appConfig[i] = config[i];
        }
        // 第 17 项取自市场配置
        if (TempHttpParams.appConfig.length > 17) {
            // This runs after the copy loop, so the first marketconfig entry overwrites whatever
            // appConfig held at that index.
            config = context.getResources().getStringArray(R.array.marketconfig);
            TempHttpParams.appConfig[17] = config[0];
        }
        config = null;
    }

}
