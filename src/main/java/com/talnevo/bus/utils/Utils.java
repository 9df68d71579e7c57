/*
 * Static helpers for an Android app. They hold the application context, read the package version,
 * build current-date and weekday strings in Chinese, reformat timestamps, check whether the
 * current clock time falls in a schedule window, download an image, turn JSON lists into model
 * objects through Gson, and send a switch broadcast. init must run before getContext. The
 * date-string methods share the static mYear, mMonth, mDay and mWay fields, which each call
 * overwrites before reading them back. The two time checks compare hour:minute values only.
 */
package com.talnevo.bus.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.google.gson.GsonBuilder;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    private static Context context;
    /**
     * Scratch fields that StringData, getDay and getDate each write and then read within the same
     * call. They hold only the values of the last such call; isUse declares its own local mWay
     * instead.
     */
    private static String mYear;
    private static String mMonth;
    private static String mDay;
    private static String mWay;

    /**
     * Throwing here also blocks creation through reflection, so the class is used through its
     * static members.
     */
    private Utils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        // Keeping the application context rather than the one passed in means a stored Activity is
        // not held by this static field past its lifetime.
        Utils.context = context.getApplicationContext();
    }

    /**
     * 获取ApplicationContext
     *
     * @return ApplicationContext
     */
    public static Context getContext() {
        if (context != null) {
            return context;
        }
        // Reached when init has not run, so callers get an unchecked exception rather than a null
        // context.
        throw new NullPointerException("u should init first");
    }


    /**
     * 获取版本名
     *
     * @param context
     * @return
     */
    public static String getVersionName(Context context) {
        PackageManager manager;
        PackageInfo info;
        manager = context.getPackageManager();
        // Stays null when the package lookup fails, so callers must handle a null name.
        String name = null;
        try {
            //参数为获取包信息的flag
            info = manager.getPackageInfo(context.getPackageName(), 0);
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 获取版本号
     *
     * @param context
     * @return
     */
    public static int getVersionCode(Context context) {
        PackageManager manager;
        PackageInfo info;
        manager = context.getPackageManager();
        // 0 is returned when the package lookup fails.
        int code = 0;
        try {
            //参数为获取包信息的flag
            info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }
    /**
     * 获取日期
     * @return
     */
    public static String StringData() {
        //获取当前日期
        Calendar scalendar = Calendar.getInstance();
        // Fields are read in GMT+8 whatever the device zone is, so near midnight the day can
        // differ from the device's local day.
        scalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mYear = String.valueOf(scalendar.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so January reads 0 and is shown as 1.
        mMonth = String.valueOf(scalendar.get(Calendar.MONTH) + 1);
        mDay = String.valueOf(scalendar.get(Calendar.DAY_OF_MONTH));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. The chain below swaps each number
        // for its weekday character, with Sunday as 天, so 4 becomes 三.
        mWay = String.valueOf(scalendar.get(Calendar.DAY_OF_WEEK));
        // 获取当前星期
        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        // A Wednesday gives year年month月day日/星期三, with month and day not zero-padded.
        return mYear + "年" + mMonth + "月" + mDay + "日/星期" + mWay;
    }
    /**
     * 获取日期
     * @return
     */
    public static String getDay() {
        //获取当前日期
        Calendar scalendar = Calendar.getInstance();
        scalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mYear = String.valueOf(scalendar.get(Calendar.YEAR));
        mMonth = String.valueOf(scalendar.get(Calendar.MONTH) + 1);
        mDay = String.valueOf(scalendar.get(Calendar.DAY_OF_MONTH));
        // Same date part as StringData without the weekday, also not zero-padded.
        return mYear + "年" + mMonth + "月" + mDay + "日";
    }
    /**
     * 获取星期
     * @return
     */
    public static String getDate() {
        //获取当前日期
        Calendar scalendar = Calendar.getInstance();
        scalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mWay = String.valueOf(scalendar.get(Calendar.DAY_OF_WEEK));
        // 获取当前星期
        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        // Returns 星期 plus the character, e.g. 星期天 on Sunday.
        return "星期" + mWay;
    }

    /***日期转时间*/
    public static String transDate(String strDate) {
        // Empty input returns empty. A null strDate throws here, so callers must pass a non-null
        // string.
        if (strDate.equals("")){
            return "";
        }
        // Text in the form yyyy-MM-ddTHH:mm:ss comes back as yyyy-MM-dd HH:mm:ss. Both formats use
        // the device default zone, so the clock time is unchanged.
        String s = "yyyy-MM-dd'T'HH:mm:ss";
        String d = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat s_format = new SimpleDateFormat(s);
        Date date = null;
        try {
            // parse reads from the start and ignores trailing text, so a value with fractional
            // seconds or a zone suffix still converts, dropping that suffix.
            date = s_format.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Text that is not such a date is returned as it came.
            return strDate;
        }
        SimpleDateFormat format = new SimpleDateFormat(d);
        return format.format(date);
    }
    /**
     * Blocking HTTP download decoded into a Drawable. Any failure, including a call on the main
     * thread where Android refuses network access, is caught and gives null.
     */
    public static Drawable getImageFromNetwork(String addr) {
        Drawable drawable = null;
        try {
            URL url = new URL(addr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            // createFromStream gives null when the bytes are not a decodable image, which the
            // caller also sees as null.
            drawable = Drawable.createFromStream(inputStream, null);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

/*
 *判断当前星期与时间是否在给定的重复类型和时间段内
 * */
    public static boolean isUse(String repeatType, long sta, long end ){
        // Result is true only when today matches repeatType and the current hour:minute lies
        // within sta..end, with both ends included.
        boolean isUse=false;
        Calendar scalendar = Calendar.getInstance();
        scalendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        // Sunday maps to 日 here, not 天 as in StringData, so it matches a repeatType written with
        // 星期日.
        String mWay = String.valueOf(scalendar.get(Calendar.DAY_OF_WEEK));
        // 获取当前星期
        if ("1".equals(mWay)) {
            mWay = "日";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        // 工作日 is widened to the Monday-to-Friday list so the substring test below can match it.
        if (repeatType.equals("工作日"))
            repeatType = "星期一,星期二,星期三,星期四,星期五";
        // The weekday test is a substring match on one character: for 星期一,星期三 on a Monday, 一 is
        // found and the check passes. 每天 passes on every day.
        if (!repeatType.contains(mWay)&&!repeatType.equals("每天"))
            return isUse;
        SimpleDateFormat formatter = new SimpleDateFormat ("HH:mm");
        // Formatting to HH:mm and parsing back strips the date, leaving the current clock time on
        // the formatter's epoch base day in the device zone. sta and end must be millisecond
        // values on that same base day for the comparison to mean clock times.
        String dateString = formatter.format(new Date());
        Date date = null;
        try {
            date = formatter.parse(dateString);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTime(date);
        Calendar beginTime = Calendar.getInstance();
        Calendar endTime = Calendar.getInstance();
        beginTime.setTimeInMillis(sta);
        endTime.setTimeInMillis(end);
        // With sta at 08:00 and end at 09:00 on that base day, 08:30 passes here and 09:00 passes
        // the equality check below.
        if (nowTime.after(beginTime) && nowTime.before(endTime)) {
            return true;
        }else if (beginTime.getTimeInMillis()==nowTime.getTimeInMillis()||endTime.getTimeInMillis()==nowTime.getTimeInMillis()){
            return true;
        }
        return isUse;
    }
    /**
     * 判断当前时间是否不晚于给定时间点加一个半小时
     */
    public static boolean isBetAfterTime(String date) {
        // Returns true when the current hour:minute is no later than the given HH:mm plus 90
        // minutes. Null gives false and 00:00 always gives true.
        if (date==null)
            return false;
        if (date.equals("00:00"))
            return true;
        // 获取当前时间
        SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
        Date dateNow=null;
        Date start=null;
        try {
            // Both values are reduced to hour:minute on the formatter's base day, so only clock
            // times are compared.
            dateNow = sdf.parse(sdf.format(new Date()));
            // 解析给定时间
            start =sdf.parse(date);
            } catch (Exception e) {
            e.printStackTrace();
            // A time that is not hour:minute is out of range.
            return false;
        }
        // 60000 ms per minute, so the 90-minute offset is 5,400,000 ms and fits in an int.
        int minute=1000*60;
        // 07:00 gives a limit of 08:30, so the method returns true at 08:29 or 08:30 and false at
        // 08:31. A time of 22:30 or later pushes the limit onto the next base day, so every
        // current time passes.
        start =new Date(start.getTime()+minute*60+minute*30);//加一个半小时
        Calendar d1=Calendar.getInstance();
        d1.setTime(dateNow);
        Calendar d2=Calendar.getInstance();
        d2.setTime(start);
        // 特定时间点
        if(d2.after(d1)){
            System.out.println("时间范围内-----");
            return true;
        }else if (start.getTime()==dateNow.getTime()){
            System.out.println("正好相等-----");
            return true;
        }
        System.out.println("范围外-----");
        return false;
    }
    /**
     * 解析json字符串，
     *
     * @param <T>
     * @return
     */
    public static <T> List<T> getModel(String json, String key, Class<T> cls) {
        // Expects an object whose key holds an object with pageInfo.list, an array of models. Each
        // element is converted to cls in order.
        List<T> list = new ArrayList<>();
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            JSONObject keyObject = obj.getJSONObject(key);
            JSONArray listArray = keyObject.getJSONObject("pageInfo").getJSONArray("list");
            T item = null;
            for (int x = 0; x < listArray.length(); x++) {
                JSONObject o = listArray.getJSONObject(x);
                GsonBuilder builder = new GsonBuilder().serializeNulls();//加上此行，带null的属性生成的json特才会有相关的key
                // Date fields go through the DateDeserializer registered for Date.class, with the
                // LONG date style set alongside it.
                builder.registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG);
                item = builder.create().fromJson(o.toString(), cls);
                list.add(item);
            }
        } catch (JSONException e) {
            // A JSONException, such as a missing key or pageInfo, returns the list built so far,
            // which is empty if the failure came before the loop. Gson's own parse errors are not
            // JSONException and reach the caller.
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 解析json字符串，
     *
     * @param json
     * @param <T>
     * @return
     */
    public static <T> List<T> getResponeModel(String json, String key, Class<T> cls) {
        // Same conversion as getModel, but the array sits directly under key.
        List<T> list = new ArrayList<>();
        JSONObject obj;
        try {
            obj = new JSONObject(json);
            JSONArray jsonArray = obj.getJSONArray(key);
            T item = null;
            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject o = jsonArray.getJSONObject(x);
                GsonBuilder builder = new GsonBuilder().serializeNulls();//加上此行，带null的属性生成的json特才会有相关的key
                builder.registerTypeAdapter(Date.class, new DateDeserializer()).setDateFormat(DateFormat.LONG);
                item = builder.create().fromJson(o.toString(), cls);
                list.add(item);
            }
        } catch (JSONException e) {
            // A JSONException here also yields a partial or empty list.
            e.printStackTrace();
        }
        return list;
    }

    public static String getFileName() {
        // Uses the device default zone, unlike the GMT+8 helpers, and gives a zero-padded
        // yyyy-MM-dd.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long time = System.currentTimeMillis();
        Date currentTime = new Date(time);
        return format.format(currentTime);
    }

    public static String getDateEN() {
        // Zero-padded 24-hour timestamp in the device default zone.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = System.currentTimeMillis();
        Date currentTime = new Date(time);
        return format1.format(currentTime);
    }

    public static void otgWitch(Context context,int value){
        // The int travels in the extras under flag, and the action string decides which receivers
        // get this implicit broadcast.
        Bundle bundle = new Bundle();
        bundle.putInt("flag",value);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setAction("com.hikvision.otg.OTG_SWITCH_SIGNAL");
        context.sendBroadcast(intent);
    }

}
