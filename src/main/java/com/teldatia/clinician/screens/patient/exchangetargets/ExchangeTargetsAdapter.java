package com.teldatia.clinician.screens.patient.exchangetargets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.clinician.Application;
import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelExchange;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;
import com.teldatia.clinician.util.ContextUtil;

import java.util.ArrayList;

/**
 * Adapter to set up an exchange targets config based on one daily goal
 */
public class ExchangeTargetsAdapter extends RecyclerView.Adapter<BindingHolder> {

    /** Default ml change */
    private static final int TARGET_ML_CHANGE = 50;

    private ArrayList<ModelExchange> mExchangeTargets;
    private Context mContext;
    private ModelExchangeConfiguration mConfig;
    private ExchangeStringUtil mStringUtil;
    private Application mApp;
    private CustomExchangeHandler mCustomHandler;

    public ExchangeTargetsAdapter(
            Context context, ArrayList<ModelExchange> exchangeTargets,
            ModelExchangeConfiguration config, ExchangeStringUtil stringUtil) {
        mContext = context;
        mExchangeTargets = exchangeTargets;
        mConfig = config;
        mStringUtil = stringUtil;
        mApp = ContextUtil.getApp(context);

        mCustomHandler = new CustomExchangeHandler(mContext, mConfig, Application.useMetricUnits());
    }

    /**
     * @return The value (in fluid units) to add / subtract when a user clicks the add / subtract
     * buttons
     */
    private int getFluidChange() {
        // A metric tap moves the target by 50. An imperial tap moves it by 1.
        return Application.useMetricUnits() ? TARGET_ML_CHANGE : 1;
    }

    @Override
    public int getItemCount() {
        // Return 1 more than the number of targets to account for the "add custom exchange" button
        return mExchangeTargets.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Return a different layout for the "add custom exchange" button
        if (position == mExchangeTargets.size()) {
            return 1;
        }
        return 0;
    }

    /**
     * @return If the config uses the single value or the range exchange target (true)
     */
    public boolean useRange() {
        return mConfig.useRange;
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        // Return exchange target for position or "add custom exchange" button if last row
        if (position < mExchangeTargets.size()) {
            ModelExchange target = mExchangeTargets.get(position);
            holder.getBinding().setVariable(8, target);
            holder.getBinding().setVariable(11, mStringUtil.getFluidUnits());
            // Read at bind time. Toggling it saves and refetches, which builds a new adapter with
            // the new value.
            holder.getBinding().setVariable(1, mConfig.allowHalfIncrements);
            holder.getBinding().setVariable(10, getFluidChange());
        } else {
            holder.getBinding().setVariable(5, mCustomHandler);
        }
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutId = 0;
        switch(viewType) {
           case 0 :
               // Both item types must match getItemViewType. useRange is read when views are
               // inflated, so a range change needs a new adapter.
               layoutId = useRange() ? R.layout.list_item_exchange_target_range : R.layout.list_item_exchange_target;
               break;
           case 1 :
               layoutId = R.layout.list_item_add_custom_exchange;
               break;
        }
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                layoutId, parent, false);
        return new BindingHolder(binding);
    }


}
