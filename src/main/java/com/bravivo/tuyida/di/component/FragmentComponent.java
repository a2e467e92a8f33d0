/*
 * Dagger subcomponent that injects fragment presenters. A new fragment needs its own inject method
 * here, or its mPresenter stays null.
 */
package com.bravivo.tuyida.di.component;

import com.bravivo.tuyida.ui.navi.NaviFragment;
import com.bravivo.tuyida.ui.user.LoginFragment;
import com.bravivo.tuyida.ui.user.RegisterFragment;
import com.bravivo.tuyida.ui.user.ResetPwdFragment;

import dagger.Subcomponent;

@Subcomponent
public interface FragmentComponent {

    void inject(LoginFragment fragment);

    void inject(RegisterFragment fragment);

    void inject(ResetPwdFragment fragment);

    void inject(NaviFragment fragment);
}
