package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mm.michat.chat.ui.keyboard.data.EmoticonPageEntity;
import com.mm.michat.chat.ui.keyboard.data.EmoticonPageSetEntity;
import com.mm.michat.chat.ui.keyboard.data.PageEntity;
import com.mm.michat.chat.ui.keyboard.utils.imageloader.ImageBase;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The emoticon keyboard's page-set adapter as the chat screens hold it, and the factory of the
 * default one: the emoticons of EmoticonMap in grid pages whose clicks go to the given listener.
 */
public class EmoticonAdapter extends EmoticonPageAdapter {

    /** Grid of the default emoticon pages: 3 rows of 7, the last cell the delete key. */
    public static final int DEFAULT_LINE = 3;
    public static final int DEFAULT_ROW = 7;

    /**
     * The adapter with the default emoticon page set. A click on an emoticon calls
     * onEmoticonClick(entity, ChatConstants.FIRST_TYPE, false); the delete key calls
     * onEmoticonClick(null, ChatConstants.FIRST_TYPE, true).
     */
    public static EmoticonPagerAdapter create(Context context, EmoticonClickListener listener) {
        EmoticonPagerAdapter adapter = new EmoticonPagerAdapter();
        adapter.add(createEmoticonPageSet(context, listener));
        return adapter;
    }

    public static EmoticonPageSetEntity<EmoticonEntity> createEmoticonPageSet(Context context, EmoticonClickListener listener) {
        ArrayList<EmoticonEntity> emoticons = EmoticonLoader.buildEntries(EmoticonMap.EMOTICONS);
        return createPageSet(emoticons, DEFAULT_LINE, DEFAULT_ROW, listener);
    }

    /**
     * A page set of the given emoticons. Its toolbar icon is the first emoticon's image.
     */
    public static EmoticonPageSetEntity<EmoticonEntity> createPageSet(List<EmoticonEntity> emoticons, int line, int row, EmoticonClickListener listener) {
        EmoticonPageSetEntity<EmoticonEntity> pageSet = new EmoticonPageSetEntity<EmoticonEntity>();
        pageSet.setLine(line);
        pageSet.setRow(row);
        pageSet.setDelBtnStatus(EmoticonPageSetEntity.DEL_BTN_LAST);
        if (emoticons != null) {
            pageSet.setEmoticonList(new ArrayList<EmoticonEntity>(emoticons));
            if (!emoticons.isEmpty()) {
                pageSet.setIconUri(emoticons.get(0).getIconUri());
            }
        }
        pageSet.setPageViewInstantiateListener(new GridPageBuilder(listener));
        return pageSet.buildPages();
    }

    /**
     * The delete key: removes one character, or one whole emoticon span, before the cursor, as the
     * soft keyboard's delete key does.
     */
    public static void bindInput(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.dispatchKeyEvent(new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL));
        editText.dispatchKeyEvent(new KeyEvent(0, 0, 1, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.KEYCODE_ENDCALL));
    }

    /**
     * Loads an emoticon icon into the view: a plain number is a drawable resource id, otherwise the
     * uri's scheme says where the image is (drawable name, asset or file).
     */
    public static void displayIcon(ImageView view, String iconUri) {
        if (TextUtils.isEmpty(iconUri)) {
            view.setImageDrawable(null);
            return;
        }
        Context context = view.getContext();
        if (TextUtils.isDigitsOnly(iconUri)) {
            view.setImageResource(Integer.parseInt(iconUri));
            return;
        }
        ImageBase.Scheme scheme = ImageBase.Scheme.ofUri(iconUri);
        String path = scheme.crop(iconUri);
        try {
            switch (scheme) {
                case DRAWABLE: {
                    int id = context.getResources().getIdentifier(path, "drawable", context.getPackageName());
                    if (id == 0) {
                        id = context.getResources().getIdentifier(path, "mipmap", context.getPackageName());
                    }
                    view.setImageResource(id);
                    break;
                }
                case ASSETS: {
                    InputStream in = context.getAssets().open(path);
                    try {
                        view.setImageBitmap(BitmapFactory.decodeStream(in));
                    } finally {
                        in.close();
                    }
                    break;
                }
                case FILE: {
                    Bitmap bitmap = BitmapFactory.decodeFile(path);
                    view.setImageBitmap(bitmap);
                    break;
                }
                default:
                    Glide.with(context).load(iconUri).into(view);
                    break;
            }
        } catch (Exception e) {
            view.setImageDrawable(null);
        }
    }

    /**
     * Builds the grid view of one emoticon page.
     */
    static class GridPageBuilder implements PageEntity.PageViewInstantiateListener {
        private final EmoticonClickListener listener;

        GridPageBuilder(EmoticonClickListener listener) {
            this.listener = listener;
        }

        @Override
        public View instantiateItem(ViewGroup container, int position, PageEntity pageEntity) {
            final EmoticonPageEntity page = (EmoticonPageEntity) pageEntity;
            final Context context = container.getContext();
            GridView gridView = new GridView(context);
            gridView.setNumColumns(Math.max(1, page.getRow()));
            gridView.setGravity(Gravity.CENTER);
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            gridView.setSelector(android.R.color.transparent);
            gridView.setVerticalScrollBarEnabled(false);
            final GridCellAdapter cells = new GridCellAdapter(page);
            gridView.setAdapter(cells);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener == null) {
                        return;
                    }
                    if (cells.isDeleteCell(position)) {
                        listener.onEmoticonClick(null, ChatConstants.FIRST_TYPE, true);
                    } else {
                        Object item = cells.getItem(position);
                        if (item != null) {
                            listener.onEmoticonClick(item, ChatConstants.FIRST_TYPE, false);
                        }
                    }
                }
            });
            pageEntity.setRootView(gridView);
            return gridView;
        }
    }

    /**
     * The cells of one page: the emoticons, empty cells, and the delete key in the last cell.
     */
    static class GridCellAdapter extends BaseAdapter {
        private final EmoticonPageEntity page;
        private final int cellCount;

        GridCellAdapter(EmoticonPageEntity page) {
            this.page = page;
            int size = page.getEmoticonList() == null ? 0 : page.getEmoticonList().size();
            this.cellCount = page.getDelBtnStatus() == EmoticonPageSetEntity.DEL_BTN_LAST
                    ? Math.max(size + 1, page.getLine() * page.getRow()) : size;
        }

        boolean isDeleteCell(int position) {
            return page.getDelBtnStatus() == EmoticonPageSetEntity.DEL_BTN_LAST && position == cellCount - 1;
        }

        @Override
        public int getCount() {
            return cellCount;
        }

        @Override
        public Object getItem(int position) {
            List list = page.getEmoticonList();
            return list != null && position < list.size() ? list.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int lines = Math.max(1, page.getLine());
            int cellHeight = parent.getHeight() > 0 ? parent.getHeight() / lines : KeyboardUtil.dip2px(parent.getContext(), 40);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, cellHeight));
            int padding = cellHeight / 6;
            imageView.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            if (isDeleteCell(position)) {
                imageView.setImageResource(android.R.drawable.ic_input_delete);
            } else {
                Object item = getItem(position);
                displayIcon(imageView, item instanceof EmoticonEntity ? ((EmoticonEntity) item).getIconUri() : null);
            }
            return imageView;
        }
    }
}
