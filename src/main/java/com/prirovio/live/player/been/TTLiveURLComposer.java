/*
 * Collects stream URLs with their attributes and turns them into one JSON string that nests them
 * under "data", then resolution, then source type, then format. Each addUrl call appends a
 * TTLiveURLComponent to a list, and getStreamInfo walks that list in order, creating each nested
 * object the first time its key appears. The infoData object is kept between calls, so repeated
 * getStreamInfo calls write into the same tree and return all earlier entries too.
 */
package com.prirovio.live.player.been;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TTLiveURLComposer {
    
    
    /**
     * These read the static constants when the composer is built, so later changes to those
     * constants do not reach an existing instance.
     */
    private String defaultResolution = MEDIA_RESOLUTION_ORIGIN;
    private String defaultEncodeType = MEDIA_ENCODE_TYPE_H264;
    private String defaultMediaSourceType = MEDIA_SOURCE_TYPE_MAIN;
    private String defaultMediaFormt = MEDIA_FORMT_FLV;
    private JSONObject infoData;

    //视频编码格式
    public static String MEDIA_ENCODE_TYPE_H264 = "h264";
    public static String MEDIA_ENCODE_TYPE_BYTEVC1 = "bytevc1";
    
    //视频封装格式
    public static String MEDIA_FORMT_FLV = "flv";
    public static String MEDIA_FORMT_HLS = "hls";
    public static String MEDIA_FORMT_RTMP = "rtmp";

    //视频源类型
    public static String MEDIA_SOURCE_TYPE_MAIN = "main"; // 主流
    public static String MEDIA_SOURCE_TYPE_BACKUP = "backup"; //备用流

    //视频解析度
    public static String MEDIA_RESOLUTION_ORIGIN = "origin"; // 原始解析度
    public static String MEDIA_RESOLUTION_HD = "hd"; // 超清
    public static String MEDIA_RESOLUTION_SD = "sd"; // 高清
    public static String MEDIA_RESOLUTION_LD = "ld"; // 标清

    /**
     * Insertion order matters: when two entries share resolution, source type and format, the
     * later URL overwrites the earlier one.
     */
    List<TTLiveURLComponent> urlComponents = new ArrayList<>();

    /**
     * 添加url
     */
    public void addUrl(String url) {
        addUrl(url, defaultResolution, defaultEncodeType, defaultMediaSourceType, defaultMediaFormt);
    }


    /**
     * 添加url
     */
    public void addUrl(String url, String resolution, String encodeType, String mediaSourceType, String mediaFormt) {
        // Nothing is checked here; null or empty attributes are stored as given and only meet use
        // as JSON keys in getStreamInfo.
        TTLiveURLComponent mTTLiveURLComponent = new TTLiveURLComponent();
        mTTLiveURLComponent.mURL = url;
        mTTLiveURLComponent.mResolution = resolution;
        mTTLiveURLComponent.mEncodeType = encodeType;
        mTTLiveURLComponent.mMediaSourceType = mediaSourceType;
        mTTLiveURLComponent.mMediaFormat = mediaFormt;

        urlComponents.add(mTTLiveURLComponent);
    }

    /**
     * 获取音视频信息
     */
    public String getStreamInfo() {
        for (TTLiveURLComponent mTTLiveURLComponent : urlComponents) {
            JSONObject jsonData = null;

            // Created lazily and never reset, so output accumulates across calls.
            if (infoData == null) {
                infoData = new JSONObject();
            }

            if (!infoData.has("data")) {
                jsonData = new JSONObject();

                try {
                    infoData.put("data", jsonData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Re-read after the put so jsonData points at the stored object whether it was made
            // now or earlier.
            jsonData = infoData.optJSONObject("data");

            if (!jsonData.has(mTTLiveURLComponent.mResolution)) {
                JSONObject jsonResolution = new JSONObject();

                try {
                    jsonData.put(mTTLiveURLComponent.mResolution, jsonResolution);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            JSONObject jsonResolution = jsonData.optJSONObject(mTTLiveURLComponent.mResolution);

            if (!jsonResolution.has(mTTLiveURLComponent.mMediaSourceType)) {
                JSONObject jsonSourceType = new JSONObject();
                try {
                    jsonResolution.put(mTTLiveURLComponent.mMediaSourceType, jsonSourceType);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            JSONObject jsonSourceType = jsonResolution.optJSONObject(mTTLiveURLComponent.mMediaSourceType);

            try {
                // For example, hd/main entries with flv then hls give data.hd.main =
                // {"flv":url1,"hls":url2,"sdk_params":...}.
                jsonSourceType.put(mTTLiveURLComponent.mMediaFormat, mTTLiveURLComponent.mURL);
                // Written only by the first entry reaching this slot, e.g.
                // "{VCodec:h264,SuggestFormat:flv,SuggestProtocol:flv}", a plain string.
                if (!jsonSourceType.has("sdk_params")) {
                    jsonSourceType.put("sdk_params", "{VCodec:" +  mTTLiveURLComponent.mEncodeType +",SuggestFormat:" + mTTLiveURLComponent.mMediaFormat +",SuggestProtocol:" + mTTLiveURLComponent.mMediaFormat + "}");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With no URLs the loop never runs, so the result is "{}".
        if (infoData == null) {
            infoData = new JSONObject();
        }

        return infoData.toString();
    }
    
}
