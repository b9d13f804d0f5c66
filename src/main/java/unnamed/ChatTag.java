package unnamed;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A search label: key, value and display name, as the system parameters send them, with the
 * selection state of the search screens. Saved searches are stored as rows of the
 * `SearchLabelBean` table (see SearchLabelBeanAdapter), newest first by time.
 */
public class ChatTag extends BaseModel {

    public long id;
    public String key;
    public String name;
    public String value;
    /** When the row was saved, in milliseconds; the sort key of the recent list. */
    public long time;
    /** "0" unselected, "1" selected; not stored. */
    public String selectState;

    public ChatTag() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getSelectState() {
        return selectState;
    }

    public void setSelectState(String selectState) {
        this.selectState = selectState;
    }

    public String getSelected() {
        return getSelectState();
    }

    public void setSelected(String selected) {
        setSelectState(selected);
    }

    public void setChecked(String checked) {
        setSelectState(checked);
    }

    public void setStatus(String status) {
        setSelectState(status);
    }
}
