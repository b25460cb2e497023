/*
 * Empty class; its only content is the data binding build annotation.
 */
package com.solraren.imgmeta;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
}
