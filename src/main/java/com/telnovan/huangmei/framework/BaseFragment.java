package com.telnovan.huangmei.framework;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments shown in the app's screens; mContext is the hosting BaseActivity, set
 * when the fragment is attached.
 */
public class BaseFragment extends Fragment {
    protected BaseActivity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (BaseActivity) context;
    }
}
