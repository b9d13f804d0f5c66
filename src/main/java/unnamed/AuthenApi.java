/*
 * Builds URLs for the two /authen endpoints on a caller-given host, reading ApiConfig's scheme and
 * port at each call so that later changes to those fields apply.
 */
package unnamed;

public class AuthenApi {

    private static AuthenApi instance = new AuthenApi();

    public static AuthenApi getInstance() {
        if (instance == null) {
            instance = new AuthenApi();
        }
        return instance;
    }

    private String basePath = "/authen";

    public String getAuthenIndexUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/index.php";
    }

    public String getAttestationUrl(String siteHost){
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/attestation.php";
    }
}
