/*
 * Fragment with no content that only offers a no-argument factory.
 */
package com.cyvitia.app.feature.setting;

import androidx.fragment.app.Fragment;

public class ItemNewPairFragment extends Fragment {

    public static ItemNewPairFragment newInstance() {
        return new ItemNewPairFragment();
    }
}
