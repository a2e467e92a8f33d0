/*
 * Hosts the login screen: the fragment-stack base shows a fresh LoginFragment as its first
 * fragment.
 */
package com.bravivo.tuyida.ui.user;

import com.bravivo.tuyida.common.base.BaseFragment;
import com.bravivo.tuyida.common.base.FragmentStackActivity;

public class LoginActivity extends FragmentStackActivity {

    @Override
    protected BaseFragment getFirstFragment() {
        return LoginFragment.getInstance();
    }
}
