/*
 * Previews each font asset path from a list as the sample text ABCDE rendered in that typeface. A
 * tap records the chosen path in TextColorSettergetter, then passes the value read back from there
 * to the editing activity's SetTextFont. Both steps happen only when the adapter's context is that
 * activity.
 */
package creatives.com.customcropping.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import creatives.com.customcropping.Activity.EditActivity;
import creatives.com.customcropping.R;
import creatives.com.customcropping.model.TextColorSettergetter;

import java.util.ArrayList;

public class FontRecyclerAdapter extends RecyclerView.Adapter<FontRecyclerAdapter.ViewHolder> {

    ArrayList<String> textList;
    Context context;
    public FontRecyclerAdapter(ArrayList<String> textList, Context context) {
        this.textList = textList;
        this.context = context;
    }

    @Override
    public FontRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_text_row, parent, false);
        return new FontRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FontRecyclerAdapter.ViewHolder holder, final int position) {

        // The list entry is used as a path under assets, and a new Typeface is built on every
        // bind; createFromAsset throws if that asset does not exist.
        Typeface font = Typeface.createFromAsset(context.getResources().getAssets(), String.valueOf(textList.get(position)));
        holder.txtfont.setTypeface(font);

        holder.txtfont.setText("ABCDE");
        holder.txtfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

              // With any other context the tap does nothing.
              if(context instanceof EditActivity){
                  TextColorSettergetter.setFont(textList.get(position));
                  ((EditActivity) context).SetTextFont(TextColorSettergetter.getFont());
              }

            }
        });

    }

    @Override
    public int getItemCount() {
        // textList must not be null; it is dereferenced here and on every bind.
        return textList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtfont;

        public ViewHolder(View itemView) {
            super(itemView);

            txtfont=itemView.findViewById(R.id.txtfont);
        }
    }
}
