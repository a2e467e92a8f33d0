/*
 * Keeps a stack of fragments in one container. The subclass supplies the root fragment, and each
 * push replaces the visible fragment and records a back-stack entry named after its class. A pop
 * or back press that would empty the stack closes the activity instead.
 */
package com.bravivo.tuyida.common.base;

import android.support.v4.app.FragmentTransaction;

import com.bravivo.tuyida.R;
import com.bravivo.tuyida.common.utils.BackHandlerHelper;
import com.bravivo.tuyida.di.component.ActivityComponent;

public abstract class FragmentStackActivity extends BaseActivity {

    /**
     * True only until the first push, so the root fragment appears without a transition animation.
     */
    protected boolean isFirst = true;

    @Override
    protected int setupLayout() {
        return R.layout.activity_fragment_stack;
    }

    @Override
    protected void setupInject(ActivityComponent activityComponent) {

    }

    @Override
    protected void setUpFragmentStack() {
        super.setUpFragmentStack();

        // An empty back stack means a fresh start. After a restore the fragment manager already
        // holds entries, so the root is not pushed a second time.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            if (getFirstFragment() == null) {
                throw new NullPointerException("getFirstFragment() cannot be null");
            }
            pushFragment(getFirstFragment());
        }
    }

    protected abstract BaseFragment getFirstFragment();

    public void pushFragment(BaseFragment fragment) {

        assert fragment != null;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!isFirst) {
            ft.setCustomAnimations(R.anim.anim_open_enter, R.anim.anim_open_exit, R.anim.anim_close_enter, R.anim.anim_close_exit);
        }
        ft.replace(R.id.container, fragment);
        ft.addToBackStack(fragment.getClass().getSimpleName());
        // Allows a push after state has been saved without throwing, but such a transaction may
        // not survive a restore.
        ft.commitAllowingStateLoss();
        isFirst = false;
    }

    public void popFragment() {

        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }

    }

    @Override
    public void onBackPressed() {
      if(!BackHandlerHelper.handleBackPress(this)) {
          // With one entry left, popping would leave an empty container, so the activity finishes
          // instead.
          if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
              finish();
          } else {
              super.onBackPressed();
          }
      }
    }

}
