package com.telnovan.huangmei;

import androidx.databinding.BindingBuildInfo;

/**
 * This class solely exists to trigger code generation for data binding.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
