package unnamed;

/**
 * A label of the square's top list (built from a carousel entry): its title, its image and the url
 * a tap opens. The label's name is its title and its icon is its image.
 */
public class LabelEntity {

    private String title;
    private String imageUrl;
    private String jump_url;

    public LabelEntity() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLabelName() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLabelIcon() {
        return imageUrl;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
