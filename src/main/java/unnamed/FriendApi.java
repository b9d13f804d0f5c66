/*
 * Builds the URLs of the /friend endpoints and sends nothing itself. Every method has the same
 * shape: it joins ApiConfig.httpScheme, the host, a colon, ApiConfig.port, /friend and a fixed
 * script name, with no checks on the host.
 */
package unnamed;

public class FriendApi {

    private static FriendApi instance = new FriendApi();

    /**
     * Returns the instance made at class initialization; the null branch only builds a new one if
     * that field is null.
     */
    public static FriendApi getInstance() {
        if (instance == null) {
            instance = new FriendApi();
        }
        return instance;
    }

    /**
     * An instance field, but its value is the same for every FriendApi; changing it moves every
     * path below.
     */
    private String basePath = "/friend";

    public String getUserListUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/get_user_list.php";
    }

    public String getRankingListUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/get_ranking_list.php";
    }

    /**
     * These names carry no get prefix, but like the get methods they only return a URL.
     */
    public String followUserUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/follow_user.php";
    }

    /**
     * The script name is cancel_followuser.php, with no underscore between follow and user, unlike
     * follow_user.php above.
     */
    public String cancelFollowUserUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/cancel_followuser.php";
    }

    public String deleteFollowerUserUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/delete_followeruser.php";
    }

    public String evaluationUserUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/evaluation_user.php";
    }

    public String accusationUserUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/accusation_user.php";
    }



    public String accusationDataUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/accusation_data.php";
    }

    public String denialUserUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/denial_user.php";
    }

    public String revertDenialUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/revert_denial.php";
    }

    public String getFollowListUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/get_follow_list.php";
    }

    public String getDenialListUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/get_denial_list.php";
    }

    public String getAccessListUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/get_access_list.php";
    }

    public String getRandSendUsersUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/get_randsend_users.php";
    }

    public String setUserMemoNameUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/set_user_memo_name.php";
    }

    /**
     * The server path must match relieve_user_friendly.php character for character.
     */
    public String relieveUserFriendlyUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/relieve_user_friendly.php";
    }

    public String getFortuneInfoUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/get_fortune_info.php";
    }

}
