package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * The pages of the trend photo preview: one zoomable picture per page, each in its own fragment.
 * A tap on a picture closes the preview.
 */
public class TrendPhotoFragmentAdapter extends FragmentStatePagerAdapter {

    private final List<TrendsModel.PicturesBean> pictures;

    public TrendPhotoFragmentAdapter(FragmentManager fm, List<TrendsModel.PicturesBean> pictures) {
        super(fm);
        this.pictures = pictures;
    }

    @Override
    public Fragment getItem(int position) {
        return PhotoPageFragment.newInstance(pictures.get(position).url);
    }

    @Override
    public int getCount() {
        return pictures == null ? 0 : pictures.size();
    }

    /** One picture of the preview. */
    public static class PhotoPageFragment extends Fragment {

        private static final String ARG_URL = "url";

        public static PhotoPageFragment newInstance(String url) {
            PhotoPageFragment fragment = new PhotoPageFragment();
            Bundle args = new Bundle();
            args.putString(ARG_URL, url);
            fragment.setArguments(args);
            return fragment;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            PhotoView photoView = new PhotoView(inflater.getContext());
            photoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String url = getArguments() != null ? getArguments().getString(ARG_URL) : null;
            if (url != null && url.length() > 0) {
                Glide.with(this).load(url).into(photoView);
            }
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            });
            return photoView;
        }
    }
}
