/*
 * Builds one CountryModel per entry of the countries string array, shows them through a
 * CountryAdapter and feeds every change in the search box to that adapter's Filter. The Filter
 * works off the main thread and publishes its result later. The list therefore updates shortly
 * after typing, not within the callback.
 */
package oasis.tv_oasis.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import oasis.tv_oasis.Adapters.CountryAdapter;
import oasis.tv_oasis.Models.CountryModel;
import oasis.tv_oasis.R;

/**
 * Lists the countries, narrowed by the search box. CountryAdapter opens a tapped country.
 */
public class HomeFragment extends Fragment {

    CountryAdapter countryAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        ArrayList<CountryModel> countryModels = new ArrayList<>();
        for (String name : getResources().getStringArray(R.array.countries)) {
            countryModels.add(new CountryModel(name));
        }
        RecyclerView recyclerView = view.findViewById(R.id.country_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        countryAdapter = new CountryAdapter(countryModels);
        recyclerView.setAdapter(countryAdapter);

        SearchView search_view = view.findViewById(R.id.search_view);
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves the submit to SearchView's default handling, since the
                // text-change callback has already filtered the list.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Runs on each keystroke, including the empty string when the box is cleared,
                // which RulesTest shows brings back the full list.
                countryAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return view;
    }
}
