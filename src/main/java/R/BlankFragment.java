/*
 * Minimal fragment that only inflates the fragment_blank layout; newInstance takes no arguments,
 * and onViewCreated adds nothing beyond the base behavior.
 */
package R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.resources.BaseFragment;
import app.resources.LayoutIds;

public class BlankFragment extends BaseFragment {


    public BlankFragment() {
        // Required empty public constructor
    }

    public static BlankFragment newInstance() {
        BlankFragment fragment = new BlankFragment();
        return fragment;
    }


    /**
     * Passing false for attachToRoot leaves attaching the view to the fragment manager, as
     * onCreateView requires.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutIds.fragment_blank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


}
