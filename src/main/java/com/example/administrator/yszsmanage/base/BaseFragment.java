/*
 * Base for fragments. It inflates the subclass layout, binds views with ButterKnife, then runs the
 * title bar, view, data and listener hooks in that order once the view exists. The unbinder lives
 * exactly as long as the fragment's view.
 */
package com.example.administrator.yszsmanage.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment adds the returned view to its container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run here rather than in onCreateView, so the view is already returned and
        // bound when they touch it.
        setTitleBar();
        initView();
        initData();
        setListener();
    }

    protected abstract int getLayoutId();

    protected void setTitleBar() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    protected void goTo(Class<?> cls) {
        // Needs the fragment to be attached, since the Intent is built from getActivity().
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding on view destruction matters because the fragment can outlive its view, and the
        // bound fields would otherwise keep the old views.
        unbinder.unbind();
    }
}
