/*
 * Lists image effects as thumbnails and forwards a tap to the editing activity. Each row's
 * thumbnail is loaded by Glide from a bundled asset JPEG named after the effect. Tapping the row's
 * status view first calls the activity's Adds hook and then asks it to apply that effect.
 */
package creatives.com.customcropping.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import creatives.com.customcropping.Activity.EditActivity;
import creatives.com.customcropping.R;
import creatives.com.customcropping.model.Effect;

import java.util.ArrayList;

public class EffectRecyclerAdapter extends RecyclerView.Adapter<EffectRecyclerAdapter.EffectViewHolder> {
    private LayoutInflater layoutInflater;
    /**
     * Backing list; it may be null, in which case the adapter reports no rows.
     */
    private ArrayList<Effect> mListEffect;
    private Context context;
    private EditActivity mActivity;

    public EffectRecyclerAdapter(Context context, EditActivity activity, ArrayList<Effect> listEffect) {
        this.context = context;
        mActivity = activity;
        this.mListEffect = listEffect;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public EffectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_list, parent, false);
        return new EffectViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EffectViewHolder holder, int position) {
        Effect effect = mListEffect.get(position);

        String url = "file:///android_asset/effect/cat_01/" + effect.getmEffectName() + ".jpeg";
        // Glide is bound to the activity rather than to the context field, so loads follow that
        // activity's lifecycle.
        Glide.with(mActivity).load(url).into(holder.getImv_Effect());
        holder.getV_StatusChoose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds runs before the effect is applied, on every tap.
                mActivity.Adds();
                mActivity.onApplyEffect(effect);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListEffect != null ? mListEffect.size() : 0;
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {

        private ImageView imv_Effect;
        private View v_StatusChoose;

        public EffectViewHolder(View view) {
            super(view);
            imv_Effect = view.findViewById(R.id.imv_list);
            v_StatusChoose = view.findViewById(R.id.v_status_choose);

        }

        public ImageView getImv_Effect() {
            return imv_Effect;
        }

        public void setImv_Effect(ImageView imv_Effect) {
            this.imv_Effect = imv_Effect;
        }

        public View getV_StatusChoose() {
            return v_StatusChoose;
        }

        public void setV_StatusChoose(View v_StatusChoose) {
            this.v_StatusChoose = v_StatusChoose;
        }
    }


}
