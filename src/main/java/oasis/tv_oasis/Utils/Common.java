/*
 * Holds app-wide mutable static settings and two HH:mm strings taken from the clock at class load;
 * each instance parses those strings into Date fields.
 */
package oasis.tv_oasis.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Common {
    public static int CLICK_COUNT = 2;
    public static double CLICK_DEVISION = 2;
    public static double REWARD_TIME = 60;
    public static boolean IS_LOADED = false;
    public static double build_version = 18;
    public static String IP_URL = "http://tvserver.example:3002/";
    SimpleDateFormat format;
    Date time1, time2;
    /**
     * Both times are formatted once, at class initialization, so they hold the same minute until
     * code reassigns them.
     */
    public static String startTime=new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    public static String endTime=new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    public static String SHOW_BAR="show";

    public Common(){
        format = new SimpleDateFormat("HH:mm");
        try {
            time1 = format.parse(startTime);
            time2 = format.parse(endTime);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
