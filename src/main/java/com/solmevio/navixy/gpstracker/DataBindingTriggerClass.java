/*
 * Empty class carrying the data-binding build-info annotation, with no members.
 */
package com.solmevio.navixy.gpstracker;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
