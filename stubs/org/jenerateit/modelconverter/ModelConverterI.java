package org.jenerateit.modelconverter;

import java.util.Collection;
import java.util.Set;

/**
 * Stand-in for the host framework: a model converter turns the given model elements into the
 * elements that are handed on to generation.
 */
public interface ModelConverterI {

	Set<Object> convert(Collection<?> elements, ModelConverterOptions options);

}
