/*
 * Feeds the filter strip: each row inflates item_list, shows the Filter's precomputed icon bitmap,
 * and sends a tap on its v_status_choose view to EditActivity.onFilterClick with the row's current
 * position and the list size. The list is held by reference, so icons filled in later appear only
 * once the adapter is notified.
 */
package creatives.com.customcropping.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import creatives.com.customcropping.Activity.EditActivity;
import creatives.com.customcropping.R;
import creatives.com.customcropping.model.Filter;

import java.util.ArrayList;

/**
 * Lists each filter's thumbnail; tapping one applies that filter through the owning EditActivity.
 */
public class FilterRecyclerAdapter extends RecyclerView.Adapter<FilterRecyclerAdapter.FilterViewHolder> {
    private LayoutInflater layoutInflater;
    private ArrayList<Filter> mListFilter;
    private EditActivity mActivity;

    public FilterRecyclerAdapter(Context context, EditActivity activity, ArrayList<Filter> listFilter) {
        mActivity = activity;
        this.mListFilter = listFilter;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's root params apply.
        View view = layoutInflater.inflate(R.layout.item_list, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, int position) {
        holder.imv_Filter.setImageBitmap(mListFilter.get(position).getIconImage());
        holder.v_StatusChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, not captured in onBindViewHolder, so it stays
                // right after rows move; it can be RecyclerView.NO_POSITION while the list is
                // changing.
                mActivity.onFilterClick(holder.getAdapterPosition(), getItemCount());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mListFilter != null ? mListFilter.size() : 0;
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {
        private ImageView imv_Filter;
        private View v_StatusChoose;

        public FilterViewHolder(View view) {
            super(view);
            imv_Filter = view.findViewById(R.id.imv_list);
            v_StatusChoose = view.findViewById(R.id.v_status_choose);
        }
    }
}
