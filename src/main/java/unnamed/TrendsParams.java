package unnamed;

import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

/**
 * Request and answer of a trends page: type and pagenum go out with the call; the trends of the
 * page come back in the list (the trend screens read it as cs or dataList, the API sets all three).
 */
public class TrendsParams {
    public String type;
    public int pagenum;
    public List<TrendsModel> trendsList;
    public List<TrendsModel> cs;
    public List<TrendsModel> dataList;

    public TrendsParams() {
    }
}
