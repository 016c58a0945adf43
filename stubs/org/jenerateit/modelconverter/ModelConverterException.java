package org.jenerateit.modelconverter;

/**
 * Stand-in for the host framework: thrown when a conversion fails.
 */
public class ModelConverterException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ModelConverterException(String message) {
		super(message);
	}

}
