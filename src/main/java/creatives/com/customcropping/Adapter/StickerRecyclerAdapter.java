/*
 * Offers a grid of sticker images; tapping one places a new StickerView over the given
 * RelativeLayout and makes it the sole sticker in edit mode. The adapter tracks placed stickers in
 * mViews and the edited one in mCurrentView. Each sticker's listener updates both when that
 * sticker is deleted, selected or raised. setAlpha and Sticker act on mCurrentView.
 */
package creatives.com.customcropping.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import creatives.com.customcropping.Activity.EditActivity;
import creatives.com.customcropping.R;
import creatives.com.customcropping.View.BubbleTextView;
import creatives.com.customcropping.View.StickerView;
import creatives.com.customcropping.model.Data;

import java.util.ArrayList;
import java.util.List;

public class StickerRecyclerAdapter extends RecyclerView.Adapter<StickerRecyclerAdapter.ViewHolder> {
    List<Data> myList;
    Context context;
    /**
     * Placed stickers, kept in the order set by onTop; the last entry counts as the topmost.
     */
    private ArrayList<View> mViews;
    public StickerView mCurrentView;
    private BubbleTextView mCurrentEditTextView;
    RelativeLayout  relativeLayout;

    public StickerRecyclerAdapter(List<Data> myList, RelativeLayout relativeLayout, Context context) {
        this.myList = myList;
        this.relativeLayout = relativeLayout;
        this.context = context;
        mViews = new ArrayList<>();
    }

    @Override
    public StickerRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_edit_row, parent, false);
        return new StickerRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StickerRecyclerAdapter.ViewHolder holder, final int position) {

        holder.img1.setImageResource(myList.get(position).getImageId());

        holder.img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addStickerView(position);

                if(context instanceof EditActivity){
                    ((EditActivity) context).Adds();
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return myList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img1;

        public ViewHolder(View itemView) {
            super(itemView);

            img1 = itemView.findViewById(R.id.imageView);
        }
    }

    /**
     * Builds a sticker for row pos, wires its callbacks, adds it at full size to both the layout
     * and the list, then selects it.
     */
    private void addStickerView(int pos) {

        final StickerView stickerView = new StickerView(context);
        stickerView.setImageResource(myList.get(pos).getImageId());
        stickerView.setOperationListener(new StickerView.OperationListener() {
            @Override
            public void onDeleteClick() {
                // Deleting removes the sticker from both the tracking list and the layout.
                mViews.remove(stickerView);
                relativeLayout.removeView(stickerView);
            }

            @Override
            public void onEdit(StickerView stickerView) {
                // The previously selected sticker leaves edit mode before the touched one enters
                // it, so at most one sticker is in edit mode at a time.
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
                if (mCurrentEditTextView != null) {
                    mCurrentEditTextView.setInEdit(false);
                }
            }

            @Override
            public void onTop(StickerView stickerView) {
                // Moves the sticker to the end of mViews. For stickers [a, b, c], onTop(a) gives
                // [b, c, a], while onTop(c) returns early because c is already last. Only the list
                // changes here, not the layout's child order.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView stickerTemp = (StickerView) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.addView(stickerView, layoutParams);
        mViews.add(stickerView);
        setCurrentEdit(stickerView);
    }


    /**
     * Clears edit mode on the current sticker and on any text bubble before marking the new
     * sticker, so only the new sticker shows as edited.
     */
    private void setCurrentEdit(StickerView stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        if (mCurrentEditTextView != null) {
            mCurrentEditTextView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    public void setAlpha(float alpha) {
        // Takes a percentage, so 50 becomes an alpha of 0.5 on the current sticker. A sticker must
        // have been placed first, because mCurrentView is not null-checked here.
        mCurrentView.setAlpha(alpha/100);
    }

    /**
     * Takes the current sticker, if any, out of edit mode without clearing the selection.
     */
    public void Sticker(){
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
    }
}
