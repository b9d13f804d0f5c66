/*
 * Contract each platform share handler implements: send content, then free SDK resources.
 */
package unnamed;

public interface ShareHandler {
    void share(ShareContent shareContent, ShareListener listener);

    void releaseResource();
}
