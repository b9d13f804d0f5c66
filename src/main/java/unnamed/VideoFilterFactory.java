package unnamed;

import android.app.Application;

import com.faceunity.nama.FURenderer;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory;

/**
 * The beauty filter of the published video: every frame texture goes through the beauty renderer.
 */
public class VideoFilterFactory extends ZegoVideoFilterFactory {
    private final Application app;
    private FURenderer renderer;

    /** A filter made by this factory. */
    public class BeautyFilter {
        public void allocate() {
            getRenderer().onSurfaceCreated("zego");
        }

        /** @return the texture to publish */
        public int process(int texture, int width, int height) {
            return getRenderer().onDrawFrameSingleInput(texture, width, height);
        }

        public void release() {
            getRenderer().onSurfaceDestroyed();
        }
    }

    public VideoFilterFactory(Application app) {
        this.app = app;
    }

    public synchronized FURenderer getRenderer() {
        if (renderer == null) {
            renderer = new FURenderer.Builder(app).setMaxFaces(4).setInputTextureType(0).setCameraFacing(1)
                    .setInputImageOrientation(FURenderer.getCameraOrientation(1)).build();
        }
        return renderer;
    }

    @Override
    public Object create() {
        BeautyFilter filter = new BeautyFilter();
        filter.allocate();
        return filter;
    }

    @Override
    public void destroy(Object filter) {
        if (filter instanceof BeautyFilter) {
            ((BeautyFilter) filter).release();
        }
    }
}
