/*
 * Defines the string names that tag a conversation or message kind: the standard text, face,
 * image, sound, video, file and group kinds, plus custom, revoke and invalid variants.
 */
package unnamed;

/**
 * 会话类别/消息所属的类型
 */
public class MessageType {
    /**
     * Compare these with equals, for example TYPE_TEXT.equals(value). The fields are static but
     * not final, so a value can be reassigned at run time.
     */
    public static String TYPE_INVALID = "Invalid"; // 无效会话
    public static String TYPE_TEXT = "Text";       // 文本消息
    public static String TYPE_FACE = "Face";       // 表情消息
    public static String TYPE_IMAGE = "Image";     // 图片消息
    public static String TYPE_SOUND = "Sound";     // 语音消息
    public static String TYPE_VIDEO = "Video";     // 视频消息
    public static String TYPE_GROUP_TIPS = "GroupTips";           // 群提示消息
    public static String TYPE_FILE = "File";       // 普通文件消息

    //自定义消息
    public static String TYPE_CUSTOM = "Custom";
    //自定义扩展消息
    public static String TYPE_CUSTOM_EXT = "CustomExt";
    //群系统消息
    public static String TYPE_GROUP_SYSTEM = "GroupSystem";
    //消息撤回
    public static String TYPE_REVOKE = "Revoke";

    //自定义语音消息
    public static String TYPE_CUSTOM_VOICE = "CustomVoice";
    //自定义视频消息
    public static String TYPE_CUSTOM_VIDEO = "CustomVideo";
    //自定义头部提示消息
    public static String TYPE_CUSTOM_HEADER_HINT = "CustomHeaderHint";
    //未知自定义消息
    public static String TYPE_CUSTOM_UNKNOWN = "CustomUnknown";
}
