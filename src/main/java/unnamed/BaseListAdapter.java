/*
 * Keeps a typed item list behind a ListView-style BaseAdapter. Count, item and id are read
 * straight from that list. The add, addAll, remove, removeAll and clear helpers change the list
 * and then call notifyDataSetChanged so attached views redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {

    protected Context ctx;
    protected LayoutInflater inflater;
    public List<T> items = new ArrayList<T>();

    public BaseListAdapter(Context ctx) {
        init(ctx);
    }

    public BaseListAdapter(Context ctx, List<T> items) {
        init(ctx);
        // Keeps the caller's list itself, not a copy, so edits made through this adapter show up
        // in the caller's list. If this list is null, every helper and getCount throw.
        this.items = items;
    }

    public void init(Context ctx) {
        this.ctx = ctx;
        this.inflater = LayoutInflater.from(ctx);
    }

    public void setItems(List<T> items) {
        // Swaps the list without calling notifyDataSetChanged, so callers must notify to refresh
        // the view.
        this.items = items;
    }

    public List<T> getItems() {
        return this.items;
    }

    public void addAll(List<T> list) {
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public void add(T item) {
        this.items.add(item);
        notifyDataSetChanged();
    }

    public void remove(int location) {
        this.items.remove(location);
        notifyDataSetChanged();
    }

    public void removeAll() {
        this.items.removeAll(items);
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when rows before it are added or removed.
        return position;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
