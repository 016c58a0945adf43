package org.jenerateit.modelconverter;

/**
 * Stand-in for the host framework: the options the host hands to a conversion. The converter reads
 * none of them.
 */
public class ModelConverterOptions {

}
