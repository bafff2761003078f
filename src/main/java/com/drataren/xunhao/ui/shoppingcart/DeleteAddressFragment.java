/*
 * Confirmation dialog for deleting one shipping address. startFragment stores the address id in
 * the fragment arguments and shows the dialog without a title. Both buttons go to onClick, which
 * posts on the shared bus only for sure and dismisses in either case. The id is read back from the
 * arguments rather than a field, so it is still there if the fragment is recreated.
 */
package com.drataren.xunhao.ui.shoppingcart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drataren.xunhao.cloud.R;
import com.drataren.xunhao.event.DeleteAddressEvent;
import com.drataren.xunhao.util.BusProvider;

/**
 * Asks before an address is deleted. Sure posts a DeleteAddressEvent with the address id; cancel
 * posts nothing.
 */
public class DeleteAddressFragment extends DialogFragment implements View.OnClickListener {
    private static final String ADDRESS_ID = "addressId";

    public static void startFragment(FragmentManager fragmentManager, String addressId) {
        DeleteAddressFragment dialog = new DeleteAddressFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ADDRESS_ID, addressId);
        dialog.setArguments(bundle);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // The class name is the tag, so findFragmentByTag can find an open dialog.
        dialog.show(fragmentManager, DeleteAddressFragment.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_delete_address, container, false);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            // Subscribers get the id exactly as it was passed to startFragment.
            BusProvider.getBus().post(new DeleteAddressEvent(getArguments().getString(ADDRESS_ID)));
        }
        dismiss();
    }
}
