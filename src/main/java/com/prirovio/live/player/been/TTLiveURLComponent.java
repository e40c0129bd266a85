/*
 * Plain holder for one stream URL and its resolution, codec, source type and format.
 */
package com.prirovio.live.player.been;

class TTLiveURLComponent {

    public String mURL;

    public String mResolution;
    public String mEncodeType;
    public String mMediaSourceType;
    public String mMediaFormat;

    public TTLiveURLComponent() {}
}
