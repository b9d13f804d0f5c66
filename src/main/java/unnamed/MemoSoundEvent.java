package unnamed;

/** The own voice memo was changed; url is empty when it was deleted. */
public class MemoSoundEvent {
    private String url;

    public MemoSoundEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
