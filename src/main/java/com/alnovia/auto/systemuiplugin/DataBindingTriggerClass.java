package com.alnovia.auto.systemuiplugin;

import androidx.databinding.BindingBuildInfo;

/**
 * Trigger file to know when a dependent library is of androidx.
 * This file is overwritten as part of the dependent project.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
