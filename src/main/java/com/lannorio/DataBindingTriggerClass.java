package com.lannorio;

import androidx.databinding.BindingBuildInfo;

/**
 * Triggers DataBinding code generation.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {

}
