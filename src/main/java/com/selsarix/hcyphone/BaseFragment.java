/*
 * Subclasses only provide the layout id and the three hooks; onCreateView is where all of them are
 * called.
 */
package com.selsarix.hcyphone;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Tab template: the view is inflated from getContentViewResource(); then initView(root),
 * initStartup() and initData() run in that order.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Assigned in onCreateView before any hook runs, so every hook and later code can look up
     * views through it.
     */
    protected View rootView;

    protected abstract int getContentViewResource();

    protected abstract void initView(View rootView);

    protected abstract void initStartup();

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; adding it here as well would give the view two parents.
        rootView = inflater.inflate(getContentViewResource(), container, false);
        initView(rootView);
        initStartup();
        initData();
        return rootView;
    }
}
