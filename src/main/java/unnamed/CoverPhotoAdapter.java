package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mm.framework.widget.SquareImageView;
import com.mm.michat.home.entity.SelfCoverlInfo;

import java.util.List;

/**
 * The grid of the user's cover photos: one square picture per cover and, while there are fewer
 * than the most allowed (setMaxImages), an "add" cell after them.
 */
public class CoverPhotoAdapter extends BaseAdapter {

    private final Context context;
    private List<SelfCoverlInfo.CoverPho> covers;
    private int maxImages = 9;

    public CoverPhotoAdapter(List<SelfCoverlInfo.CoverPho> covers, Context context) {
        this.covers = covers;
        this.context = context;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
        notifyDataSetChanged();
    }

    public void setCoverPhotos(List<SelfCoverlInfo.CoverPho> covers) {
        this.covers = covers;
        notifyDataSetChanged();
    }

    private int coverCount() {
        return covers == null ? 0 : covers.size();
    }

    @Override
    public int getCount() {
        int count = coverCount();
        return count < maxImages ? count + 1 : count;
    }

    @Override
    public Object getItem(int position) {
        return position < coverCount() ? covers.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FrameLayout cell;
        SquareImageView image;
        TextView add;
        if (convertView instanceof FrameLayout && ((FrameLayout) convertView).getChildCount() == 2) {
            cell = (FrameLayout) convertView;
            image = (SquareImageView) cell.getChildAt(0);
            add = (TextView) cell.getChildAt(1);
        } else {
            cell = new FrameLayout(context);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image = new SquareImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            add = new TextView(context);
            add.setText("+");
            add.setTextSize(32f);
            add.setTextColor(Color.parseColor("#BBBBBB"));
            add.setGravity(Gravity.CENTER);
            cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (position < coverCount()) {
            add.setVisibility(View.GONE);
            image.setBackgroundColor(Color.TRANSPARENT);
            Glide.with(context).load(covers.get(position).coverpho).centerCrop().into(image);
        } else {
            add.setVisibility(View.VISIBLE);
            image.setImageDrawable(null);
            image.setBackgroundColor(Color.parseColor("#F2F2F2"));
        }
        return cell;
    }
}
