/*
 * Holds a text string together with a list of link spans. Each span marks a start to end range and
 * carries a label, a url and an extra value. The two span constructors fill different fields, so
 * which getter returns the link depends on how the span was built.
 */
package unnamed;

import java.util.List;

public class RichText {

    private String text;
    /**
     * Null until setLinks is called.
     */
    private List<RichTextSpan> links;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<RichTextSpan> getLinks() {
        return links;
    }

    public void setLinks(List<RichTextSpan> links) {
        this.links = links;
    }

    public static class RichTextSpan {
        /**
         * Plain int offsets. Nothing here checks that start is not after end.
         */
        private int start;
        private int end;
        private String label;
        private String url;
        private String extra;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getExtra() {
            return extra;
        }

        public void setExtra(String extra) {
            this.extra = extra;
        }

        /**
         * Stores the link in url, and leaves label and extra null.
         */
        public RichTextSpan(int start, int end, String url) {
            this.start = start;
            this.end = end;
            this.url = url;
        }

        /**
         * Stores the last argument in extra, not in url. getUrl returns null for spans built this
         * way until setUrl is called.
         */
        public RichTextSpan(int start, int end, String label, String url) {
            this.start = start;
            this.end = end;
            this.label = label;
            this.extra = url;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

}
