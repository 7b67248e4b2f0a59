/*
 * Shows a dialog for naming a new custom exchange and, once the user confirms, adds a definition
 * with that name to the shared exchange configuration. addNewCustomExchange must run first,
 * because it creates the binding that createNewExchange later reads the name from. Both confirm
 * paths close the dialog and hide the keyboard before they act on the name, and a name that the
 * configuration's fuzzy check already matches brings up an alert instead.
 */
package com.teldatia.clinician.screens.patient.exchangetargets;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.teldatia.clinician.R;
import com.teldatia.clinician.databinding.DialogNewCustomExchangeBinding;
import com.teldatia.clinician.jsonmapped.ModelExchangeConfiguration;

public class CustomExchangeHandler {
    private Context mContext;
    private ModelExchangeConfiguration mConfig;
    private Dialog mDialog;
    private boolean mUseMetric;

    private DialogNewCustomExchangeBinding mBinding;

    public CustomExchangeHandler(Context context, ModelExchangeConfiguration config, boolean useMetric) {
        this.mContext = context;
        mConfig = config;
        this.mUseMetric = useMetric;
    }

    public boolean addNewCustomExchange() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_new_custom_exchange, null, false);
        // binding variable that receives this handler
        mBinding.setVariable(5, this);
        mDialog = new AlertDialog.Builder(mContext).setView(mBinding.getRoot()).create();
        mDialog.show();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Forces the soft keyboard open as soon as the dialog shows, so the name can be typed at
        // once; dismissDialog hides it again.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        return true;
    }

    public boolean createNewExchange() {
        createNewExchange(false);
        return true;
    }

    public boolean createNewFluidExchange() {
        createNewExchange(true);
        return true;
    }

    private void createNewExchange(boolean isFluid) {
        // The dialog closes before the name is read, which still works because mBinding stays set
        // and only mDialog is cleared.
        dismissDialog();

        String name = mBinding.customExchangeName.getText().toString();
        // Blank or whitespace-only names are dropped with no message, while a non-blank name is
        // checked and stored untrimmed.
        if (!name.trim().isEmpty()) {
            if (mConfig.hasExchangeDefinitionWithNameFuzzy(name)) {
                new AlertDialog.Builder(mContext).setTitle(R.string.already_exists).setMessage(R.string.already_have_exchange).setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
            else {
                mConfig.addNewExchangeDefinitionWithName(name, isFluid, mUseMetric);
            }
        }
    }

    public boolean dismissDialog() {
        // A call made before any dialog was shown skips the keyboard step, and clearing mDialog
        // makes a repeat call skip the dismiss.
        if ((mBinding != null) && (mBinding.customExchangeName != null)) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mBinding.customExchangeName.getApplicationWindowToken(), 0);
        }

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        return true;
    }
}
