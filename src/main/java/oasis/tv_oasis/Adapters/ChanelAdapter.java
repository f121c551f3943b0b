/*
 * Shows each channel's name with a star whose picture always comes from a database count, never
 * from a flag kept in the row. Both click handlers look up the row by getAdapterPosition in
 * chanelModels, which is the list filterList last swapped in. A play bumps the app-wide
 * Common.CLICK_COUNT and records history before choosing between the ad screen and the player.
 * Both are given the same url extra.
 */
package oasis.tv_oasis.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;

import oasis.tv_oasis.Activities.AdActivity;
import oasis.tv_oasis.Activities.PlayerActivity;
import oasis.tv_oasis.Models.ChanelModel;
import oasis.tv_oasis.R;
import oasis.tv_oasis.Utils.Common;
import oasis.tv_oasis.Utils.DatabaseHandler;

/**
 * Lists a country's channels. The star icon toggles a channel in favourites; tapping a row plays
 * it, through AdActivity on every CLICK_DEVISION-th play.
 */
public class ChanelAdapter extends RecyclerView.Adapter<ChanelAdapter.ViewHolder> {

    private ArrayList<ChanelModel> chanelModels;

    public ChanelAdapter(ArrayList<ChanelModel> chanelModels) {
        this.chanelModels = chanelModels;
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void filterList(ArrayList<ChanelModel> filteredList) {
        // Swaps the reference rather than copying the list. notifyDataSetChanged then rebinds
        // every row, because positions no longer map to the old list.
        chanelModels = filteredList;
        notifyDataSetChanged();
    }

    //view holder class
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView chanel_text;
        ImageView fav_img;
        DatabaseHandler db;

        public ViewHolder(View itemView) {
            super(itemView);
            chanel_text = itemView.findViewById(R.id.chanel_text);
            fav_img = itemView.findViewById(R.id.fav_img);
            db = new DatabaseHandler(itemView.getContext());
            fav_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // A holder that is being removed or is not yet laid out has no position, and
                    // get(-1) would throw, so the tap is dropped.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ChanelModel chanel = chanelModels.get(position);
                    // Favourites are keyed by name. A count above zero means the channel is
                    // stored, so the tap removes it; otherwise the tap stores the name with the
                    // current url.
                    if (db.getChanelCount(chanel.getName()) > 0) {
                        db.removeChanel(chanel.getName());
                        Toasty.info(v.getContext(), chanel.getName() + " removed from favorites", Toast.LENGTH_SHORT).show();
                    } else {
                        db.addChanel(chanel.getName(), chanel.getUrl());
                        Toasty.success(v.getContext(), chanel.getName() + " added to favorites").show();
                    }
                    // Re-reads the database instead of flipping the picture locally, so the star
                    // matches what was actually stored.
                    showFavorite(ViewHolder.this, chanel);
                    YoYo.with(Techniques.Tada)
                            .duration(400)
                            .repeat(0)
                            .playOn(v);
                }
            });
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            ChanelModel chanel = chanelModels.get(position);
            // The counter is static and ChanelFavAdapter bumps it too, so plays on either list
            // move the ad cadence.
            Common.CLICK_COUNT++;
            db.addHistory(chanel.getName(), chanel.getUrl());
            Context context = view.getContext();
            // Every CLICK_DEVISION-th play goes through AdActivity. With CLICK_DEVISION 2 and the
            // counter starting at 0, the first tap gives 1 % 2 = 1 and opens the player; the
            // second gives 2 % 2 = 0 and opens the ad screen. A CLICK_DEVISION of 0 makes % throw
            // ArithmeticException.
            Intent intent = new Intent(context, Common.CLICK_COUNT % Common.CLICK_DEVISION == 0 ? AdActivity.class : PlayerActivity.class);
            intent.putExtra("url", chanel.getUrl());
            context.startActivity(intent);
        }
    }

    private void showFavorite(ViewHolder holder, ChanelModel chanel) {
        // Set on every bind, so a recycled holder never keeps the previous channel's star.
        holder.fav_img.setImageResource(holder.db.getChanelCount(chanel.getName()) > 0 ? R.drawable.ic_fav_on : R.drawable.ic_fav_off);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chanel_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChanelModel currentItem = chanelModels.get(position);
        holder.chanel_text.setText(currentItem.getName());
        showFavorite(holder, currentItem);
    }

    @Override
    public int getItemCount() {
        return chanelModels.size();
    }
}
