/*
 * Fragment-stack host whose first screen is a new NaviFragment.
 */
package com.bravivo.tuyida.ui.navi;

import com.bravivo.tuyida.common.base.BaseFragment;
import com.bravivo.tuyida.common.base.FragmentStackActivity;

public class NaviActivity extends FragmentStackActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return NaviFragment.getInstance();
    }
}
