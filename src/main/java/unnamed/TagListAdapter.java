package unnamed;

import java.util.List;

/**
 * The tag adapter of a TagFlowLayout (one view per item, made in getView) under the name some
 * screens use; it is {@link com.zhy.view.flowlayout.TagAdapter}.
 */
public abstract class TagListAdapter<T> extends com.zhy.view.flowlayout.TagAdapter<T> {

    public TagListAdapter(List<T> datas) {
        super(datas);
    }
}
