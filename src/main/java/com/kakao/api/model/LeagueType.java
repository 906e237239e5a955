/*
 * Describes one league type parsed from JSON: key, display texts, image URLs, member and player
 * limits, a status and an end time. The array overload keeps only object elements and builds each
 * with the object overload, which turns missing or JSON-null text fields into null, uses zero for
 * missing limits, and leaves status and end time null when absent or unparseable.
 * getDetailImageUrl picks one of the two detail images by screen orientation.
 */
package com.kakao.api.model;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.kakao.api.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LeagueType {

    private static final String KEY_NAME = "name";
    private static final String KEY_KEY = "key";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_BANNER_IMG_URL = "banner_img_url";
    private static final String KEY_DETAIL_LAND_IMG_URL = "detail_land_img_url";
    private static final String KEY_DETAIL_PORT_IMG_URL = "detail_port_img_url";

    /**
     * 리그의 상태.
     */
    private enum Status {
        /**
         * 준비 단계.
         */
        prepared,
        /**
         * 운영 중.
         */
        enabled,
        /**
         * 종료.
         */
        finished,
        /**
         * 폐쇄.
         */
        disabled,

    }

    // key
    private String key;

    // name
    private String name;

    // description
    private String description;

    // bannerImageUrl
    private String bannerImageUrl;

    // detailLandscapeImageUrl
    private String detailLandImageUrl;

    // detailPortraitImageUrl
    private String detailPortImageUrl;

    private int maxMembersCount;

    private int maxPlayersCount;

    /**
     * Stays null unless the status text matches a constant name exactly, including case.
     */
    private Status status;

    /**
     * Null when ends_at is absent, empty or does not fit the expected pattern.
     */
    private Date endsAt;

    private LeagueType() {
    }

    /**
     * Elements that are not JSON objects are skipped, so the list can be shorter than the array;
     * an empty array gives an empty list.
     */
    static List<LeagueType> create(JSONArray array) {
        List<LeagueType> list = new ArrayList<LeagueType>();
        JSONObject leagueObj;
        for (int i = 0, len = array.length(); i < len; i++) {
            leagueObj = array.optJSONObject(i);
            if (leagueObj != null) {
                LeagueType league = create(leagueObj);
                list.add(league);
            }
        }

        return list;
    }

    /**
     * isNull is true both for a missing key and for a JSON null, so those text fields become null
     * instead of optString's string result; key alone uses optString, so a missing key becomes an
     * empty string.
     */
    static LeagueType create(JSONObject obj) {
        LeagueType item = new LeagueType();

        // name
        item.name = obj.isNull(KEY_NAME)?null:obj.optString(KEY_NAME);

        // key
        item.key = obj.optString(KEY_KEY);

        // description
        item.description = obj.isNull(KEY_DESCRIPTION)?null:obj.optString(KEY_DESCRIPTION);

        // bannerImageUrl
        item.bannerImageUrl = obj.isNull(KEY_BANNER_IMG_URL)?null:obj.optString(KEY_BANNER_IMG_URL);

        // detailLandscapeImageUrl
        item.detailLandImageUrl = obj.isNull(KEY_DETAIL_LAND_IMG_URL)?null:obj.optString(KEY_DETAIL_LAND_IMG_URL);

        // detailPortraitImageUrl
        item.detailPortImageUrl = obj.isNull(KEY_DETAIL_PORT_IMG_URL)?null:obj.optString(KEY_DETAIL_PORT_IMG_URL);

        // maxMembersCount
        item.maxMembersCount = obj.optInt("max_join");

        // maxPlayersCount
        item.maxPlayersCount = obj.optInt("max_player");

        // status
        String status = obj.optString("status");
        // Status.valueOf is case-sensitive: enabled parses, while Enabled throws, is logged as a
        // warning and leaves status null.
        if (!TextUtils.isEmpty(status)) {
            try {
                item.status = Status.valueOf(status);
            } catch (IllegalArgumentException e) {
                Logger.getInstance().w("invalid league type status: " + status);
            }
        }

        // endsAt
        String endsAt = obj.optString("ends_at");
        if (!TextUtils.isEmpty(endsAt)) {
            // The pattern expects a numeric zone offset such as +0900 after the seconds and is
            // read with the device's default locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());

            try {
                item.endsAt = format.parse(endsAt);
            } catch (ParseException e) {
                Logger.getInstance().w("invalid date type, ends_at : " + endsAt);
            }
        }

        return item;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasDescription() {
        return !TextUtils.isEmpty(description);
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public boolean hasBannerImageUrl() {
        return !TextUtils.isEmpty(bannerImageUrl);
    }

    public String getDetailLandscapeImageUrl() {
        return detailLandImageUrl;
    }

    public String getDetailPortraitImageUrl() {
        return detailPortImageUrl;
    }

    public String getDetailImageUrl(Context context) {
        // Any orientation other than landscape, including portrait and undefined, returns the
        // portrait URL.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? getDetailLandscapeImageUrl() : getDetailPortraitImageUrl();
    }

    public boolean hasDetailImageUrl(Context context) {
        return !TextUtils.isEmpty(getDetailImageUrl(context));
    }

    public int getMaxMembersCount() {
        return maxMembersCount;
    }

    public int getMaxPlayersCount() {
        return maxPlayersCount;
    }

    /**
     * False both when status holds another constant and when it is null.
     */
    public boolean isFinished() {
        return status == Status.finished;
    }

    public Date getEndsAt() {
        return endsAt;
    }

}
