/*
 * Groups four small static holder classes that wrap a string list, a boolean flag, nothing at all,
 * or a title with a cover marker. Each stores exactly what its constructor receives, with no
 * copying or checks.
 */
package unnamed;

import java.util.List;

public class ListAndFlagHolders {
    public static class StringListHolder {
        /**
         * Kept by reference, so the caller's later changes to the list show through getItems.
         */
        List<String> items;

        public StringListHolder(List<String> items) {
            this.items = items;
        }

        public List<String> getItems() {
            return items;
        }

        public void setItems(List<String> items) {
            this.items = items;
        }

    }

    // 旗帜
    public static class FlagHolder {
        private boolean flag;

        public FlagHolder(boolean flag) {
            this.flag = flag;
        }

        /**
         * The primitive flag is autoboxed, so the result is never null.
         */
        public Boolean getFlag() {
            return flag;
        }
    }

    public static class EmptyHolder {
    }

    public static class MediaCover {
        String title;
        String iscover;

        /**
         * The first parameter is stored as the title.
         */
        public MediaCover(String medialist, String iscover) {
            this.title = medialist;
            this.iscover = iscover;
        }

        public String getTitle() {
            return title;
        }

        public String getIscover() {
            return iscover;
        }
    }
}
