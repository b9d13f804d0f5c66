/*
 * Supplies the pages of a ViewPager that shows a list of PhotoModel images, one inflated
 * item_photoview layout per position. instantiateItem inflates each page and starts a Glide load
 * that shows the cover URL as a thumbnail, then the full URL, with a progress bar that stays
 * visible until the load succeeds or fails. setPrimaryItem records the page on screen in
 * currentView and currentPhoto. viewMap keeps every page view by position for getImageViewAt.
 * getItemPosition makes notifyDataSetChanged rebuild every page, so setPhotos refreshes all pages.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.PhotoPreViewActivity2;
import com.mm.michat.personal.model.PhotoModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener{
	/**
	 * Filled by instantiateItem and never cleared by destroyItem, so an entry can outlive its
	 * page; a position never instantiated has no entry.
	 */
	private Map<Integer, View> viewMap = new HashMap<>();
	/**
	 * Written both by instantiateItem (the page inflated last) and by setPrimaryItem (the page on
	 * screen), so it holds whichever of the two ran most recently.
	 */
	private View currentView;
	private List<PhotoModel> photos;
	private Context context;
	/**
	 * Holds the photo of the page the pager reports as primary, which is the one on screen.
	 */
	PhotoModel currentPhoto;
	/**
	 * Gets the page position and page view when a photo is tapped; while null, taps do nothing.
	 */
	private ValueCallback2 tapListener;

	private String userid;

	/**
	 * photos is stored as given, so later changes to that list change getCount and the pages.
	 * userid is compared with the session user in instantiateItem, so a null userid there throws
	 * NullPointerException.
	 */
	public PhotoPagerAdapter(@NonNull List<PhotoModel> photos, Context context,String userid) {
		this.photos = photos;
		this.context = context;
		this.userid = userid;
	}

	public void setPhotos(List<PhotoModel> photos) {
		this.photos = photos;
		// Together with getItemPosition returning POSITION_NONE, this destroys and re-creates
		// every page, not only the changed ones.
		notifyDataSetChanged();
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		super.setPrimaryItem(container, position, object);
		this.currentView = (View)object;
		// Keeps the previous currentPhoto when the position is outside the list, for example while
		// the pager still reports an old position after setPhotos shrank it.
		if (position >= 0 && position < photos.size()) {
			this.currentPhoto = photos.get(position);
		}
	}
	public PhotoModel getCurrentPhoto() {
		return currentPhoto;
	}
	@Override
	public int getCount() {
		return this.photos.size();
	}
	public void setTapListener(ValueCallback2 tapListener) {
		this.tapListener = tapListener;
	}

	public View getCurrentView() {
		return currentView;
	}

	public ImageView getImageViewAt(int position) {
		// Throws NullPointerException for a position that has no entry in viewMap.
		return (ImageView) this.viewMap.get(position).findViewById(R.id.pv);
	}

	UserApi itemHelper = new UserApi();

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		final View itemView;
		// Inflated with attachToRoot false because the view is added to the container explicitly
		// at the end of this method.
		itemView = LayoutInflater.from(context).inflate(R.layout.item_photoview, container, false);
		this.currentView = itemView;
		this.viewMap.put(position, itemView);

		final ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.pb);
		final PhotoView photoView = (PhotoView) itemView.findViewById(R.id.pv);
		// This local shadows the currentPhoto field; it is the photo for this position, not the
		// one on screen.
		final PhotoModel currentPhoto = photos.get(position);
		photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				// position and itemView are captured per page, so each listener reports its own
				// page even after others are created.
				if (tapListener != null) tapListener.onValue(position, itemView);
			}
		});

		// Shown before the load starts; each listener below hides it on failure or success.
		progressBar.setVisibility(View.VISIBLE);

		// Both branches make the same request. The own-profile branch also makes the PhotoView
		// visible when the image is ready.
		if (userid.equals(UserSession.getUserid())){ //说明是自己

			DrawableTypeRequest<String> request = Glide.with(context)
					.load(currentPhoto.converurl);
			Glide.with(context)
					.load(currentPhoto.url)
					.thumbnail(request)
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.priority(Priority.HIGH)
					.error(R.drawable.default_image)
					.listener(new RequestListener<String, GlideDrawable>() {
						@Override
						public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
							progressBar.setVisibility(View.GONE);
							// Returning false lets Glide go on and put the error drawable into the
							// PhotoView.
							return false;
						}
						@Override
						public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
							progressBar.setVisibility(View.GONE);
							photoView.setVisibility(View.VISIBLE);
							// Returning false lets Glide set the loaded drawable on the PhotoView
							// itself.
							return false;
						}
					})
					.into(photoView);
		}else {    //别人

			DrawableTypeRequest<String> request = Glide.with(context)
					.load(currentPhoto.converurl);
			Glide.with(context)
					.load(currentPhoto.url)
					.thumbnail(request)
					.skipMemoryCache(true)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.priority(Priority.HIGH)
					.error(R.drawable.default_image)
					.listener(new RequestListener<String, GlideDrawable>() {
						@Override
						public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
							progressBar.setVisibility(View.GONE);
							return false;
						}
						@Override
						public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
							progressBar.setVisibility(View.GONE);
							return false;
						}
					})
					.into(photoView);
		}

		// Inserted at index 0 so the new page sits below existing children; the view itself is
		// returned as the page key.
		container.addView(itemView, 0);
		return itemView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes only the view from the container; the viewMap entry for this position stays.
		container.removeView((View)object);
	}

	/**
	 * Casts the context to PhotoPreViewActivity2 and finishes it, which throws ClassCastException
	 * for any other context. instantiateItem registers its own anonymous tap listener, not this
	 * one.
	 */
	@Override
	public void onPhotoTap(View view, float v, float v1) {
		((PhotoPreViewActivity2) context).finish();
	}

	@Override
	public int getItemPosition(Object object) {
		// PagerAdapter.POSITION_NONE: the pager treats every existing page as gone on each data
		// change and re-creates it.
		return -2;
	}

	@Override
	public boolean isViewFromObject(View view, Object o) {
		// Holds because instantiateItem returns the inflated view as the page key.
		return view == o;
	}
}
