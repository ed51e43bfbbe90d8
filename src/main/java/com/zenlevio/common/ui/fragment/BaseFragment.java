/*
 * Base fragment that inflates the layout id returned by getFragmentLayout in onCreateView. It
 * binds the subclass's ButterKnife fields to that view and resets them in onDestroyView.
 */
package com.zenlevio.common.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates getFragmentLayout() and injects its ButterKnife views.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getFragmentLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getFragmentLayout(), container, false);
        // Injection happens before the view is returned, so subclasses can use the fields from
        // onViewCreated on.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields once the view is gone, so the fragment keeps no references to
        // destroyed views.
        ButterKnife.reset(this);
    }
}
