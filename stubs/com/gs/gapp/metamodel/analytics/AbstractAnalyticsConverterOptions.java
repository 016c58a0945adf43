package com.gs.gapp.metamodel.analytics;

import org.jenerateit.modelconverter.ModelConverterOptions;

/**
 * Stand-in for the host framework: the typed view of the options a converter was given.
 */
public class AbstractAnalyticsConverterOptions {

	private final ModelConverterOptions options;

	public AbstractAnalyticsConverterOptions(ModelConverterOptions options) {
		this.options = options;
	}

}
