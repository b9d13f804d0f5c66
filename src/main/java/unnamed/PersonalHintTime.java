/*
 * Row model for a DBFlow table keyed by type, holding a time and a click flag.
 */
package unnamed;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Description :我的界面,提示信息的时间
 */
public class PersonalHintTime extends BaseModel {

    public String type;

    public Integer time;

    public Boolean isClick;
}
