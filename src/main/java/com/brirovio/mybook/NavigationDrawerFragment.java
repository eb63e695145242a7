package com.brirovio.mybook;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.databinding.FragmentNavigationDrawerBinding;
import com.brirovio.mybook.utils.SharedPreferenceManager;

/**
 * The drawer menu of HomeTabActivity. A tapped row closes the drawer and reports its
 * Constant.MENU_* position to the activity. The register row shows while nobody is signed in
 * (USER_ID 0), the profile, books and logout rows once somebody is.
 */
public class NavigationDrawerFragment extends Fragment implements View.OnClickListener {

    private NavigationDrawerCallbacks mCallbacks;
    private FragmentNavigationDrawerBinding binding;
    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement NavigationDrawerCallbacks; any other host throws
        // ClassCastException here on attach.
        mCallbacks = (NavigationDrawerCallbacks) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNavigationDrawerBinding.inflate(inflater, container, false);
        binding.menuExit.setOnClickListener(this);
        binding.menuRegister.setOnClickListener(this);
        binding.menuMyProfile.setOnClickListener(this);
        binding.menuMyBooks.setOnClickListener(this);
        binding.menuLogout.setOnClickListener(this);
        binding.menuHome.setOnClickListener(this);
        binding.menuSearch.setOnClickListener(this);
        binding.menuFavourites.setOnClickListener(this);
        binding.menuShare.setOnClickListener(this);
        binding.menuInvite.setOnClickListener(this);
        binding.menuInviteBefore.setOnClickListener(this);
        binding.menuRate.setOnClickListener(this);
        binding.menuFAQ.setOnClickListener(this);
        binding.menuFAQBefore.setOnClickListener(this);
        binding.menuContactUs.setOnClickListener(this);
        binding.menuContactUsBefore.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read in onResume rather than onCreateView, so the rows switch once a login or logout
        // elsewhere returns to this screen.
        boolean isLoggedIn = new SharedPreferenceManager(requireContext()).getIntData("USER_ID") != 0;
        // layoutRegister is for a signed-out user, layoutUser for a signed-in one, and only one of
        // them is visible.
        binding.layoutRegister.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        binding.layoutUser.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        // Invite, FAQ and Contact Us come twice in the layout: the plain rows for a signed-in
        // user, the *Before rows otherwise, so only one of each shows.
        binding.menuInvite.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        binding.menuFAQ.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        binding.menuContactUs.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        binding.menuInviteBefore.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        binding.menuFAQBefore.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
        binding.menuContactUsBefore.setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
    }

    /**
     * Called by the activity once the drawer layout exists.
     *
     * @param fragmentId   the id of this fragment's container in the activity's layout
     * @param drawerLayout the DrawerLayout holding it
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout) {
        // Until this runs mDrawerLayout is null, and a tap reports its item without closing the
        // drawer.
        mFragmentContainerView = requireActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
    }

    @Override
    public void onClick(View view) {
        // Each paired *Before row reports the same code as its twin, so the host sees one item
        // whichever row is showing. Ids not listed here do nothing.
        switch (view.getId()) {
            case R.id.menuExit:
                selectItem(Constant.MENU_EXIT);
                break;
            case R.id.menuRegister:
                selectItem(Constant.MENU_REGISTER);
                break;
            case R.id.menuMyProfile:
                selectItem(Constant.MENU_MY_PROFILE);
                break;
            case R.id.menuMyBooks:
                selectItem(Constant.MENU_MY_BOOKS);
                break;
            case R.id.menuLogout:
                selectItem(Constant.MENU_LOGOUT);
                break;
            case R.id.menuHome:
                selectItem(Constant.MENU_HOME);
                break;
            case R.id.menuSearch:
                selectItem(Constant.MENU_SEARCH);
                break;
            case R.id.menuFavourites:
                selectItem(Constant.MENU_FAVORITES);
                break;
            case R.id.menuShare:
                selectItem(Constant.MENU_SHARE);
                break;
            case R.id.menuInvite:
            case R.id.menuInviteBefore:
                selectItem(Constant.MENU_INVITE);
                break;
            case R.id.menuRate:
                selectItem(Constant.MENU_RATE);
                break;
            case R.id.menuFAQ:
            case R.id.menuFAQBefore:
                selectItem(Constant.MENU_FAQ);
                break;
            case R.id.menuContactUs:
            case R.id.menuContactUsBefore:
                selectItem(Constant.MENU_CONTACT);
                break;
        }
    }

    private void selectItem(int position) {
        if (mDrawerLayout != null) {
            // The drawer starts closing before the item is reported, so a screen the host opens
            // does not appear behind an open drawer.
            mDrawerLayout.closeDrawer(mFragmentContainerView);
        }
        if (mCallbacks != null) {
            mCallbacks.onNavigationDrawerItemSelected(position);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a tap after detach reports nothing to an activity that is gone.
        mCallbacks = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view tree while the fragment itself may live on.
        binding = null;
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public interface NavigationDrawerCallbacks {
        /**
         * Called when an item in the navigation drawer is selected.
         */
        void onNavigationDrawerItemSelected(int position);
    }
}
