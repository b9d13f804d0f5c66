/*
 * Plays animations one after another in a single SVGAImageView, and hands bitmap gifts to an
 * optional gift animator. setupCallback must run first: it creates the parser and the list, and
 * until then every enqueue method returns at once. The head of the list is the item that is
 * loading or playing. Enqueueing appends an item and starts playback only when the list was empty;
 * finishing or failing removes the head and moves on to the next. The tag field drops a request
 * identical to the one enqueued just before it.
 */
package unnamed;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.animation.GlideAnimation;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.SvgBean;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * SVG 播放队列
 */
public class SvgPlayQueue {

	/* Controller */
	private Context context;
	private SVGAImageView svgaView;
	/**
	 * Index 0 is the item now loading or playing; later items wait in order.
	 */
	private ArrayList<SvgBean> queue;
	/**
	 * Key of the last enqueued item, made of the url joined with the second argument; onFinished
	 * and the gift callback clear it.
	 */
	private String tag;

	/* Parser */
	private SVGAParser svgaParser;

	/* Gift */
	private ChatGiftAnimation giftAnimation;

	/* Listener */
	private OnSvgPlayListener listener;

	/* Callback for playing status */
	public interface OnSvgPlayListener {

		void onPlayed(SvgBean svgBean);

		/**
		 * Called only from the parse error of a cached file, and only for beans of type 1.
		 */
		void onFailed(SvgBean svgBean);

	}

	/**
	 * Construction method
	 */
	public SvgPlayQueue(Context context, SVGAImageView svgaView) {
		this.context = context;
		this.svgaView = svgaView;
	}

	/**
	 * Construction method with additional gift animator
	 */
	public SvgPlayQueue(Context context, SVGAImageView svgaView, ChatGiftAnimation giftAnimation) {
		this.context = context;
		this.svgaView = svgaView;
		this.giftAnimation = giftAnimation;
	}

	/**
	 * Create parser and queue, and set svga callback
	 */
	public void setupCallback() {
		/* Parser */
		svgaParser = new SVGAParser(context);

		/* Play queue */
		queue = new ArrayList<>();

		/* Set svga callback */
		svgaView.setCallback(new SVGACallback() {

			@Override
			public void onPause() {
				Log.e("setCallback", "onPause");
			}

			@Override
			public void onFinished() {
				// Clearing the tag lets the clip that just finished be enqueued again.
				tag = "";
				if (queue != null && queue.size() > 0) {
					queue.remove(0);
					if (queue != null && queue.size() > 0) {
						playHead();
					} else {
						stopCurrent();
					}
				} else {
					stopCurrent();
				}
			}

			@Override
			public void onRepeat() {
				// The clip has played once: it stops here, also while its bean still heads the queue.
				svgaView.stopAnimation();
			}

			@Override
			public void onStep(int frame, double percentage) {
			}

		});
	}


	public void enqueueSvga(String svgaUrl, String dynamic) {
		if (queue == null) return;
		// Example: enqueueSvga("a","b") twice in a row adds one item; after it finishes and the
		// tag is cleared, the same call adds it again.
		if (!TextUtils.isEmpty(tag) && tag.equals(svgaUrl + dynamic)) {
			return;
		}
		queue.add(queue.size(), new SvgBean(svgaUrl,dynamic,"2"));
		// Size 1 means the list was empty before this call, so nothing is playing and the new item
		// starts now; otherwise it waits for onFinished.
		if (queue.size() == 1) {
			playHead();
		}
		this.tag = svgaUrl + dynamic;
	}



	public void enqueueBean(final String url, final String dynamic, SvgBean bean) {
		if (queue == null) return;
		if (!TextUtils.isEmpty(tag) && tag.equals(url + dynamic)) {
			return;
		}
		// The bean is queued as given; only url and dynamic form the duplicate key.
		queue.add(queue.size(), bean);
		if (queue.size() == 1) {
			playHead();
		}
		this.tag = url + dynamic;
	}


	public void enqueueGift(String fileUrl, String name) {
		if (queue == null) return;
		if (!TextUtils.isEmpty(tag) && tag.equals(fileUrl + name)) {
			return;
		}
		queue.add(queue.size(), new SvgBean(fileUrl,name,"2"));
		if (queue.size() == 1) {
			playHead();
		}
		this.tag = fileUrl + name;
	}

	/**
	 * Stop current task
	 */
	private void stopCurrent() {
		// The SVGA view is stopped only when no items remain, while the gift animator is stopped
		// whenever it has a callback.
		if (svgaView.isAnimating() && queue != null && queue.size() == 0) {
			svgaView.stopAnimation();
		}
		if (giftAnimation != null && giftAnimation.animationCallback != null) {
			giftAnimation.stop();
			giftAnimation.animationCallback = null;
		}
	}

	/**
	 * Play head of the queue
	 */
	private void playHead() {
		if (queue == null || queue.size() <= 0) {
			stopCurrent();
			return;
		}
		// Any exception during setup, such as a missing file stream or a malformed URL, drops the
		// head item and moves on.
		try {
			final SvgBean bean = queue.get(0);
			String dynamicId= bean.getSvga_url();
			if("svga".equals(FileUtil.getFileExtension(dynamicId))){
				String downLoadPath;
				// A remote id is cached under its last path segment, e.g. .../gifts/rose.svga maps
				// to SVGA_DIR + rose.svga; any other id gets .svga appended.
				if(dynamicId.startsWith("http")||dynamicId.startsWith("https")){
					String dynamicName=dynamicId.substring(dynamicId.lastIndexOf("/")+1);
					downLoadPath = FileUtil.SVGA_DIR+ dynamicName ;
				}else{
					downLoadPath = FileUtil.SVGA_DIR+ dynamicId +".svga";
				}
				if(FileUtil.isFileExist(downLoadPath)){
					String name=downLoadPath.substring(downLoadPath.lastIndexOf("/")+1);
					final String filePath=downLoadPath;
					FileInputStream is = new FileInputStream(downLoadPath);
					svgaParser.parse(is, name, new SVGAParser.ParseCompletion() {
						@Override
						public void onComplete(SVGAVideoEntity svgaVideoEntity) {
							SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);

							/* Show svg */
							svgaView.setImageDrawable(drawable);
							svgaView.startAnimation();

							/* Callback functions */
							if (listener != null) {
								if (!StringUtils.isEmpty(bean.getType()) && bean.getType().equals("1")) {
									listener.onPlayed(bean);
								}
							}
						}

						@Override
						public void onError() {
							if (listener != null) {
								if (!StringUtils.isEmpty(bean.getType()) && bean.getType().equals("1")) {
									listener.onFailed(bean);
								}
							}
							// Deleting the unreadable cached file makes the next play of this id
							// take the URL branch below.
							FileUtil.deleteFile(new File(filePath));
							skipCurrent();
						}
					}, true);
				}else{
					// With no cached copy, the file is parsed straight from the URL, and nothing
					// here writes it to downLoadPath.
					svgaParser.parse(new URL(dynamicId), new SVGAParser.ParseCompletion() {
						@Override
						public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
							SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);

							/* Show svg */
							svgaView.setImageDrawable(drawable);
							svgaView.startAnimation();

							/* Callback functions */
							if (listener != null) {
								if (!StringUtils.isEmpty(bean.getType()) && bean.getType().equals("1")) {
									listener.onPlayed(bean);
								}
							}
						}

						@Override
						public void onError() {
							/* Skip if failed */
							skipCurrent();
						}
					});
				}
			}else{
				/* Svg resource */
				if (dynamicId.startsWith("http")) {
					// Remote resources that are not SVGA load as a bitmap for giftAnimation, which
					// only the three-argument constructor sets.
					Glide.with(context).load(dynamicId)
							.asBitmap()
							.listener(new RequestListener<String, Bitmap>() {
								@Override
								public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
									/* Skip if failed */
									skipCurrent();
									// Returning false leaves Glide's normal failure handling in
									// place after the skip.
									return false;
								}

								@Override
								public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFirstResource, boolean isFromMemoryCache) {
									return false;
								}
							}).into(new SimpleTarget<Bitmap>() {
						@Override
						public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
							giftAnimation.setGiftResource(resource);
							giftAnimation.animationCallback = new ItemBoundCallback() {

								@Override
								public void onItemBound(int carouse, Object listener) {

									// A report of 1 ends this gift: the animator is stopped, the
									// tag is cleared and the head is removed before the next item
									// plays.
									if (carouse == 1) {
										giftAnimation.stop();
										giftAnimation.animationCallback = null;
										tag = "";
										if (queue != null && queue.size() > 0) {
											queue.remove(0);

											/* Continue with next task */
											playHead();
										}
									}
								}
							};
							giftAnimation.playGift(true);
						}
					});
				} else {
					/* Load by name */
					dynamicId += ".svga";
					// A bare name is given the .svga suffix and resolved by the parser's name
					// lookup.
					svgaParser.parse(dynamicId, new SVGAParser.ParseCompletion() {

						@Override
						public void onComplete(SVGAVideoEntity svgaVideoEntity) {
							SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);

							/* Show svg */
							svgaView.setImageDrawable(drawable);
							svgaView.startAnimation();

							/* Callback functions */
							if (listener != null) {
								if (!StringUtils.isEmpty(bean.getType()) && bean.getType().equals("1")) {
									listener.onPlayed(bean);
								}
							}
						}

						@Override
						public void onError() {
							// Unlike skipCurrent, this path also stops playback when the list is
							// already empty.
							if (queue != null && queue.size() > 0) {
								queue.remove(0);

								/* Continue with next task */
								playHead();
							} else {
								stopCurrent();
							}
						}

					});
				}
			}

		} catch (Exception e) {

			/* Skip if failed */
			skipCurrent();
		}
	}

	/**
	 * Skip the head task and play the next one
	 */
	private void skipCurrent() {
		// playHead and skipCurrent call each other, so a run of failing items is removed one by
		// one until one of them plays or the list is empty.
		if (queue != null && queue.size() > 0) {
			queue.remove(0);

			/* Continue with next task */
			playHead();
		}
	}

	/**
	 * Stop animations and clear objects
	 */
	public void release() {
		// With the list set to null, enqueue calls do nothing until setupCallback builds a new
		// one.
		stopCurrent();
		if (queue != null) {
			queue.clear();
			queue = null;
		}
		svgaParser = null;
	}

	/**
	 * Clear all tasks in queue
	 */
	public void clearQueue() {
		stopCurrent();
		if (queue != null) {
			// The list object is kept, so enqueueing still works after a clear.
			queue.clear();
		}
	}

	public void setListener(OnSvgPlayListener listener) {
		this.listener = listener;
	}

}
