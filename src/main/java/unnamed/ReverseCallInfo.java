package unnamed;

import com.mm.michat.call.model.ReverseUserListInfoModel;
import java.util.List;
public class ReverseCallInfo {
    public List<ReverseUserListInfoModel> alldataList;
    public int callNum;
    public String talent_video_url;
    public String introduceUrl;
    public String webIntroduceUrl;

}
