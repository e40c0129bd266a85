/*
 * Tests the composer by parsing its getStreamInfo output as JSON and checking the object under
 * data. That object nests resolution, then source type, then format mapped to its URL, with an
 * sdk_params string per source. The cases cover several tags, the default tags of a bare URL, a
 * repeated format slot, and an empty composer.
 */
package com.prirovio.live.player.been;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class TTLiveURLComposerTest {

    /**
     * Parses the whole output and returns its data member, throwing if the output has none.
     */
    private static JSONObject data(TTLiveURLComposer composer) {
        return new JSONObject(composer.getStreamInfo()).getJSONObject("data");
    }

    @Test
    public void taggedUrlsNestByResolutionSourceTypeAndFormat() {
        TTLiveURLComposer composer = new TTLiveURLComposer();
        composer.addUrl("http://a/hd.flv", "hd", "bytevc1", "main", "flv");
        composer.addUrl("http://a/hd.m3u8", "hd", "bytevc1", "main", "hls");
        composer.addUrl("rtmp://b/sd", "sd", "h264", "backup", "rtmp");

        JSONObject data = data(composer);
        JSONObject hdMain = data.getJSONObject("hd").getJSONObject("main");
        assertEquals("http://a/hd.flv", hdMain.getString("flv"));
        assertEquals("http://a/hd.m3u8", hdMain.getString("hls"));
        // The flv URL was added to this slot first, so sdk_params names flv rather than hls.
        assertEquals("{VCodec:bytevc1,SuggestFormat:flv,SuggestProtocol:flv}", hdMain.getString("sdk_params"));
        JSONObject sdBackup = data.getJSONObject("sd").getJSONObject("backup");
        assertEquals("rtmp://b/sd", sdBackup.getString("rtmp"));
        assertEquals("{VCodec:h264,SuggestFormat:rtmp,SuggestProtocol:rtmp}", sdBackup.getString("sdk_params"));
        assertEquals(2, data.length());
    }

    @Test
    public void plainUrlTakesDefaultTags() {
        TTLiveURLComposer composer = new TTLiveURLComposer();
        composer.addUrl("http://a/live.flv");

        JSONObject originMain = data(composer).getJSONObject("origin").getJSONObject("main");
        assertEquals("http://a/live.flv", originMain.getString("flv"));
        // Defaults inferred from this case are resolution origin, source main, codec h264 and
        // format flv.
        assertEquals("{VCodec:h264,SuggestFormat:flv,SuggestProtocol:flv}", originMain.getString("sdk_params"));
    }

    @Test
    public void laterUrlReplacesEarlierButSdkParamsStayFromFirst() {
        TTLiveURLComposer composer = new TTLiveURLComposer();
        composer.addUrl("http://a/1.m3u8", "ld", "h264", "main", "hls");
        composer.addUrl("http://a/2.m3u8", "ld", "bytevc1", "main", "hls");

        JSONObject ldMain = data(composer).getJSONObject("ld").getJSONObject("main");
        assertEquals("http://a/2.m3u8", ldMain.getString("hls"));
        // The codec stays h264 from the first call although the second passed bytevc1. Length 2
        // means only the hls URL and sdk_params remain.
        assertEquals("{VCodec:h264,SuggestFormat:hls,SuggestProtocol:hls}", ldMain.getString("sdk_params"));
        assertEquals(2, ldMain.length());
    }

    @Test
    public void noUrlGivesEmptyObject() {
        // With no URL the output is exactly {} and has no data member, so the raw string is
        // compared instead of using the data helper.
        assertEquals("{}", new TTLiveURLComposer().getStreamInfo());
    }
}
