/*
 * Requests further pages from a LoadMoreListener as a RecyclerView is scrolled near its end. On
 * each scroll event, onScrolled reads the item count and the last visible position from the layout
 * manager. It resets when the count shrinks and clears the loading flag once the count grows past
 * the remembered count. When not loading, it calls onLoadMore. currentPage, previousItemCount and
 * mLoading persist across calls.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

public class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Receives the next page number, starting at 1, and the item count at the moment of the
     * request.
     */
    public interface LoadMoreListener {
        public void onLoadMore(int page, int itemsCount);

    }

    private int currentPage;
    private int previousItemCount;
    private RecyclerView.LayoutManager mLayoutManager;
    private LoadMoreListener loadMoreListener;
    private boolean mLoading;

    public EndlessScrollListener(LinearLayoutManager layoutManager,LoadMoreListener loadMoreListener) {
        this.currentPage = 0;
        this.previousItemCount = 0;
        this.mLoading = false;
        this.mLayoutManager = layoutManager;
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Returns the largest entry, starting from the first; an empty array yields 0. For {7, 12, 9}
     * it returns 12.
     */
    private int maxOf(int[] lastPositions) {
        int max = 0;
        for (int i = 0; i < lastPositions.length; i++) {
            if(i == 0){
                max = lastPositions[i];
            }else{
                if(lastPositions[i] > max){
                    max = lastPositions[i];
                }
            }
        }
        return max;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        if (loadMoreListener != null) {
            int totalItemCount = mLayoutManager.getItemCount();

            int lastVisibleItemPosition = 0;
            if (mLayoutManager instanceof StaggeredGridLayoutManager) {
                int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) mLayoutManager).findLastVisibleItemPositions(null);
                lastVisibleItemPosition = maxOf(lastVisibleItemPositions);
            } else if (mLayoutManager instanceof LinearLayoutManager) {
                lastVisibleItemPosition = ((LinearLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            } else if (mLayoutManager instanceof GridLayoutManager) {
                lastVisibleItemPosition = ((GridLayoutManager) mLayoutManager).findLastVisibleItemPosition();
            }

            // If the item count has shrunk, assume the list was invalidated
            // and reset back to the initial state
            if (totalItemCount < previousItemCount) {
                this.currentPage = 0;
                this.previousItemCount = totalItemCount;
                // An empty list sets mLoading, so no page is requested until the count rises above
                // the stored previousItemCount of 0.
                if (totalItemCount == 0) {
                    this.mLoading = true;
                }
            }
            // While loading, a grown item count means loading has finished;
            // remember the new item count.
            if (mLoading && (totalItemCount > previousItemCount)) {
                mLoading = false;
                previousItemCount = totalItemCount;
            }
            lastVisibleItemPosition +=5;


            // If not loading and the last visible position is within 5 items of
            // the end, request the next page through onLoadMore.
            if (!mLoading && (lastVisibleItemPosition > totalItemCount)) {
                // With 20 items, a last visible index of 15 gives 20, which is not greater than
                // 20; index 16 gives 21, so page 1 is requested with itemsCount 20, and mLoading
                // stays true until the count exceeds previousItemCount.
                currentPage++;
                loadMoreListener.onLoadMore(currentPage, totalItemCount);
                mLoading = true;
            }
        }
    }
}
