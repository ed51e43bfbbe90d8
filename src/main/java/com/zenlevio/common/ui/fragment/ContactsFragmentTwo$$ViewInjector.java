/*
 * Binds the recyclerview and sidebar views of a ContactsFragmentTwo layout to its recyclerView and
 * sideBar fields through ButterKnife's Finder, and clears both fields again on reset.
 */
package com.zenlevio.common.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlevio.common.R;
import com.zenlevio.common.ui.widget.SideBar;

public class ContactsFragmentTwo$$ViewInjector<T extends com.zenlevio.common.ui.fragment.ContactsFragmentTwo> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView looks the id up in source and castView checks the view's type; the
        // quoted text names the field in any error either step raises.
        view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.sidebar, "field 'sideBar'");
        target.sideBar = (SideBar) finder.castView(view, R.id.sidebar, "field 'sideBar'");
    }

    @Override
    public void reset(T target) {
        // Nulling the fields after the view is torn down stops the fragment from holding on to
        // dead views.
        target.recyclerView = null;
        target.sideBar = null;
    }
}
