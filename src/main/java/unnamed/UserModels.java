/*
 * Two small value classes nested in a namespace class. RegisterInfo carries sex, password and
 * invite number with getters only, so they are fixed after construction. FlagResult wraps a single
 * boolean read through isFlag.
 */
package unnamed;

public class UserModels {

    public static class RegisterInfo {
        String sex, pwd, invite_num;

        public RegisterInfo(String sex, String pwd, String invite_num) {
            this.sex = sex;
            this.pwd = pwd;
            this.invite_num = invite_num;
        }

        public String getSex() {
            return sex;
        }

        public String getPwd() {
            return pwd;
        }

        public String getInviteNum() {
            return invite_num;
        }
    }

    public static class FlagResult {
        boolean flag;

        public FlagResult(boolean flag) {
            this.flag = flag;
        }

        public boolean isFlag() {
            return flag;
        }
    }
}
