/*
 * Shows frame thumbnails from a list of FrameData and, on tap, tells the editing activity which
 * frame to use. The activity receives the tapped row's position through FrameView, and then its
 * Adds hook is called. Both calls are skipped when the context is not EditActivity.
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
import creatives.com.customcropping.model.FrameData;

import java.util.List;

public class FrameRecyclerAdapter extends RecyclerView.Adapter<FrameRecyclerAdapter.ViewHolder> {
    List<FrameData> fListSmall;
    Context context;

    public FrameRecyclerAdapter(List<FrameData> fListSmall, Context context) {
        this.fListSmall = fListSmall;
        this.context = context;
    }

    @Override
    public FrameRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_edit_row, parent, false);
        return new FrameRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FrameRecyclerAdapter.ViewHolder holder, final int position) {

        // Each item's imageId is set directly as the thumbnail resource.
        holder.imgframe.setImageResource(fListSmall.get(position).imageId);

        holder.imgframe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is passed instead of the item, so the
                // activity must map it against the same frame order as fListSmall.
                if(context instanceof EditActivity) {
                    ((EditActivity) context).FrameView(position);


                }
                // This is a separate check from the one above, so Adds is called only after
                // FrameView returns.
                if (context instanceof EditActivity) {
                    ((EditActivity) context).Adds();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return fListSmall.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgframe;

        public ViewHolder(View itemView) {
            super(itemView);
            imgframe = itemView.findViewById(R.id.imageView);
        }
    }
}
