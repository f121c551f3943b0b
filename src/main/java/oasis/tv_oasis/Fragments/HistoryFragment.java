/*
 * Shows watched channels from the history table in a RecyclerView with a banner ad. The database
 * handler is opened in onCreateView, then onViewCreated loads the history list and builds a
 * ChanelHisAdapter on that same list object. Because the adapter keeps and filters that object,
 * removing an entry here through the listener directly changes what the adapter shows.
 */
package oasis.tv_oasis.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import oasis.tv_oasis.Adapters.ChanelFavAdapter;
import oasis.tv_oasis.Adapters.ChanelHisAdapter;
import oasis.tv_oasis.Models.ChanelModel;
import oasis.tv_oasis.R;
import oasis.tv_oasis.Utils.DatabaseHandler;

/**
 * A simple {@link Fragment} subclass.
 */
public class HistoryFragment extends Fragment {

    View view;
    AdView adView;
    DatabaseHandler db;

    ChanelHisAdapter chanelAdapter;
    private ArrayList<ChanelModel> chanelModelArrayList;


    public HistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_history, container, false);
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        db = new DatabaseHandler(getContext());
        chanelModelArrayList = new ArrayList<>();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fillHisChanelList();
        setupRecycler(view);
    }

    public void setupRecycler(View view) {
        // Looks up the id favorites_recycler inside the fragment_history layout.
        RecyclerView recyclerView = view.findViewById(R.id.favorites_recycler);
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        chanelAdapter = new ChanelHisAdapter(chanelModelArrayList);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chanelAdapter);

        // ChanelHisAdapter reports a delete through onItemClick, so the removal lives there.
        chanelAdapter.setOnItemClickListener(new ChanelFavAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position is the adapter's position in the shown list, possibly filtered, and
                // that list is this same object, so the index matches.
                chanelModelArrayList.remove(position);
                chanelAdapter.notifyItemRemoved(position);

            }

            // ChanelHisAdapter only ever calls onItemClick, so nothing is needed here.
            @Override
            public void onDeleteClick(int position) {

            }
        });
    }

    // fill the channel list from the stored history
    private void fillHisChanelList() {
        // Must run before setupRecycler, which hands this list to the adapter.
        chanelModelArrayList = new ArrayList<>();
        List<ChanelModel> chanelModelList = db.getAllHistory();
        for (ChanelModel h : chanelModelList) {
            // Copies each history record field by field into a new model.
            ChanelModel chanelModel = new ChanelModel(h.getName(), h.getNumber(), h.getUrl(), h.getImg(), h.getCategory(), h.getCountry(), h.getLanguage());
            chanelModelArrayList.add(chanelModel);
        }
    }


}
