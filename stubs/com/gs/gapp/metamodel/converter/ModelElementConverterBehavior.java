package com.gs.gapp.metamodel.converter;

/**
 * Stand-in for the host framework: how an element converter takes part in a conversion. An
 * indirect-only converter runs only when another converter asks for it; one that requires a
 * previous element is only chosen when one is given; one that creates and converts in one go
 * converts an element as soon as it has created it, the others after the input elements are
 * handled.
 */
public enum ModelElementConverterBehavior {

	DEFAULT(false, false, false),
	CREATE_AND_CONVERT_IN_ONE_GO(false, false, true),
	INDIRECT_CONVERSION_ONLY___CREATE_AND_CONVERT_IN_ONE_GO(false, true, true),
	PREV_ELEMENT_REQUIRED___INDIRECT_CONVERSION_ONLY(true, true, false),
	PREV_ELEMENT_REQUIRED___INDIRECT_CONVERSION_ONLY___CREATE_AND_CONVERT_IN_ONE_GO(true, true, true);

	private final boolean previousElementRequired;

	private final boolean indirectConversionOnly;

	private final boolean createAndConvertInOneGo;

	private ModelElementConverterBehavior(boolean previousElementRequired, boolean indirectConversionOnly,
			boolean createAndConvertInOneGo) {
		this.previousElementRequired = previousElementRequired;
		this.indirectConversionOnly = indirectConversionOnly;
		this.createAndConvertInOneGo = createAndConvertInOneGo;
	}

	public boolean isPreviousElementRequired() {
		return previousElementRequired;
	}

	public boolean isIndirectConversionOnly() {
		return indirectConversionOnly;
	}

	public boolean isCreateAndConvertInOneGo() {
		return createAndConvertInOneGo;
	}

}
