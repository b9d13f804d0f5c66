package unnamed;

/**
 * One user of the friend, follow and fan lists; Gson fills it from the list answer, whose keys are
 * the field names. status is "1" when the current user follows this one.
 */
public class UserInfo2 {
    public String userid;
    public String usernum;
    public String nickname;
    public String sex;
    public String age;
    public String headpho;
    public String smallheadpho;
    public String memotext;
    public String verify;
    public String status;
    public String dateline;
    public String friendly;
    public String friendtitle;
    public String nexttitle;
    public String friendhide;
    public String womanHide;
    public String goldcoin;
    public String getRelationMe;
}
