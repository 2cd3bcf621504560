/*
 * Binds a list of country code items to rows. Each row shows the code with a leading plus and the
 * country name, and a tap on a row passes that row's item to the listener. The list is held as
 * given, so changes to it only show after the owner calls one of the adapter's notify methods.
 */
package com.cyvitia.app.feature.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitia.app.databinding.LayoutCountryCodeItemBinding;
import com.cyvitia.app.model.CountryCodeItem;

import java.util.List;

/**
 * Adapter for the country calling-code list; a tap hands the item to the listener.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryCodeViewHolder> {

    /**
     * Listener interface for country code item.
     */
    public interface CountryCodeItemListener {
        void onItemClick(CountryCodeItem item);
    }

    private final Context context;
    private final List<CountryCodeItem> list;
    private final CountryCodeItemListener listener;

    public CountryCodeAdapter(Context context, List<CountryCodeItem> list,
                              CountryCodeItemListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public CountryCodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the rows itself.
        return new CountryCodeViewHolder(
                LayoutCountryCodeItemBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CountryCodeViewHolder holder, int position) {
        // Throws if position is outside the list, so getItemCount must match the list's current
        // size.
        holder.bind(list.get(position));
    }

    public class CountryCodeViewHolder extends RecyclerView.ViewHolder {
        private final LayoutCountryCodeItemBinding binding;

        CountryCodeViewHolder(LayoutCountryCodeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final CountryCodeItem item) {
            // For example, a code of 44 shows as "+44".
            binding.code.setText("+" + item.code);
            binding.name.setText(item.name);
            // The listener is set again on each bind, so a recycled row reports the item it shows
            // now, not the first one it showed.
            itemView.setOnClickListener(v -> {
                // Without a listener, taps are ignored.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }
}
