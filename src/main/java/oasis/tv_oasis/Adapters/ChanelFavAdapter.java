/*
 * Both handlers read the channel back from the row's TextViews, which onBindViewHolder fills,
 * rather than from chanelModels. On a delete tap the listener call comes first, then the database
 * delete by the shown name and url, then the animation and the toast. A plain tap counts toward
 * Common.CLICK_COUNT but always opens PlayerActivity directly, never AdActivity.
 */
package oasis.tv_oasis.Adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import oasis.tv_oasis.Activities.PlayerActivity;
import oasis.tv_oasis.Models.ChanelModel;
import oasis.tv_oasis.R;
import oasis.tv_oasis.Utils.Common;
import oasis.tv_oasis.Utils.DatabaseHandler;

/**
 * Lists favourite channels. The delete icon reports onDeleteClick, so the owner removes the row,
 * and deletes the channel from favourites; tapping a row plays it.
 */
public class ChanelFavAdapter extends RecyclerView.Adapter<ChanelFavAdapter.ViewHolder> {

    private ArrayList<ChanelModel> chanelModels;
    /**
     * Stays null until setOnItemClickListener is called, and delete taps do nothing while it is
     * null.
     */
    private OnItemClickListener mListener;

    public ChanelFavAdapter(ArrayList<ChanelModel> chanelModels) {
        this.chanelModels = chanelModels;
    }

    //interface listener
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    //view holder class
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView chanel_text, url_text;
        ImageView del_img;
        DatabaseHandler db;

        public ViewHolder(View itemView) {
            super(itemView);
            chanel_text = itemView.findViewById(R.id.chanel_text);
            url_text = itemView.findViewById(R.id.url_text);
            del_img = itemView.findViewById(R.id.del_img);
            db = new DatabaseHandler(itemView.getContext());
            del_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Needs both a listener and a live position. Without a listener, the favourite
                    // is not deleted from the database either.
                    if (mListener != null && position != RecyclerView.NO_POSITION) {
                        mListener.onDeleteClick(position);
                        // Builds a throwaway ChanelModel from the row's shown name and url. The
                        // empty number string becomes 0 through the String constructor, and the
                        // other fields are left empty.
                        db.deleteChanel(new ChanelModel(chanel_text.getText().toString(), "", url_text.getText().toString(), "", "", "", ""));
                        YoYo.with(Techniques.Tada)
                                .duration(400)
                                .repeat(0)
                                .playOn(v);
                        Toasty.success(v.getContext(), chanel_text.getText() + " Deleted").show();
                    }
                }
            });
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The shared counter still grows here, so the next play from ChanelAdapter may reach
            // its ad turn sooner.
            Common.CLICK_COUNT++;
            Intent intent = new Intent(view.getContext(), PlayerActivity.class);
            // The url comes from the bound TextView, so it is whatever onBindViewHolder last wrote
            // for this holder.
            intent.putExtra("url", url_text.getText().toString());
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fav_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChanelModel currentItem = chanelModels.get(position);
        holder.url_text.setText(currentItem.getUrl());
        holder.chanel_text.setText(currentItem.getName());
    }

    @Override
    public int getItemCount() {
        return chanelModels.size();
    }
}
