package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.R;

import java.util.List;

/** The photos of a marriage profile: one picture per url, under a header view. */
public class PhotoAdapter extends BaseRecyclerAdapter<String, BaseViewHolderHelper> {

    private String sex;

    public PhotoAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    /** The profile's sex ("1" man, "2" woman). */
    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    protected void convert(BaseViewHolderHelper helper, String url) {
        View image = helper.getView(R.id.iv_head);
        if (image instanceof ImageView) {
            Glide.with(image.getContext()).load(url).centerCrop().placeholder(R.drawable.head_default).into((ImageView) image);
        }
    }
}
