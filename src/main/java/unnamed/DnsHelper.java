package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import com.mm.michat.app.MiChatApplication;

import java.net.InetAddress;
import java.util.List;

/**
 * Tells which DNS servers the active network uses, for the network error reports.
 */
public class DnsHelper {

    private static final DnsHelper INSTANCE = new DnsHelper();

    public static DnsHelper getInstance() {
        return INSTANCE;
    }

    /** The DNS server addresses of the active network joined by ',', or "" when unknown. */
    public String getDnsInfo() {
        try {
            ConnectivityManager manager = (ConnectivityManager) MiChatApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return "";
            }
            Network network = manager.getActiveNetwork();
            LinkProperties properties = network == null ? null : manager.getLinkProperties(network);
            if (properties == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            List<InetAddress> servers = properties.getDnsServers();
            for (InetAddress server : servers) {
                if (sb.length() > 0) {
                    sb.append(',');
                }
                sb.append(server.getHostAddress());
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
