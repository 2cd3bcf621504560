/*
 * Shows CommonUtil's time zone list in a RecyclerView and narrows it through the adapter's Filter
 * as the search text changes. The adapter's pick callback packs the chosen name into the result
 * Intent and finishes, so one pick ends the screen. The cancel button finishes without data.
 */
package com.cyvitia.app.feature.selection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvitia.app.databinding.ActivityTimezoneSelectionBinding;
import com.cyvitia.app.util.CommonUtil;

/**
 * Lists the time zones of json/timezone.json with a search field. A pick returns RESULT_OK with
 * the zone's name in "timezone_name"; Cancel returns RESULT_CANCELED.
 */
public class TimeZoneSelectionActivity extends AppCompatActivity {

    private ActivityTimezoneSelectionBinding binding;
    /**
     * Kept as a field so the text watcher, made later in onCreate, can reach its filter.
     */
    private TimezoneAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTimezoneSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The adapter gets the full list once; filtering later narrows what it shows, not this
        // list.
        adapter = new TimezoneAdapter(this, CommonUtil.getTimezoneList(this), item -> {
            Intent data = new Intent();
            data.putExtra("timezone_name", item.name);
            setResult(RESULT_OK, data);
            finish();
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        binding.btnCancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        binding.txtTimezone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change with the whole current text. Filter does its work off the
                // main thread and then publishes the results to the adapter.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
