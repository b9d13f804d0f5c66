/*
 * Pages a list of trend pictures as zoomable photo views. Each page inflates a layout, starts a
 * Glide load of the picture's url into the PhotoView and shows a progress bar until the load
 * succeeds or fails. setPrimaryItem records the shown page's view and picture, which
 * getCurrentView and getCurrentImageView then expose. setPictures swaps the list and, because
 * getItemPosition reports every page as gone, forces all pages to be rebuilt. Tapping a photo
 * finishes the hosting activity.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.personal.model.TrendsModel;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class TrendPicturePagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener{

  private Context context;
  private List<TrendsModel.PicturesBean> pictures;
  UserApi2 helper = new UserApi2();
  /**
   * Assigned both when a page is inflated and when a page becomes primary, so its value depends on
   * which of these ran last.
   */
  TrendsModel.PicturesBean currentPicture;

  public TrendPicturePagerAdapter(@NonNull List<TrendsModel.PicturesBean> pictures, Context context) {
    this.pictures = pictures;
    this.context = context;
  }

  public void setPictures(List<TrendsModel.PicturesBean> pictures){
    this.pictures = pictures;
    notifyDataSetChanged();
  }

  @Override
  public void setPrimaryItem(View container, int position, Object object) {
    // PagerAdapter's ViewGroup overload delegates to this View overload, so the super call at the
    // other override lands here and updates currentPicture.
    currentPicture = pictures.get(position);
    super.setPrimaryItem(container,position,object);
  }

  @Override
  public int getCount() {
    return pictures.size();
  }

  /**
   * Null until some page has become primary.
   */
  private View currentView;

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    super.setPrimaryItem(container,  position, object);
    currentView = (View) object;
  }

  public View getCurrentView() {
    return currentView;
  }

  public ImageView getCurrentImageView(){
    // Depends on setPrimaryItem having run; before that currentView is null.
    return (ImageView) currentView.findViewById(R.id.pv);
  }

  @Override
  public Object instantiateItem(ViewGroup view, int position) {
    View photoPeiWan = LayoutInflater.from(context).inflate(R.layout.item_trendspho, view, false);
    final PhotoView photoView = (PhotoView) photoPeiWan.findViewById(R.id.pv);
    final ProgressBar progressBar = (ProgressBar) photoPeiWan.findViewById(R.id.pb);
    // This page's picture; neighbouring pages inflated ahead of time also pass through here.
    currentPicture = pictures.get(position);
    photoView.setOnPhotoTapListener(this);
    progressBar.setVisibility(View.VISIBLE);
    Glide.with(context)
            .load(currentPicture.url)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
            .priority(Priority.HIGH)
            .error(R.drawable.default_img)
            .listener(new RequestListener<String, GlideDrawable>(){

              @Override
              public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                ToastUtil.show("图片加载失败！请检查您的网络！");
                return false;
              }

              @Override
              public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFirstResource, boolean isFromMemory) {
                // The drawable is set by hand, and false still lets Glide deliver the same
                // resource to the view.
                progressBar.setVisibility(View.GONE);
                photoView.setImageDrawable(resource);
                return false;
              }
            })
            .into(photoView);

    // The inflated page itself is returned as the key object, which is why isViewFromObject can
    // compare by identity.
    view.addView(photoPeiWan, 0);
    return photoPeiWan;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // The object is the page view returned by instantiateItem, so it can be removed directly.
    container.removeView((View) object);

  }

  @Override
  public void onPhotoTap(View view, float x, float y) {
    ((Activity)context).finish();
  }

  @Override
  public int getItemPosition(Object object) {
    // -2 is PagerAdapter.POSITION_NONE, so after notifyDataSetChanged every page is destroyed and
    // instantiated again from the new list.
    return -2;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }
}
