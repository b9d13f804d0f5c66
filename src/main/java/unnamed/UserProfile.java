/*
 * Public string fields for a user's sex, nickname, headpho and text.
 */
package unnamed;

/**
 * 用户资料实体类
 */
public class UserProfile {
    public String sex;
    public String nickname;
    public String headpho;
    public String text;
}
