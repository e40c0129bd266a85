/*
 * Builds one composer from the command-line arguments, then prints the composed stream info once,
 * after every URL has been added.
 */
import com.prirovio.live.player.been.TTLiveURLComposer;

/**
 * Prints the stream info of the URLs given as arguments. An argument is either a bare URL, filed
 * under the default tags, or URL,resolution,encodeType,sourceType,format.
 */
public class StreamInfoExample {

    public static void main(String[] args) {
        TTLiveURLComposer composer = new TTLiveURLComposer();
        for (String arg : args) {
            String[] parts = arg.split(",");
            // Any field count other than five, for example a bare URL or two fields, falls back to
            // adding the whole argument untagged.
            if (parts.length == 5) {
                composer.addUrl(parts[0], parts[1], parts[2], parts[3], parts[4]);
            } else {
                composer.addUrl(arg);
            }
        }
        System.out.println(composer.getStreamInfo());
    }
}
