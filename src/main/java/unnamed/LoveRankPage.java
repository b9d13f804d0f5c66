package unnamed;

import com.mm.michat.home.entity.SelfRankBean;
import com.mm.michat.personal.model.LoveRankModel;
import com.mm.michat.personal.model.RankModel;

import java.util.List;

/**
 * Request and answer of a ranking page (UserListApi.loadRankings): datatype, timetype and pagenum
 * go out; the rows come back as rankList (RankModel) and as loveRankList, rankModels and itemList
 * (LoveRankModel), the caller's own rank as selfData, selfRank and myRank, and the level needed to
 * contact ranked users as seeLevel and minLevel.
 */
public class LoveRankPage {
    public String datatype;
    public String timetype;
    public int pagenum;
    public List<RankModel> rankList;
    public List<LoveRankModel> loveRankList;
    public List<LoveRankModel> rankModels;
    public List<LoveRankModel> itemList;
    public SelfRankBean selfData;
    public SelfRankBean selfRank;
    public SelfRankBean myRank;
    public String seeLevel;
    public String minLevel;
}
