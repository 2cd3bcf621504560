/*
 * Shows CommonUtil's country code list in a vertical RecyclerView. The adapter's click callback
 * saves the pick and closes the screen in one step.
 */
package com.cyvitia.app.feature.selection;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvitia.app.databinding.ActivityCountryCodeSelectionBinding;
import com.cyvitia.app.util.CommonUtil;

/**
 * Lists the country calling codes. A pick makes it CommonUtil's default country and returns
 * RESULT_OK.
 */
public class CountryCodeSelectionActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCountryCodeSelectionBinding binding =
                ActivityCountryCodeSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new CountryCodeAdapter(this,
                CommonUtil.getCountryCodeList(this), item -> {
            // Only the item's name is stored and the result carries no Intent data, so the caller
            // must read the new default back from CommonUtil.
            CommonUtil.setDefaultCountryCodeItem(item.name);
            setResult(RESULT_OK);
            finish();
        }));
    }
}
