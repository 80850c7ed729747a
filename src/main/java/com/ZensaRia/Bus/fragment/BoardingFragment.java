/*
 * Lists the boarding points handed in through newInstance and passes the user's pick to the host
 * activity. The points ride in the arguments Bundle. onAttach takes the host as listener, and
 * onCreateView gives both to MyBoardingRecyclerViewAdapter.
 */
package com.ZensaRia.Bus.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZensaRia.Bus.adapter.MyBoardingRecyclerViewAdapter;
import com.ZensaRia.R;
import com.ZensaRia.WebService.Bus_ResponseBean.GetSeatMapResponseBean;

import java.util.ArrayList;

/**
 * Boarding points of the chosen bus. The host activity implements
 * OnListFragmentInteractionListener and is told which point was picked.
 */
public class BoardingFragment extends Fragment {

    private static final String ARG_POINTS = "points";
    private OnListFragmentInteractionListener mListener;

    /**
     * Arguments, unlike constructor parameters, are kept when the system recreates the fragment,
     * so the points are stored there as a Serializable ArrayList.
     */
    public static BoardingFragment newInstance(ArrayList<GetSeatMapResponseBean.SeatMapOutputBean.BoardingPointsBean> points) {
        BoardingFragment fragment = new BoardingFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_POINTS, points);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement the interface fails here with ClassCastException; since
        // onAttach runs before onCreateView, the adapter gets the listener already set.
        mListener = (OnListFragmentInteractionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // fragment_point_list must have a RecyclerView as its root for this cast.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_point_list, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new MyBoardingRecyclerViewAdapter(getContext(), getArguments().getSerializable(ARG_POINTS), mListener));
        return recyclerView;
    }

    public interface OnListFragmentInteractionListener {
        void onListFragmentInteraction(GetSeatMapResponseBean.SeatMapOutputBean.BoardingPointsBean item);
    }
}
