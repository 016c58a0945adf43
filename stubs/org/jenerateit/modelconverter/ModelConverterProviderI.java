package org.jenerateit.modelconverter;

/**
 * Stand-in for the host framework: the entry point through which the host gets a model converter.
 */
public interface ModelConverterProviderI {

	ModelConverterI getModelConverter();

}
