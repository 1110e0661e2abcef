/*
 * Shows a fixed palette of nine color resources as buttons in a RecyclerView, one button per
 * palette entry. Each row inflates custom_color_row and paints its button with the resolved color,
 * while a tap only logs that entry's resource id.
 */
package creatives.com.customcropping.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import creatives.com.customcropping.R;
import creatives.com.customcropping.model.ColorData;

import java.util.List;

public class ColorRecyclerAdapter extends RecyclerView.Adapter<ColorRecyclerAdapter.ViewHolder> {
    List<ColorData> colorlist;
    Context context;



    /**
     * Palette of color resource ids; its order sets the row order and its length sets the row
     * count.
     */
    private Integer color[] = {R.color.red,R.color.black,R.color.green,R.color.yellow,
    R.color.blue,R.color.pink,R.color.gre,R.color.gray,R.color.brawon};

    public ColorRecyclerAdapter(List<ColorData> colorlist, Context context) {
        this.colorlist = colorlist;
        this.context = context;
    }

    @Override
    public ColorRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_color_row, parent, false);
        return new ColorRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ColorRecyclerAdapter.ViewHolder holder, final int position) {

        // The resource id is resolved through the context's resources on every bind, so position 0
        // paints red.
        holder.btncolor.setBackgroundColor(context.getResources().getColor(color[position]));

        holder.btncolor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("<>>", String.valueOf(color[position]));
            }
        });

    }

    @Override
    public int getItemCount() {

        // The count comes from the palette, not from the list passed in, so nine rows appear
        // whatever that list holds.
        return color.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        Button btncolor;

        public ViewHolder(View itemView) {
            super(itemView);

            btncolor = itemView.findViewById(R.id.button);

        }
    }
}
