/*
 * Shows the stored favourite channels in a RecyclerView under a banner ad. onCreateView inflates
 * the layout, starts the ad request and opens the database handler. onViewCreated then reads the
 * favourites into a fresh list before building the adapter over it, so the handler must exist
 * first. Delete callbacks remove the row from the fragment's list and animate it out.
 */
package oasis.tv_oasis.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import oasis.tv_oasis.Adapters.ChanelFavAdapter;
import oasis.tv_oasis.Models.ChanelModel;
import oasis.tv_oasis.R;
import oasis.tv_oasis.Utils.DatabaseHandler;

public class FavoritesFragment extends Fragment {

    View view;
    AdView adView;
    DatabaseHandler db;

    private ArrayList<ChanelModel> chanelModelArrayList;
    ChanelFavAdapter chanelAdapter;

    RecyclerView recyclerView;

    public FavoritesFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_favorites, container, false);
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        db = new DatabaseHandler(getContext());
        // Replaced by fillFavChanelList in onViewCreated before any adapter sees it.
        chanelModelArrayList = new ArrayList<>();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fillFavChanelList();
        setupRecycler(view);
    }

    public void setupRecycler(View view) {
        recyclerView = view.findViewById(R.id.favorites_recycler);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Built after fillFavChanelList, so it receives the list already loaded from the database.
        chanelAdapter = new ChanelFavAdapter(chanelModelArrayList);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chanelAdapter);

        chanelAdapter.setOnItemClickListener(new ChanelFavAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A row tap only shows a short info toast here.
                Toasty.info(getContext(), "Fav Frag", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDeleteClick(int position) {
                // Removes first, then notifies that single position, so the RecyclerView animates
                // just that row out instead of rebinding everything.
                chanelModelArrayList.remove(position);
                chanelAdapter.notifyItemRemoved(position);
            }
        });
    }

    // fill the channel list from the stored favorites
    private void fillFavChanelList() {
        // Starts a new list, so calling this again does not duplicate entries; an empty table
        // gives an empty list.
        chanelModelArrayList = new ArrayList<>();
        List<ChanelModel> chanelModelList = db.getAllChannels();
        for (ChanelModel h : chanelModelList) {
            Log.d("chanelModel", h.getUrl());
            // Copies all seven fields into a new model rather than keeping the objects the
            // database returned.
            ChanelModel chanelModel = new ChanelModel(h.getName(), h.getNumber(), h.getUrl(), h.getImg(), h.getCategory(), h.getCountry(), h.getLanguage());
            chanelModelArrayList.add(chanelModel);
        }
    }

}
