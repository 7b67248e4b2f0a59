package com.teldatia.clinician;

import androidx.databinding.BindingBuildInfo;

/**
 * This class is only to trigger generation of the data binding classes.
 */
@BindingBuildInfo
public class DataBindingTriggerClass { }
