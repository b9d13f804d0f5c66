package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * Item holder of the list adapters (BaseRecyclerAdapter2 and the adapters that hand on to it).
 * A subclass inflates its row with (parent, layoutRes), looks its views up with findView / $ /
 * getView and fills them in setData, which the adapter calls with the row's item.
 */
public class BaseViewHolder<M> extends ItemViewFinder {

    /** Child view ids whose taps are handed to the adapter's child-click listener. */
    private final Set<Integer> childClickIds = new HashSet<>();
    /** The adapter that bound this holder last; set by the adapter on every bind. */
    RecyclerView.Adapter ownerAdapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /** Fills the row with its item; subclasses override it. */
    public void setData(M data) {
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public Resources getResources() {
        return itemView.getResources();
    }

    /** The adapter that shows this row, or null when it is not bound. */
    public RecyclerView.Adapter getOwnerAdapter() {
        if (ownerAdapter != null) {
            return ownerAdapter;
        }
        if (itemView.getParent() instanceof RecyclerView) {
            return ((RecyclerView) itemView.getParent()).getAdapter();
        }
        return null;
    }

    /** Position of the row's item in the adapter's data, i.e. the adapter position less the headers. */
    protected int getDataPosition() {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            position = getLayoutPosition();
        }
        RecyclerView.Adapter adapter = getOwnerAdapter();
        if (adapter instanceof BaseRecyclerAdapter2) {
            position -= ((BaseRecyclerAdapter2) adapter).getHeaderCount();
        }
        return position;
    }

    public int getItemPosition() {
        return getDataPosition();
    }

    public BaseViewHolder<M> setText(@IdRes int id, CharSequence text) {
        View view = itemView.findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public BaseViewHolder<M> setVisible(@IdRes int id, boolean visible) {
        View view = itemView.findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public BaseViewHolder<M> setImageResource(@IdRes int id, int resId) {
        View view = itemView.findViewById(id);
        if (view instanceof android.widget.ImageView) {
            ((android.widget.ImageView) view).setImageResource(resId);
        }
        return this;
    }

    public BaseViewHolder<M> setBackgroundRes(@IdRes int id, int resId) {
        View view = itemView.findViewById(id);
        if (view != null) {
            view.setBackgroundResource(resId);
        }
        return this;
    }

    /** Taps on the child view are handed to the adapter's child-click listener with this row's position. */
    public BaseViewHolder<M> addOnClickListener(@IdRes final int id) {
        childClickIds.add(id);
        View view = itemView.findViewById(id);
        if (view != null) {
            if (!view.isClickable()) {
                view.setClickable(true);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RecyclerView.Adapter adapter = getOwnerAdapter();
                    if (adapter instanceof ChildClickSource) {
                        ((ChildClickSource) adapter).onChildClick(BaseViewHolder.this, v);
                    }
                }
            });
        }
        return this;
    }

    public Set<Integer> getChildClickViewIds() {
        return childClickIds;
    }

    /** An adapter that hands taps on a row's child views to its listener. */
    public interface ChildClickSource {
        void onChildClick(BaseViewHolder holder, View view);
    }
}

/**
 * The typed view look-ups of BaseViewHolder. They stand in this non-generic superclass because most
 * holders extend the raw BaseViewHolder, and a raw type erases the generic methods that its own class
 * declares (so findView would return a plain View there), but not those it inherits.
 */
class ItemViewFinder extends RecyclerView.ViewHolder {

    ItemViewFinder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findView(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    public <V extends View> V $(@IdRes int id) {
        return findView(id);
    }

    public <V extends View> V getView(@IdRes int id) {
        return findView(id);
    }

    public <V extends View> V findViewById(@IdRes int id) {
        return findView(id);
    }
}
