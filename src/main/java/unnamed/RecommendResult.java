package unnamed;

import com.mm.michat.home.entity.UserlistInfo;

import java.util.List;

/**
 * Request and answer of a user list page (recommended, nearby, search, followed anchors): the
 * location, tab and paging values go out with the call and the users come back in userList
 * (dataList on the live follow list).
 */
public class RecommendResult {
    public String tab;
    public String key;
    public String searchType;
    public String listType;
    public String latitude;
    public String longitude;
    public String province;
    public String city;
    public String district;
    public String street;
    public String pagenum;
    public long lasttime;
    public List<UserlistInfo> userList;
    public List<UserlistInfo> dataList;

    public RecommendResult() {
    }
}
