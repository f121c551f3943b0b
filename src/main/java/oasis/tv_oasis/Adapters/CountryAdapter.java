/*
 * Lists countries in a RecyclerView and opens ChanelActivity for the tapped country, passing its
 * displayed name under "country". Each bind paints the row with one of seven colours picked at
 * random, so a row's colour can change whenever it is rebound. Searching rebuilds the shared
 * country list from a snapshot taken at construction, matching names case-insensitively.
 */
package oasis.tv_oasis.Adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import oasis.tv_oasis.Activities.ChanelActivity;
import oasis.tv_oasis.Models.CountryModel;
import oasis.tv_oasis.R;

/**
 * Works on the caller's list directly, so filtering changes what the caller sees in that list as
 * well.
 */
public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.ViewHolder> implements Filterable {
    private ArrayList<CountryModel> countryModels;

    /**
     * The given list is shared, not copied. The filter clears and refills it from the
     * fullList snapshot taken here.
     */
    public CountryAdapter(ArrayList<CountryModel> countryModels) {
        this.countryModels = countryModels;
        fullList = new ArrayList<>(countryModels);
    }

    /**
     * Leaves both lists null; getItemCount and the filter read them with no null check, so only
     * the list constructor gives a working adapter.
     */
    public CountryAdapter() {

    }

    @Override
    public Filter getFilter() {
        return nameFilter;
    }

    //view holder class
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView country_1_text, country_2_text;

        public ViewHolder(View itemView) {
            super(itemView);

            country_1_text = itemView.findViewById(R.id.country_1_text);


            // Not bound yet at construction, so the tag is NO_POSITION.
            itemView.setTag(getAdapterPosition());
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            Intent intent = new Intent(view.getContext(), ChanelActivity.class);
            // The country is identified by its displayed name, not by a field of the model.
            intent.putExtra("country", country_1_text.getText().toString());
            view.getContext().startActivity(intent);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.country_row, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CountryModel currentItem = countryModels.get(position);
        holder.country_1_text.setText(currentItem.getName());

        // Rebuilt on every bind from the seven colour resources c1 to c7.
        List<Integer> myColorList = new ArrayList<>();
        myColorList.add(holder.country_1_text.getResources().getColor(R.color.c1));
        myColorList.add(holder.country_1_text.getResources().getColor(R.color.c2));
        myColorList.add(holder.country_1_text.getResources().getColor(R.color.c3));
        myColorList.add(holder.country_1_text.getResources().getColor(R.color.c4));
        myColorList.add(holder.country_1_text.getResources().getColor(R.color.c5));
        myColorList.add(holder.country_1_text.getResources().getColor(R.color.c6));
        myColorList.add(holder.country_1_text.getResources().getColor(R.color.c7));

        // nextInt(7) yields 0 to 6; a new pick happens on each rebind, such as after scrolling
        // back or a filter's notifyDataSetChanged.
        Random random = new Random();
        int index = random.nextInt(myColorList.size());
        holder.country_1_text.setBackgroundColor(myColorList.get(index));

    }

    @Override
    public int getItemCount() {
        return countryModels.size();
    }

    private List<CountryModel> fullList;
    private Filter nameFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<CountryModel> filteredList = new ArrayList<>();
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(fullList);
            } else {
                // Lower-cases and trims the query, then keeps names containing it: "ind" keeps
                // "India" and "Indonesia".
                String filterPattern = charSequence.toString().toLowerCase().trim();
                for (CountryModel item : fullList) {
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
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Refills the shared list in place from the filter result, then redraws every row.
            countryModels.clear();
            countryModels.addAll((List) filterResults.values);
            notifyDataSetChanged();
        }
    };
}
