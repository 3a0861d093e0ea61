/*
 * Static helpers shared by the screens. They fold FoldingCell children, compare and format
 * "yyyy-MM-dd HH:mm" timestamps for news lists, build an MD5 signature over sorted request
 * parameters, parse face-merge tag lists from JSON, pick tag colors and decode base64 images. The
 * date helpers chain together. formatNewsDates calls formatDateTime, which parses and hands off to
 * formatRelativeDate. sortNewsByDate sorts through compareDates, which delegates to
 * compareDateTimes. No state is kept; results depend only on the arguments and the current clock.
 */
package com.telnovan.huangmei.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ramotion.foldingcell.FoldingCell;
import com.telnovan.huangmei.R;
import com.telnovan.huangmei.entity.News;
import com.telnovan.huangmei.entity.Opera;
import com.telnovan.huangmei.mvvm.acc.Acc;
import com.telnovan.huangmei.mvvm.facemerge.FaceMergeTag;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

public class BusinessUtil {

    /**
     * Returns true for a null or empty container and whenever no direct child is an unfolded
     * FoldingCell; other child types are ignored and nested containers are not searched.
     */
    public static boolean isAllCellsFolded(ViewGroup vg) {
        int count;
        if (vg == null || (count = vg.getChildCount()) == 0) {
            return true;
        }
        for (int i = 0; i < count; i++) {
            View child = vg.getChildAt(i);
            if (child instanceof FoldingCell && ((FoldingCell) child).isUnfolded()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same ordering as compareDateTimes; sortNewsByDate uses it as its comparator body.
     */
    public static int compareDates(String date1, String date2) {
        return compareDateTimes(date1, date2);
    }

    public static int compareDateTimes(String d1, String d2) {
        // A value without the "HH:mm" part fails this pattern, and the pair then compares as
        // equal.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Empty dates compare as newer than any non-empty date, and equal to each other.
        if (TextUtils.isEmpty(d1) || TextUtils.isEmpty(d2)) {
            if (TextUtils.isEmpty(d1) && TextUtils.isEmpty(d2)) {
                return 0;
            }
            return TextUtils.isEmpty(d1) ? -1 : 1;
        }
        Date newsDate1;
        Date newsDate2;
        try {
            newsDate1 = df.parse(d1);
            newsDate2 = df.parse(d2);
        } catch (ParseException e) {
            e.printStackTrace();
            // If either string fails to parse, the stack trace is printed and the pair counts as
            // equal.
            return 0;
        }
        // Example: if d1 is an hour later than d2, Long.compare(long2, long1) is -1, so d1 sorts
        // ahead of d2.
        long long1 = newsDate1.getTime();
        long long2 = newsDate2.getTime();
        // Later times sort first; equal times return 0.
        return Long.compare(long2, long1);
    }

    /**
     * Only direct children that are unfolded FoldingCells are folded, with fold(false); a null or
     * empty container is a no-op.
     */
    public static void foldAllCells(ViewGroup vg) {
        int count;
        if (vg == null || (count = vg.getChildCount()) == 0) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View child = vg.getChildAt(i);
            if (child instanceof FoldingCell) {
                if (((FoldingCell) child).isUnfolded()) {
                    ((FoldingCell) child).fold(false);
                }
            }
        }
    }

    /**
     * Each datetime is replaced in place by its relative label, or by "" when it fails to parse.
     * The labels no longer match the "yyyy-MM-dd HH:mm" pattern, so sortNewsByDate has to run
     * before this.
     */
    public static void formatNewsDates(ArrayList<News> news) {
        for (News n : news) {
            n.datetime = formatDateTime(n.datetime);
        }
    }

    public static String formatDateTime(String sDt) {
        // Parsed with Locale.CHINA; a parse failure yields "" instead of a label.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        Date date;
        try {
            date = sdf.parse(sDt);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        return formatRelativeDate(date);
    }

    /**
     * Non-empty values are taken in ascending key order as key=URL-encoded value joined by "&",
     * app_key comes last, and the MD5 hex is uppercased. E.g. {b:"2", a:"x y"} with key k hashes
     * "a=x+y&b=2&app_key=k".
     */
    public static String buildSignedQuery(HashMap<String, String> params, String appKey) throws UnsupportedEncodingException {
        Set<String> keysSet = params.keySet();
        String[] keys = keysSet.toArray(new String[0]);
        Arrays.sort(keys);
        StringBuilder query = new StringBuilder();
        for (String key : keys) {
            String value = params.get(key);
            if (!TextUtils.isEmpty(value)) {
                query.append(key).append("=").append(URLEncoder.encode(value, "UTF-8")).append("&");
                LogUtil.logTaggedDebug(">>>>>>", key + "::" + value);
            }
        }
        query.append("app_key=" + URLEncoder.encode(appKey, "UTF-8"));

        return md5(query.toString()).toUpperCase();
    }

    /**
     * A new list is built on each call; only the first entry is constructed with true as its last
     * argument.
     */
    public static ArrayList<FaceMergeTag> getFaceMergeTags() {
        ArrayList<FaceMergeTag> faceMergeTags = new ArrayList<>();
        faceMergeTags.add(new FaceMergeTag("全部", "", 0, true));
        faceMergeTags.add(new FaceMergeTag("黄梅戏", "genre", 0, false));
        faceMergeTags.add(new FaceMergeTag("越剧", "genre", 0, false));
        faceMergeTags.add(new FaceMergeTag("京剧", "genre", 0, false));
        faceMergeTags.add(new FaceMergeTag("五朵金花", "tag1", 0, false));
        faceMergeTags.add(new FaceMergeTag("再芬黄梅", "tag1", 0, false));
        faceMergeTags.add(new FaceMergeTag("双人模式!", "type", 0, false));
        faceMergeTags.add(new FaceMergeTag("龙女", "tag", 0, false));
        faceMergeTags.add(new FaceMergeTag("女驸马", "tag", 0, false));
        faceMergeTags.add(new FaceMergeTag("王君安", "artist", 0, false));
        faceMergeTags.add(new FaceMergeTag("影视明星", "genre", 0, false));
        faceMergeTags.add(new FaceMergeTag("其他剧种", "genre", 0, false));
        faceMergeTags.add(new FaceMergeTag("古装人物", "genre", 0, false));
        faceMergeTags.add(new FaceMergeTag("军装", "genre", 0, false));
        return faceMergeTags;
    }

    /**
     * The face-merge tags saved as JSON (a list of FaceMergeTag, as OnlineConfig.facemergeModelTags
     * or the asset facemerge_model_tags.json hold them).
     */
    public static ArrayList<FaceMergeTag> getTags(String json) {
        // The anonymous TypeToken subclass keeps the ArrayList<FaceMergeTag> element type so Gson
        // builds FaceMergeTag objects; null input gives null.
        Type type = new TypeToken<ArrayList<FaceMergeTag>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            byte[] bytes = md5.digest(str.getBytes());
            String lResult = "";
            for (byte b : bytes) {
                String hex;
                // b & 255 maps the signed byte to 0..255, and one-digit results are zero-padded,
                // e.g. 0x0A becomes "0a". The 16 digest bytes therefore give 32 lowercase hex
                // characters. Empty input returns "" rather than a digest.
                if ((hex = Integer.toHexString(b & 255)).length() == 1) {
                    hex = "0" + hex;
                }
                lResult += hex;
            }
            return lResult;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Same call as getAccFileName, so an account's label is identical to its file name.
     */
    public static String getAccLabel(Acc acc) {
        return BizUtilKt.buildAccFileName(acc);
    }

    public static String getAccFileName(Acc acc) {
        return BizUtilKt.buildAccFileName(acc);
    }

    public static String getOperaFileName(Opera opera) {
        // Spaces are stripped after joining, e.g. title "A B" and artist "C" give "AB-C.mp3".
        return (opera.title + "-" + opera.artist + ".mp3").replace(" ", "");
    }


    public static String formatRelativeDate(Date o) {
        //今天: 时刻
        //昨天: 昨天
        //前天: 前天
        //更早：日，如10-31
        //跨年：完整日期

        Calendar c = Calendar.getInstance();
        c.setTime(o);

        Date now = new Date();
        Calendar today = Calendar.getInstance();
        today.setTime(now);

        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);

        // Computed before today is moved back, so this compares against the current year.
        boolean sameYear = (c.get(Calendar.YEAR) == today.get(Calendar.YEAR));

        // Times later than now also pass this test and print as "HH:mm".
        if (c.after(today)) {
            return new SimpleDateFormat("HH:mm").format(o);
        }

        today.add(Calendar.DATE, -1);

        if (c.after(today)) {
            return "昨天";
        }

        today.add(Calendar.DATE, -1);

        if (c.after(today)) {
            return "前天";
        }

        if (sameYear) {
            return new SimpleDateFormat("MM-dd")
                    .format(o);
        } else {
            return new SimpleDateFormat("yyyy-MM-dd")
                    .format(o);
        }
    }

    /**
     * Types 1 to 4 pick four colors; any other value, including 0 or a negative, falls back to the
     * case-1 green.
     */
    public static int getTagColor(Context c, int tagType) {
        switch (tagType) {
            case 1:
                return ContextCompat.getColor(c, R.color.green);
            case 2:
                return ContextCompat.getColor(c, R.color.logo_yellow);
            case 3:
                return ContextCompat.getColor(c, R.color.logo_blue);
            case 4:
                return ContextCompat.getColor(c, R.color.logo_purple);
        }
        return ContextCompat.getColor(c, R.color.green);
    }

    public static boolean isNotCopyrighted(News news) {
        // False for a null or empty abstract, for an abstract containing any of the listed
        // phrases, or for one equal to "dj_高清"; true only when none apply.
        return !(TextUtils.isEmpty(news.abstractX) || news.abstractX.contains("勿转载") || news.abstractX.contains("版权") ||
                news.abstractX.contains("禁转载") || news.abstractX.contains("止转载") || news.abstractX.contains("记者署名文字") ||
                news.abstractX.contains("未经授权") || news.abstractX.equals("dj_高清"));
    }

    /**
     * Sorts in place and returns the same list, newest first, with empty datetimes ahead of all
     * dated items. Any element that isn't a News makes the comparator throw ClassCastException.
     */
    public static ArrayList sortNewsByDate(ArrayList list) {
        Collections.sort(list, new Comparator<News>() {
            @Override
            public int compare(News news, News newsReversed) {
                return compareDates(news.datetime, newsReversed.datetime);
            }
        });
        return list;
    }

    public static Bitmap decodeBase64Bitmap(String imageBase64) {
        // 将base64编码还原成byte[]
        try {
            // Taking the last comma-separated part drops a data-URI prefix such as
            // "data:image/png;base64,". Input made only of commas splits to an empty array and
            // returns null.
            String[] imageParts = imageBase64.split(",");
            if (imageParts.length < 1) {
                return null;
            }
            // Null input, bad base64 or undecodable bytes all end in null, either through the
            // catch or from BitmapFactory.
            byte[] imageByteArray = Base64.decode(imageParts[imageParts.length - 1], Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(imageByteArray, 0, imageByteArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The same Gson parse as getTags, returned as a raw ArrayList.
     */
    public static ArrayList parseFaceMergeTags(String json) {
        Type listOfT = new TypeToken<ArrayList<FaceMergeTag>>() {
        }.getType();
        Gson gson = new Gson();
        return gson.fromJson(json, listOfT);
    }

}
