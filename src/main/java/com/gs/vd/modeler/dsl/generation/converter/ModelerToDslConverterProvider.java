/*
 * Returns a new ModelerToDslConverter on every request, so each conversion gets its own converter
 * and element cache.
 */
package com.gs.vd.modeler.dsl.generation.converter;

import org.jenerateit.modelconverter.ModelConverterI;
import org.jenerateit.modelconverter.ModelConverterProviderI;

public class ModelerToDslConverterProvider implements ModelConverterProviderI {

	@Override
	public ModelConverterI getModelConverter() {
		return new ModelerToDslConverter();
	}

}
