/*
 * Shows the channels stored in watch history in a RecyclerView, one row per channel with its name
 * and URL. Tapping a row opens PlayerActivity on that row's URL. Tapping the delete icon removes
 * the entry from the database and from the filter's source, then hands the position to the
 * registered listener. The listener is expected to remove the row from the list, which is shared
 * with the caller. A name filter rebuilds that same list from a snapshot, so the caller's list,
 * the adapter's rows and the listener's positions always refer to one object.
 */
package oasis.tv_oasis.Adapters;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import oasis.tv_oasis.Activities.PlayerActivity;
import oasis.tv_oasis.Models.ChanelModel;
import oasis.tv_oasis.R;
import oasis.tv_oasis.Utils.Common;
import oasis.tv_oasis.Utils.DatabaseHandler;

/**
 * Lists watched channels from history. Filtering rewrites chanelModels in place and uses
 * fullList as the unfiltered source.
 */
public class ChanelHisAdapter extends RecyclerView.Adapter<ChanelHisAdapter.ViewHolder> implements Filterable {

    private ArrayList<ChanelModel> chanelModels;
    /**
     * Typed as ChanelFavAdapter's listener interface rather than the one declared below, so
     * callers register a ChanelFavAdapter.OnItemClickListener.
     */
    private ChanelFavAdapter.OnItemClickListener mListener;
    /**
     * Reassigned by every ViewHolder constructor, so it holds the handler made by the most
     * recently created row. Only the delete click uses it.
     */
    DatabaseHandler db;

    /**
     * The adapter keeps the caller's list itself, not a copy. Filtering later clears and refills
     * that same list. fullList is a snapshot taken here, so channels added to the list
     * afterwards are never seen by the filter.
     */
    public ChanelHisAdapter(ArrayList<ChanelModel> chanelModels) {
        this.chanelModels = chanelModels;
        fullList = new ArrayList<>(chanelModels);
    }

    /**
     * Leaves chanelModels and fullList null: getItemCount then falls into its catch and reports 0,
     * and filtering needs the list constructor.
     */
    public ChanelHisAdapter() {

    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    //interface listener
    public interface OnItemClickListener {
        void onItemClick(int position);

        void onDeleteClick(int position);
    }

    /**
     * Set this before rows are created, because each ViewHolder keeps the listener it was given in
     * onCreateViewHolder and calls that one on delete.
     */
    public void setOnItemClickListener(ChanelFavAdapter.OnItemClickListener listener) {
        mListener = listener;
    }

    //view holder class
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView chanel_text, url_text;
        ImageView del_img;

        public ViewHolder(View itemView, ChanelFavAdapter.OnItemClickListener listener) {
            super(itemView);

            chanel_text = itemView.findViewById(R.id.chanel_text);
            url_text = itemView.findViewById(R.id.url_text);
            del_img = itemView.findViewById(R.id.del_img);
            db = new DatabaseHandler(itemView.getContext());
            del_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while the row is being removed or a layout is
                    // pending; the check below skips the click in that case.
                    int position = getAdapterPosition();
                    if (mListener != null) {
                        if (position != RecyclerView.NO_POSITION) {
                            // Deleting calls onItemClick, not onDeleteClick, so the owner removes
                            // the row in onItemClick. The database delete is keyed on the
                            // displayed name and URL, with all other fields empty. The row also
                            // leaves the filter's source, so a later search doesn't bring it back.
                            fullList.remove(chanelModels.get(position));
                            listener.onItemClick(position);
                            // Reads name and URL from the row's views, which still show the
                            // deleted channel after the listener has removed it from the list.
                            db.deleteHistory(new ChanelModel(chanel_text.getText().toString(), "", url_text.getText().toString(), "", "", "", ""));
                            YoYo.with(Techniques.Tada)
                                    .duration(400)
                                    .repeat(0)
                                    .playOn(v);
                            Toasty.success(v.getContext(), chanel_text.getText() + " Deleted").show();

                        }
                    }

                }
            });

            // The holder is not bound yet, so this tag is NO_POSITION rather than a real row
            // index.
            itemView.setTag(getAdapterPosition());
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // Shared static counter, incremented on every row tap before the player starts.
            Common.CLICK_COUNT++;

            Intent intent = new Intent(view.getContext(), PlayerActivity.class);
            // The player gets the URL as displayed in the row, under the extra key "url".
            intent.putExtra("url", url_text.getText().toString());
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fav_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(v, mListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ChanelModel currentItem = chanelModels.get(position);
        holder.url_text.setText(currentItem.getUrl());
        holder.chanel_text.setText(currentItem.getName());

    }

    @Override
    public int getItemCount() {
        try {
            // Catches the NullPointerException thrown when the no-argument constructor left the
            // list null, and reports an empty list.
            return chanelModels.size();
        } catch (Exception e) {
            Log.d("Adapter Ex: ", e.getMessage());
            return 0;
        }

    }

    private List<ChanelModel> fullList;
    /**
     * Android runs performFiltering on a worker thread and publishResults on the UI thread, so
     * only publishResults touches the shared list.
     */
    private Filter nameFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<ChanelModel> filteredList = new ArrayList<>();
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(fullList);
            } else {
                // Trimmed and lower-cased pattern, matched anywhere in the lower-cased name: "
                // News " becomes "news" and matches "BBC News" but not "Sport".
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (ChanelModel item : fullList) {
                    if (item.getName().toLowerCase().contains(filterPattern)) {
                        filteredList.add(item);
                    }
                }
            }
            FilterResults results = new FilterResults();
            results.values = filteredList;
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clears and refills the caller's own list, so the fragment's list also shows only the
            // filtered rows.
            chanelModels.clear();
            chanelModels.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
