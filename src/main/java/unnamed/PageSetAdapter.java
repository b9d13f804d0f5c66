package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.mm.michat.chat.ui.keyboard.data.PageEntity;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;

import java.util.ArrayList;

/**
 * Pager adapter of the emoticon keyboard: the pages of all page sets one after another. The
 * toolbar shows one button per page set; EmoticonsFuncView maps a pager position back to its set.
 */
public class PageSetAdapter extends PagerAdapter {

    private final ArrayList<PageSetEntity> mPageSetEntityList = new ArrayList<PageSetEntity>();

    public ArrayList<PageSetEntity> getPageSetEntityList() {
        return mPageSetEntityList;
    }

    public ArrayList<PageSetEntity> getPageSets() {
        return getPageSetEntityList();
    }

    public ArrayList<PageSetEntity> getPageSetEntities() {
        return getPageSetEntityList();
    }

    public void add(PageSetEntity pageSetEntity) {
        add(mPageSetEntityList.size(), pageSetEntity);
    }

    public void add(int index, PageSetEntity pageSetEntity) {
        if (pageSetEntity == null) {
            return;
        }
        mPageSetEntityList.add(index, pageSetEntity);
        notifyDataSetChanged();
    }

    public PageSetEntity get(int index) {
        return mPageSetEntityList.get(index);
    }

    public void remove(int index) {
        mPageSetEntityList.remove(index);
        notifyDataSetChanged();
    }

    /**
     * The pager position of the first page of the set, or 0 when the set is not in this adapter.
     */
    public int getPageSetStartPosition(PageSetEntity pageSetEntity) {
        if (pageSetEntity == null || pageSetEntity.getUuid() == null) {
            return 0;
        }
        int startPosition = 0;
        for (PageSetEntity entity : mPageSetEntityList) {
            if (pageSetEntity.getUuid().equals(entity.getUuid())) {
                return startPosition;
            }
            startPosition += entity.getPageCount();
        }
        return 0;
    }

    public PageEntity getPageEntity(int position) {
        for (PageSetEntity pageSetEntity : mPageSetEntityList) {
            if (position < pageSetEntity.getPageCount()) {
                return (PageEntity) pageSetEntity.getPageEntityList().get(position);
            }
            position -= pageSetEntity.getPageCount();
        }
        return null;
    }

    @Override
    public int getCount() {
        int count = 0;
        for (PageSetEntity pageSetEntity : mPageSetEntityList) {
            count += pageSetEntity.getPageCount();
        }
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PageEntity pageEntity = getPageEntity(position);
        View view = pageEntity == null ? null : pageEntity.getRootView();
        if (view == null && pageEntity != null) {
            view = pageEntity.instantiateItem(container, position, pageEntity);
            pageEntity.setRootView(view);
        }
        if (view == null) {
            view = new View(container.getContext());
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
