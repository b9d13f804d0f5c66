/*
 * Builds the user task page URL for a site host through one shared instance, using ApiConfig's
 * scheme and port.
 */
package unnamed;

public class ClientPageApi {

    private static ClientPageApi instance = new ClientPageApi();

    public static ClientPageApi getInstance() {
        if (instance == null) {
            instance = new ClientPageApi();
        }
        return instance;
    }

    private String basePath = "/clientpage";

    public String getUserTaskUrl(String siteHost){
        // The host is joined as given, so it should not carry its own scheme, port or trailing
        // slash.
        return  ApiConfig.httpScheme + siteHost + ":" + ApiConfig.port+ basePath + "/user_task.php";
    }

}
