package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.collect.bean.PublishPhotoBean;

import java.util.List;

/**
 * The photo slots of the marriage publishing screen: a chosen photo shows with its delete button
 * (bt_del, a child click), an empty slot shows the "add" look without it.
 */
public class PublishPhotoAdapter extends BaseRecyclerAdapter<PublishPhotoBean, BaseViewHolderHelper> {

    public PublishPhotoAdapter(int layoutResId, List<PublishPhotoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, PublishPhotoBean item) {
        boolean hasPhoto = item != null && !TextUtils.isEmpty(item.getPhoto());
        View image = helper.getView(R.id.iv_head);
        if (image instanceof ImageView) {
            if (hasPhoto) {
                Glide.with(image.getContext()).load(item.getPhoto()).centerCrop().into((ImageView) image);
            } else {
                ((ImageView) image).setImageDrawable(null);
            }
        }
        helper.setVisible(R.id.bt_del, hasPhoto);
        helper.addOnClickListener(R.id.bt_del);
    }
}
