/*
 * Declares the binding for the list_item_exchange_target_range layout. It exposes the two
 * step-button ImageViews and holds four bindable values, with their setters left to a subclass.
 * Static inflate and bind methods create or attach a binding through ViewDataBinding, using
 * DataBindingUtil's default component when none is given.
 */
package com.teldatia.clinician.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldatia.clinician.R;
import com.teldatia.clinician.jsonmapped.ModelExchange;

public abstract class ListItemExchangeTargetRangeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView addButton;
    @NonNull
    public final ImageView minusButton;
    @Bindable
    protected boolean mAllowHalfIncrements;
    @Bindable
    protected ModelExchange mExchange;
    @Bindable
    protected int mFluidChange;
    @Bindable
    protected String mFluidUnits;

    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; both
     * buttons come from the subclass after it maps the views.
     */
    protected ListItemExchangeTargetRangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView addButton, ImageView minusButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.minusButton = minusButton;
    }

    /**
     * Delegates to the four-argument form, using the default binding component.
     */
    @NonNull
    public static ListItemExchangeTargetRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemExchangeTargetRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemExchangeTargetRangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates this layout and returns its binding; root is attached to only when
     * attachToRoot is true.
     */
    @Deprecated
    @NonNull
    public static ListItemExchangeTargetRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemExchangeTargetRangeBinding>inflateInternal(inflater, R.layout.list_item_exchange_target_range, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ListItemExchangeTargetRangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ListItemExchangeTargetRangeBinding>inflateInternal(inflater, R.layout.list_item_exchange_target_range, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout; the cast assumes the binding found is of
     * this type.
     */
    @Deprecated
    public static ListItemExchangeTargetRangeBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ListItemExchangeTargetRangeBinding)bind(component, view, R.layout.list_item_exchange_target_range);
    }

    /**
     * The getters just return the protected fields, so a subclass setter must assign the field for
     * its getter to reflect the last value.
     */
    public abstract void setAllowHalfIncrements(boolean allowHalfIncrements);

    public boolean getAllowHalfIncrements() {
        return this.mAllowHalfIncrements;
    }

    public abstract void setExchange(@Nullable ModelExchange exchange);

    @Nullable
    public ModelExchange getExchange() {
        return this.mExchange;
    }

    public abstract void setFluidChange(int fluidChange);

    public int getFluidChange() {
        return this.mFluidChange;
    }

    public abstract void setFluidUnits(@Nullable String fluidUnits);

    @Nullable
    public String getFluidUnits() {
        return this.mFluidUnits;
    }
}
