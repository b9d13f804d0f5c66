/*
 * Holds invite list data; the count and strings start zero or empty, but alldataList starts null.
 */
package unnamed;

import com.mm.michat.call.model.ReverseUserListInfoModel;

import java.util.List;

public class  InviteListInfo  {

    public int     totalCount =0 ;
    public String  talentCallMessage ="";
    public String  talent_video_url ="";
    public String  coverUrl ="";

    public List<ReverseUserListInfoModel> alldataList;
}
