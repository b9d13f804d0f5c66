/*
 * Shared publish constants: a mix-stream key, protocol names, a first marker, an aux-stream
 * prefix, on and off flags, and an active state.
 */
package unnamed;

/***
 * @Desc 推流模块
 */
public class PublishConstants {

    public static final String KEY_MIX_STREAM_ID = "mixStreamID"; // 读取/写入palyer streamId mixer streamId

    public static final String RTMP_PROTOCOL = "rtmp";
    public static final String HLS_PROTOCOL = "Hls";

    public static final String FIRST_MARK = "first";
    public static final String AUX_PREFIX = "Aux-";

    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;


    public static final int STATE_ACTIVE = 1;
}
