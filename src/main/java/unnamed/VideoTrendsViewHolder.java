package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.personal.model.TrendsModel;

/**
 * A cell of the video-trends grid: the cover of the trend's video, its likes and comments (the cell
 * of the short-video grid).
 */
public class VideoTrendsViewHolder extends BaseViewHolder<TrendsModel> {
    private final ImageView thumbView;
    private final AppCompatTextView goodText;
    private final AppCompatTextView seeText;
    private final AppCompatTextView phoneText;

    public VideoTrendsViewHolder(ViewGroup parent) {
        super(parent, R.layout.blinddate_item_videotrend);
        thumbView = findView(R.id.iv_videothumb);
        goodText = findView(R.id.tv_good);
        seeText = findView(R.id.tv_see);
        phoneText = findView(R.id.tv_phone);
    }

    @Override
    public void setData(TrendsModel model) {
        goodText.setText(StringUtils.isEmpty(model.evaluationok) ? "0" : model.evaluationok);
        seeText.setText(StringUtils.isEmpty(model.comments) ? "0" : model.comments);
        phoneText.setVisibility(View.GONE);
        if (model.pictures != null && !model.pictures.isEmpty()
                && !StringUtils.isEmpty(model.pictures.get(0).converurl)) {
            Glide.with(getContext()).load(model.pictures.get(0).converurl).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH).into(thumbView);
        } else {
            thumbView.setImageDrawable(null);
        }
    }
}
