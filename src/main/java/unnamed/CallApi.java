/*
 * Builds the URLs of the /call endpoints. Each method joins ApiConfig.httpScheme, the given host,
 * ApiConfig.port, the /call path and a fixed script name.
 */
package unnamed;

public class CallApi {

    private static CallApi instance = new CallApi();

    /**
     * The instance is created when the class is initialized, so this hands back that one shared
     * object.
     */
    public static CallApi getInstance() {
        if (instance == null) {
            instance = new CallApi();
        }
        return instance;
    }

    private String basePath = "/call";

    public String getUserCheckCallUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/user_check_call.php";
    }

    public String getCallNoticeUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/call_notice.php";
    }

    public String getCallVoiceUploadUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/call_voice_upload.php";
    }

    public String getReverseCallUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/reverse_call.php";
    }

    public String getJoinInviteCallQueueUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/join_invitecallqueue.php";
    }
    public String getReverseCallRejectUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/reverse_call_reject.php";
    }

    public String getClientActionUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/client_action.php";
    }

}
