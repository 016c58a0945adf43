/*
 * Wraps the given ModelConverterOptions in the analytics options base class without adding any
 * options.
 */
package com.gs.vd.modeler.dsl.generation.converter;

import com.gs.gapp.metamodel.analytics.AbstractAnalyticsConverterOptions;

import org.jenerateit.modelconverter.ModelConverterOptions;

public class ModelerToDslConverterOptions extends AbstractAnalyticsConverterOptions {

	public ModelerToDslConverterOptions(ModelConverterOptions options) {
		super(options);
	}

}
